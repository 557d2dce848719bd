/*
 * Ends the whole task: finishAffinity closes the helper's activity and every activity beneath it
 * in the same task.
 */
package ir.almelix.mpapp.libraries;

import listeners.ClickAction;

/**
 * Exit button of the forced sign-up dialog: closes every screen of the app.
 */
public final class ForceSignupExitListener extends ClickAction {
    public final DialogHelper helper;

    public ForceSignupExitListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick() {
        helper.activity.finishAffinity();
    }
}
