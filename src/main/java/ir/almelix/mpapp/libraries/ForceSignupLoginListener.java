/*
 * Each tap builds a new IntentLauncher from the fields of the DialogHelper it holds. The login
 * screen therefore opens with the same container, activity, session and config the dialog was
 * built with.
 */
package ir.almelix.mpapp.libraries;

import listeners.ClickAction;

/**
 * Login button of the forced sign-up dialog: opens the login screen (intent type "105"). The
 * dialog stays until a login result dismisses it.
 */
public final class ForceSignupLoginListener extends ClickAction {
    public final DialogHelper helper;

    public ForceSignupLoginListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick() {
        new IntentLauncher(helper.container, helper.activity, helper.session, helper.rootConfig).launch("105", "");
    }
}
