/*
 * Checks the password typed into a post's panel and, when it matches, stores or clears the
 * remembered copy and passes the post on to its next gate. All the state it reads and changes
 * belongs to the PostActivity it is given.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import listeners.ClickAction;

/**
 * Submit of a password-protected post's panel. The entered password must equal the post's; then
 * it is remembered for this post ("post_password" + id) when the box is ticked, forgotten when
 * not, the panel goes and the post goes on through its other gates (login-only, then
 * showSubscribeState) as a post without password does.
 */
public final class PasswordSubmitAction extends ClickAction {
    public final PostActivity activity;

    public PasswordSubmitAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        PostActivity a = activity;
        String entered = PlayerFactoryHelper.getTrimmedText(a.binding.editText49);
        // An empty entry is rejected with its own message before any comparison, so it never
        // reaches the wrong-password branch.
        if (entered.equals("")) {
            AppUtil.showSnackbar(a.appConfig, a.hostActivity, a.binding.coordinatorLayout74, a.appText.getPasswordCantBeEmpty());
            return;
        }
        // Both sides are trimmed, so spaces around either the entered or the stored password do
        // not cause a mismatch.
        if (!entered.equals(a.post.getPasswordProtected().trim())) {
            AppUtil.showSnackbar(0, a.appConfig, a.hostActivity, a.binding.coordinatorLayout74, a.appText.getThisPostIsPasswordProtectedEnterPass());
            return;
        }
        // An unticked box writes "", which overwrites a password that was remembered earlier for
        // this post instead of leaving it in place.
        a.deviceChecker.putString("post_password" + a.post.getId(), a.binding.checkBox50.isChecked() ? entered : "");
        AppUtil.hideKeyboard(a);
        a.binding.linearLayout55.setVisibility(View.GONE);
        // Only the value 1 marks a post as login-only; a logged-out user then gets the login
        // dialog instead of the subscribe state.
        if (a.post.getOnlyForLogedinUsers() == 1 && !a.userSession.isLoggedIn()) {
            new DialogHelper(a.binding.coordinatorLayout74, a.hostActivity, a.userSession, a.rootConfig).show(a.appText.getYouNeedLoginToAccessThis(), true);
        } else {
            a.showSubscribeState();
        }
    }
}
