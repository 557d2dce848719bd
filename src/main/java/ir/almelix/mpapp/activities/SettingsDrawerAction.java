/*
 * Click action that opens the option spinner of the SettingsActivity it was created with.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class SettingsDrawerAction extends ClickAction {

    public final SettingsActivity activity;

    public SettingsDrawerAction(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.binding.optionSpinner.open();
    }
}
