/*
 * Shows a product's gallery images in a RecyclerView, one image with a loading indicator per row.
 * The constructor reads config and text from the session's root config and keeps the item list it
 * is given. onCreateViewHolder inflates and checks the row. onBindViewHolder shows the indicator,
 * starts a Glide load with an ImageLoadListener built from the holder, and attaches a
 * ProductGridItemClickAction with the row index.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.LoadingItemBinding;

import session.SessionManager;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import images.GlideRequests;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class GalleryAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity activity;
    public final AppConfig config;
    /**
     * Not set by the constructor, so it stays null until setGalleryListener is called.
     */
    public GalleryListener galleryListener;
    /**
     * Holds the caller's list itself, not a copy.
     */
    public final List<PpGalleryItem> items;
    public final AppText text;
    public final ViewGroup container;

    public interface GalleryListener {
    }

    public GalleryAdapter(SessionManager sessionManager, CoordinatorLayout coordinatorLayout,
                          ArrayList arrayList, PhysicalProductActivity physicalProductActivity) {
        this.items = arrayList;
        this.container = coordinatorLayout;
        this.activity = physicalProductActivity;
        // The session must already hold a root config. config and text are read once here and are
        // not refreshed later.
        RootConfig rootConfig = sessionManager.getRootConfig();
        this.config = rootConfig.getAppConfig();
        this.text = rootConfig.getAppText();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        PpGalleryItem PpGalleryItem = this.items.get(i);
        GalleryAdapter adapter = galleryViewHolder.owner;
        // The indicator's style and color are reapplied from the config on every bind.
        galleryViewHolder.binding.loadingIndicator.setIndicator(adapter.config.getLoadingModel());
        galleryViewHolder.binding.loadingIndicator.setIndicatorColor(AppUtil.parseColor(adapter.config.getLoadingColor()));
        // The indicator is shown on every bind before the image request starts.
        galleryViewHolder.binding.loadingIndicator.setVisibility(View.VISIBLE);
        // Glide.with(activity) ties these loads to the activity's lifecycle.
        GlideRequests glideRequests = (GlideRequests) Glide.with(adapter.activity);
        // Default options built from the config's image caching setting are set before load, so
        // they apply to this request.
        glideRequests.setDefaultRequestOptions(AppUtil.getImageRequestOptions(adapter.activity, adapter.config.getImageCaching()));
        RequestBuilder builder = glideRequests.load(PpGalleryItem.getUrl()).listener(new ImageLoadListener(galleryViewHolder));
        // into() on the holder's ImageView replaces any earlier request on that view, so a
        // recycled row does not receive the previous image's result.
        builder.into(galleryViewHolder.binding.imageView);
        // The click action carries the bind-time index i.
        galleryViewHolder.binding.imageView.setOnClickListener(new ProductGridItemClickAction(galleryViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.product_gallery_item, recyclerView, false);
        // id tracks the view being looked up, so the exception names the first one missing. For
        // example, it names R.id.loading when only the indicator is absent.
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.image, inflate);
        if (imageView != null) {
            id = R.id.loading;
            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewFinder.findChildViewById(R.id.loading, inflate);
            if (aVLoadingIndicatorView != null) {
                // The layout root must be a LinearLayout, or this cast throws.
                return new GalleryViewHolder(new LoadingItemBinding((LinearLayout) inflate, imageView, aVLoadingIndicatorView));
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Accepts a PhysicalProductActivity.ImageClickHandler, which must implement GalleryListener to
     * be stored in this field.
     */
    public final void setGalleryListener(PhysicalProductActivity.ImageClickHandler galleryHostGridView) {
        this.galleryListener = galleryHostGridView;
    }

    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public final LoadingItemBinding binding;
        // Adapter that created this holder
        public final GalleryAdapter owner = GalleryAdapter.this;

        public GalleryViewHolder(LoadingItemBinding loadingItemBinding) {
            super(loadingItemBinding.rootLayout);
            this.binding = loadingItemBinding;
        }

        // Adapter that created this holder, used by the click and image listeners
        GalleryAdapter getAdapter() {
            return GalleryAdapter.this;
        }
    }
}
