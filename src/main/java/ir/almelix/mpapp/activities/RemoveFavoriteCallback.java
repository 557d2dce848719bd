/*
 * Finishes the remove-from-favorites request for a physical product. Both outcomes put the like
 * button back in place of the progress indicator. Success also restores the outline icon tinted
 * with a colour resolved from "#202020" for the current dark mode, clears the product's favourite
 * flag and shows the removal message. Nothing runs after the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class RemoveFavoriteCallback implements OnlineDAO.Bs5ResponseCallback {

    public final PhysicalProductActivity.FavoriteClickAction holder;

    public RemoveFavoriteCallback(PhysicalProductActivity.FavoriteClickAction holder){
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bs5Response response) {

        if (!holder.activity.activity.isDestroyed()){
            holder.activity.binding.likeButton.setVisibility(View.VISIBLE);
            holder.activity.binding.likeProgress.setVisibility(View.GONE);
            holder.activity.binding.likeButton.setIcon(AppUtil.getIcon(holder.activity.appConfig.getPpLikeIconCode()));
            // PorterDuff SRC_IN paints the colour only where the icon has pixels, so its
            // transparent areas stay transparent.
            holder.activity.binding.likeButton.setColorFilter(AppUtil.resolveColor(holder.activity.context,
                            "#202020",holder.activity.darkMode,5),
                    PorterDuff.Mode.SRC_IN);
            holder.activity.product.setIsUserFav(0);
            AppUtil.showSnackbar(holder.activity.appConfig,holder.activity.activity,
                    holder.activity.binding.rootLayout,holder.activity.appText.getRemoveFromFavoritesDone());
        }

    }

    @Override
    public void onError(SimpleError error) {
        // On error the icon and the favourite flag stay as they were before the tap, and only the
        // server's error message is shown.
        if (!holder.activity.activity.isDestroyed()){
            holder.activity.binding.likeButton.setVisibility(View.VISIBLE);
            holder.activity.binding.likeProgress.setVisibility(View.GONE);
            AppUtil.showSnackbar(0,holder.activity.appConfig,holder.activity.activity
                    ,holder.activity.binding.rootLayout,error.getErrorMessage());
        }
    }
}
