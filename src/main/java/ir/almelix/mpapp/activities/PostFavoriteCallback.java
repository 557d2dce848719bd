/*
 * Handles the server's answer to removing the post from favorites, a request started from
 * PostFavoriteClick. Both outcomes return early if the host activity is destroyed. The favorite
 * control's container, icon and loader are restored only while the post's progress dialog is
 * showing.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PostFavoriteCallback implements OnlineDAO.Bs5ResponseCallback {

    public final PostFavoriteClick holder;

    public PostFavoriteCallback(PostFavoriteClick fc) {
        this.holder = fc;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        PostFavoriteClick fc = this.holder;
        if (fc.activity.hostActivity.isDestroyed()) {
            return;
        }

        PostActivity postActiv = fc.activity;
        if (postActiv.progressDialog.isShowing()) {
            fc.container.setEnabled(true);

            fc.iconView.setVisibility(View.VISIBLE);
            fc.loadingIndicator.setVisibility(View.GONE);
        }

        // The error text appears on the post's coordinator layout, with 0 as the first argument to
        // showSnackbar.
        AppUtil.showSnackbar(0, postActiv.appConfig, postActiv.hostActivity, postActiv.binding.coordinatorLayout74, simpleError.getErrorMessage());
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        PostFavoriteClick fc = this.holder;
        if (fc.activity.hostActivity.isDestroyed()) {
            return;
        }

        PostActivity postActiv = fc.activity;
        if (postActiv.progressDialog.isShowing()) {
            fc.container.setEnabled(true);

            fc.iconView.setVisibility(View.VISIBLE);
            fc.loadingIndicator.setVisibility(View.GONE);
            // On success the control returns to its add state: the heart icon and the
            // add-to-favorite label.
            fc.iconView.setIcon(AppUtil.getIcon("pho-heart"));

            fc.textView.setText(postActiv.appText.getAddToFavorite());
        }

        // The post model is marked as not a favorite whether or not the dialog is showing.
        postActiv.post.setIsUserFav(0);
        // The confirmation goes on the dialog's decor view so it appears above the dialog.
        AppUtil.showSnackbar(postActiv.appConfig, postActiv.hostActivity, (ViewGroup) postActiv.progressDialog.getWindow().getDecorView(), postActiv.appText.getRemoveFromFavoritesDone());
    }
}
