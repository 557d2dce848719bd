/*
 * Handles a click on one gallery grid cell. It reaches the adapter's listener through the holder
 * and, when one is set, opens GalleryShowActivity at the clicked position, passing the gallery
 * activity's save option and data as extras; with a null listener nothing happens.
 */
package app.adapters;

import android.content.Intent;

import ir.almelix.mpapp.activities.GalleryActivity;
import ir.almelix.mpapp.activities.GalleryListener;
import ir.almelix.mpapp.activities.GalleryShowActivity;

import listeners.ClickAction;

public final class GridItemClickAction extends ClickAction {

    public final GalleryGridAdapter.GridViewHolder holder;

    public final int position;

    public GridItemClickAction(GalleryGridAdapter.GridViewHolder gridViewHolder, int i10) {
        this.holder = gridViewHolder;
        this.position = i10;
    }

    @Override
    public final void onClick() {
        GalleryGridAdapter.GridClickListener gridClickListener = this.holder.getAdapter().listener;
        if (gridClickListener != null) {
            // The cast expects the listener to be a GalleryListener; any other implementation
            // throws ClassCastException here.
            GalleryListener galleryListener = (GalleryListener) gridClickListener;
            GalleryActivity galleryActivity = galleryListener.activity;
            Intent intent = new Intent(galleryActivity.activityContext, GalleryShowActivity.class);
            intent.putExtra("pos", this.position);
            intent.putExtra("save_option", galleryActivity.saveOption);
            intent.putExtra("data", galleryActivity.galleryData);
            galleryActivity.startActivity(intent);
        }
    }
}
