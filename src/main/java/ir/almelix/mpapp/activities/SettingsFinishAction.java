/*
 * Click action that closes the SettingsActivity it holds by calling finish.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class SettingsFinishAction extends ClickAction {

    public final SettingsActivity activity;

    public SettingsFinishAction(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
