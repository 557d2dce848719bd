/*
 * Glide listener for an image loaded by MainActivity. Whether the load fails or succeeds, it shows
 * the loading views and calls showSplashScreen, passing false on failure and true on success. Both
 * methods return false, so Glide still carries out its normal handling of the target.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.activities.bindings.ContentBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final MainActivity activity;

    public ImageLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        MainActivity mainActivity = this.activity;
        mainActivity.binding.main.loadingViews.setVisibility(View.VISIBLE);
        mainActivity.showSplashScreen(false);
        // Returning false lets Glide go on to notify the target of the failure, so any error
        // drawable still applies.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        MainActivity mainActivity = this.activity;
        mainActivity.binding.main.loadingViews.setVisibility(View.VISIBLE);
        mainActivity.showSplashScreen(true);
        // Returning false lets Glide place the drawable in the target as usual.
        return false;
    }
}
