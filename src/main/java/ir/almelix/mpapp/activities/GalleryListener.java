/*
 * Grid click listener for the gallery adapter that keeps a reference to the GalleryActivity it
 * serves.
 */
package ir.almelix.mpapp.activities;

import app.adapters.GalleryGridAdapter;

public final class GalleryListener implements GalleryGridAdapter.GridClickListener {

    public final GalleryActivity activity;

    public GalleryListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }
}
