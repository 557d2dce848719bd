/*
 * Glide request listener for a GalleryAdapter row. It hides the row's loading indicator whether
 * the load succeeds or fails, and on failure it also shows an error toast using the adapter's
 * text. Both callbacks return false, so Glide still applies the result or its error handling to
 * the target.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.almelix.mpapp.libraries.AppUtil;

public final class ImageLoadListener implements RequestListener<Drawable> {

    public final GalleryAdapter.GalleryViewHolder holder;

    public ImageLoadListener(GalleryAdapter.GalleryViewHolder galleryViewHolder) {
        this.holder = galleryViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        GalleryAdapter.GalleryViewHolder galleryViewHolder = this.holder;
        galleryViewHolder.binding.loadingIndicator.setVisibility(View.GONE);
        GalleryAdapter galleryAdapter = galleryViewHolder.getAdapter();
        AppUtil.showToast(galleryAdapter.activity, galleryAdapter.text.getErrorCantLoadImage());
        // Returning false leaves the failure to Glide's normal handling after the indicator is
        // hidden and the toast is shown.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        GalleryAdapter.GalleryViewHolder galleryViewHolder = this.holder;
        galleryViewHolder.binding.loadingIndicator.setVisibility(View.GONE);
        return false;
    }
}
