/*
 * On click, asks through DialogHelper whether the user wants to leave OTP verification on the edit
 * profile screen, with yes and cancel labels and an empty third label. DialogHelper is built from
 * the activity's root layout, host, session and root config. Confirming runs DismissCallback,
 * which dismisses the dialog passed into this action.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;

public final class LeaveOtpDialogAction extends listeners.ClickAction {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public LeaveOtpDialogAction(EditProfileActivity profileActivity, Dialog dialog) {
        this.activity = profileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        EditProfileActivity profileActivity = this.activity;
        SessionManager sessionManager = profileActivity.session;
        RootConfig rootConfig = profileActivity.rootConfig;
        LinearLayout container = profileActivity.views.rootLayout;
        EditProfileActivity context = profileActivity.hostActivity;
        new DialogHelper(container, context, sessionManager, rootConfig).show(true, profileActivity.appText.getWarning(), profileActivity.appText.getAreYouLeavingOtpVerify(), profileActivity.appText.getYes(), profileActivity.appText.getCancel(), "", new DismissCallback(this));
    }
}
