/*
 * Retitles the sign-up form for log-in by changing only what it shows: the header and the submit
 * label take the login text, and both account links are hidden.
 */
package ui.account;

import android.view.View;

import listeners.ClickAction;

/**
 * "Login now": the same form logs a known user in (a password that matches, or a code sent to the
 * email or phone), so the switch only retitles it for log-in and hides this link.
 */
public final class LoginClickListener extends ClickAction {

    public final AccountRegisterFragment fragment;

    public LoginClickListener(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.binding.headerTv.setText(fragment.appText.getLogin());
        fragment.binding.submitText.setText(fragment.appText.getLogin());
        // Nothing here shows the links again, so the switch holds for this form.
        fragment.binding.alreadyHaveAccountText.setVisibility(View.GONE);
        fragment.binding.loginNowText.setVisibility(View.GONE);
    }
}
