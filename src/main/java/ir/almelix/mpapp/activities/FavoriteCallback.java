/*
 * Handles the reply to adding the current post to favorites, sent by PostFavoriteClick. Both
 * outcomes first return if the host activity is destroyed. While the activity's progress dialog is
 * showing, both also re-enable the button container, bring the icon back and hide the loading
 * indicator. Success also sets the heart-fill icon and the "remove from favorite" label, marks the
 * post as a user favorite and shows a snackbar on the progress dialog's window. Failure shows the
 * server's error on the activity's coordinator layout.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class FavoriteCallback implements OnlineDAO.Bs5ResponseCallback {
    public final PostFavoriteClick holder;

    public FavoriteCallback(PostFavoriteClick favoriteClick) {
        this.holder = favoriteClick;
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        PostFavoriteClick favoriteClick = this.holder;
        if (favoriteClick.activity.hostActivity.isDestroyed()) {
            return;
        }

        PostActivity postActivity = favoriteClick.activity;
        // The button views are only restored while progressDialog is showing; when it is closed,
        // the button is left as it was.
        if (postActivity.progressDialog.isShowing()) {
            favoriteClick.container.setEnabled(true);
            favoriteClick.iconView.setVisibility(View.VISIBLE);
            favoriteClick.loadingIndicator.setVisibility(View.GONE);
            favoriteClick.iconView.setIcon(AppUtil.getIcon("pho-heart-fill"));
            favoriteClick.textView.setText(postActivity.appText.getRemoveFromFavorite());
        }

        // This runs whatever the dialog state, so the post model records the favorite even when
        // the button was not redrawn.
        postActivity.post.setIsUserFav(1);
        AppUtil.showSnackbar(postActivity.appConfig, postActivity.hostActivity,
                (ViewGroup) postActivity.progressDialog.getWindow().getDecorView(),
                postActivity.appText.getAddToFavoritesDone());
    }

    @Override
    public final void onError(SimpleError simpleError) {
        PostFavoriteClick favoriteClick = this.holder;
        if (favoriteClick.activity.hostActivity.isDestroyed()) {
            return;
        }

        PostActivity postActivity = favoriteClick.activity;
        // Same restore rule as on success, but the icon and label stay unchanged because nothing
        // was added.
        if (postActivity.progressDialog.isShowing()) {
            favoriteClick.container.setEnabled(true);
            favoriteClick.iconView.setVisibility(View.VISIBLE);
            favoriteClick.loadingIndicator.setVisibility(View.GONE);
        }

        AppUtil.showSnackbar(0, postActivity.appConfig, postActivity.hostActivity,
                postActivity.binding.coordinatorLayout74, simpleError.getErrorMessage());
    }
}
