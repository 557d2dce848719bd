/*
 * Hides the loader of an intro page's full-screen image when Glide is done with that image. Glide
 * calls exactly one of the two methods, success or failure, and each hides the holder's loading
 * view.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of an intro page's full-screen image: the page's loader goes once the image is
 * in or has failed.
 */
public final class IntroFullImageListener implements RequestListener<Drawable> {
    public final IntroSliderAdapter.IntroViewHolder holder;

    public IntroFullImageListener(IntroSliderAdapter.IntroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The loader is hidden on failure as well, so it does not spin forever over an image that
        // never arrives.
        holder.binding.loading.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own handling, so the target still gets the
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.loading.setVisibility(View.GONE);
        // Returning false here lets Glide set the drawable on the target as usual.
        return false;
    }
}
