/*
 * Shows a grid of image paths or URLs in a RecyclerView, loading each cell with Glide and giving
 * it a click action. onCreateViewHolder inflates the item layout, checks that its image view
 * exists and wraps both in a binding that the holder keeps. onBindViewHolder loads the image for
 * the position and attaches a GridItemClickAction, which later reaches the adapter's listener
 * through the holder. The images, listener and context fields are public and not set here; images
 * and context must be assigned before the list is shown, because getItemCount and binding read
 * them directly.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.GalleryGridItemBinding;

import com.bumptech.glide.Glide;
import views.ViewFinder;

import ir.almelix.mpapp.R;

import java.util.ArrayList;

public final class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.GridViewHolder> {
    public ArrayList<String> images;
    public GridClickListener listener;
    public Context context;

    public interface GridClickListener {
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i10) {
        // The 0.1f thumbnail makes Glide show a tenth-size version first while the full image
        // loads.
        Glide.with(this.context).load(this.images.get(i10)).thumbnail(0.1f).into(gridViewHolder.binding.image);
        // A new action is made on every bind, so the position it stores matches the row this
        // recycled holder now shows.
        gridViewHolder.binding.image.setOnClickListener(new GridItemClickAction(gridViewHolder, i10));
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_grid_item, viewGroup, false);
        int id = R.id.image;
        ImageView image = (ImageView) ViewFinder.findChildViewById(id, view);
        // A null result means the inflated layout has no such child; failing here with the
        // resource name stops at creation rather than at the first bind.
        if (image == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new GridViewHolder(new GalleryGridItemBinding((LinearLayout) view, image));
    }

    public final class GridViewHolder extends RecyclerView.ViewHolder {

        public final GalleryGridItemBinding binding;

        public GridViewHolder(GalleryGridItemBinding galleryGridItemBinding) {
            super(galleryGridItemBinding.rootView);
            this.binding = galleryGridItemBinding;
        }

        // Adapter that created this holder, used by the click action to reach the listener
        GalleryGridAdapter getAdapter() {
            return GalleryGridAdapter.this;
        }
    }
}
