/*
 * Passes a sign-up or log-in reply to the account screen's onSignedIn, unless the host activity is
 * already destroyed. Errors go to the fragment's refuse, the same handler the OTP-mode callback
 * uses.
 */
package ui.account;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Result of the password-mode sign-up (or log-in of a known user with the right password): the
 * reply is the user with its token, which the account screen stores.
 */
public final class PasswordRegisterCallback implements OnlineDAO.StringResultHandler {

    public final AccountRegisterFragment fragment;

    public PasswordRegisterCallback(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String reply) {
        if (fragment.hostActivity.isDestroyed()) return;
        fragment.accountActivity.onSignedIn(reply);
    }

    @Override
    public void onError(SimpleError error) {
        fragment.refuse(error);
    }
}
