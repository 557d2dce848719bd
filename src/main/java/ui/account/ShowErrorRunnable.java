/*
 * Shows the fragment's prefillMessage as a snackbar on the form's root layout. It does nothing
 * once the host activity is destroyed, since the fragment's views then belong to a finished
 * screen.
 */
package ui.account;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Shows the message that the form was opened with (argument "message").
 */
public final class ShowErrorRunnable implements Runnable {

    public final AccountRegisterFragment fragment;

    public ShowErrorRunnable(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.hostActivity.isDestroyed()) return;
        AppUtil.showSnackbar(fragment.appConfig, fragment.hostActivity, fragment.binding.rootLayout, fragment.prefillMessage);
    }
}
