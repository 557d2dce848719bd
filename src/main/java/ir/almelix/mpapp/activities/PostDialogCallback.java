/*
 * Dialog callback used by the post favorite action. Confirming opens the app destination for
 * intent type "105" through IntentLauncher, built from the post screen's coordinator layout, host
 * activity, session and root config. The data argument is empty, and cancel and dismiss do
 * nothing.
 */
package ir.almelix.mpapp.activities;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;

public final class PostDialogCallback implements DialogHelper.DialogCallback {

    public final PostFavoriteClick favoriteClick;

    public PostDialogCallback(PostFavoriteClick fc) {
        this.favoriteClick = fc;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        PostFavoriteClick fc = this.favoriteClick;
        PostActivity postActiv = fc.activity;
        RootConfig rootConfig = postActiv.rootConfig;
        SessionManager userSession = postActiv.userSession;
        PostActivity h = postActiv.hostActivity;
        CoordinatorLayout rootLayout = postActiv.binding.coordinatorLayout74;
        new IntentLauncher(rootLayout, h, userSession, rootConfig).launch("105", "");
    }

    @Override
    public final void onDismiss() {
    }
}
