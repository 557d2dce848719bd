package ir.almelix.mpapp.activities;

import listeners.ClickAction;

/**
 * Click action that opens the settings option spinner.
 */
public final class SettingsDrawerAction extends ClickAction {

    public final SettingsActivity activity;

    public SettingsDrawerAction(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.binding.optionSpinner.open();
    }
}
