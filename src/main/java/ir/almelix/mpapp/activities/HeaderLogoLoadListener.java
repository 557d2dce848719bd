/*
 * Watches the Glide load of the home screen's action bar logo. If the load fails, the image is
 * hidden and the text title is shown in its place.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of the action bar logo: when the logo can't be loaded, the text title is shown
 * in its place.
 */
public final class HeaderLogoLoadListener implements RequestListener<Drawable> {
    public final MainActivity activity;

    public HeaderLogoLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.binding.main.actionbarImg.setVisibility(View.GONE);
        activity.binding.main.actionbarTitle.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its own failure handling once the views are
        // switched.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Nothing changes on success, and false lets Glide put the drawable into its target as
        // usual.
        return false;
    }
}
