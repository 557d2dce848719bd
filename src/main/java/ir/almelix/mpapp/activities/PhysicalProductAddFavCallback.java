/*
 * Finishes the add-to-favorites request for a physical product started through
 * PhysicalProductActivity.FavoriteClickAction. Both outcomes swap the progress indicator back to
 * the like button. Only success switches the button to the filled icon and colour from the app
 * config and marks the product as a favourite. Nothing is done once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductAddFavCallback implements OnlineDAO.Bs5ResponseCallback {

    public final PhysicalProductActivity.FavoriteClickAction holder;

    public PhysicalProductAddFavCallback(PhysicalProductActivity.FavoriteClickAction holder){
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!holder.activity.activity.isDestroyed()){
            holder.activity.binding.likeButton.setVisibility(View.VISIBLE);
            holder.activity.binding.likeProgress.setVisibility(View.GONE);
            holder.activity.binding.likeButton.setIcon(AppUtil.getIcon(holder.activity.appConfig.getPpLikeFillIconCode()));
            holder.activity.binding.likeButton.setColorFilter(AppUtil.parseColor(holder.activity.appConfig.getPpLikeFillColor()));
            // The product model is set to 1 so that it matches the filled icon now shown.
            holder.activity.product.setIsUserFav(1);
            AppUtil.showSnackbar(holder.activity.appConfig,holder.activity.activity,
                    holder.activity.binding.rootLayout,holder.activity.appText.getAddToFavoritesDone());
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!holder.activity.activity.isDestroyed()){
            // On error the icon and the product flag are left as they were, so the button keeps
            // the state it had before the tap.
            holder.activity.binding.likeButton.setVisibility(View.VISIBLE);
            holder.activity.binding.likeProgress.setVisibility(View.GONE);
            AppUtil.showSnackbar(0,holder.activity.appConfig,holder.activity.activity,
                    holder.activity.binding.rootLayout,error.getErrorMessage());
        }
    }
}
