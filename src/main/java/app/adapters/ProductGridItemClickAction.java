/*
 * Handles a click on a product image in a GalleryAdapter row. When the adapter has a listener, it
 * treats it as PhysicalProductActivity's image handler and opens GalleryShowActivity at the
 * clicked position with the handler's data. save_option is always sent as 0 here, while the
 * gallery grid passes the activity's own value.
 */
package app.adapters;

import android.content.Intent;

import ir.almelix.mpapp.activities.GalleryShowActivity;
import ir.almelix.mpapp.activities.PhysicalProductActivity;

import listeners.ClickAction;

public final class ProductGridItemClickAction extends ClickAction {

    public final GalleryAdapter.GalleryViewHolder holder;

    public final int position;

    public ProductGridItemClickAction(GalleryAdapter.GalleryViewHolder galleryViewHolder, int i10) {
        this.holder = galleryViewHolder;
        this.position = i10;
    }

    @Override
    public final void onClick() {
        GalleryAdapter.GalleryListener galleryListener = this.holder.getAdapter().galleryListener;
        if (galleryListener != null) {
            // The cast throws ClassCastException if any other listener type is set.
            PhysicalProductActivity.ImageClickHandler handler = (PhysicalProductActivity.ImageClickHandler) galleryListener;
            PhysicalProductActivity activity = handler.activity;
            Intent intent = new Intent(activity.activityContext, (Class<?>) GalleryShowActivity.class);
            intent.putExtra("pos", this.position);
            intent.putExtra("save_option", 0);
            intent.putExtra("data", handler.data);
            activity.startActivity(intent);
        }
    }
}
