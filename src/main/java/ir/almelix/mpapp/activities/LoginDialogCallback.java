/*
 * Handles the buttons of the login dialog that FormOrdersListActivity shows to a guest, and
 * reaches that screen's views, session and config through its fields.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * The login prompt of a guest on the form orders list: Login opens the login screen (intent type
 * "105"), Cancel closes the list.
 */
public final class LoginDialogCallback implements DialogHelper.DialogCallback {
    public final FormOrdersListActivity activity;

    public LoginDialogCallback(FormOrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The launcher is built from the list's root view, activity, session and config, and it
        // opens type "105" with empty intent data.
        new IntentLauncher(activity.views.rootLayout, activity.activity, activity.session, activity.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onDismiss() {
    }
}
