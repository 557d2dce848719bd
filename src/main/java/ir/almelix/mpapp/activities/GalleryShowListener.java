/*
 * Holds the gallery activity as a PagerCallback but overrides none of that interface's methods.
 */
package ir.almelix.mpapp.activities;

import app.adapters.GalleryPagerAdapter;

public final class GalleryShowListener implements GalleryPagerAdapter.PagerCallback {
    public final GalleryShowActivity activity;

    public GalleryShowListener(GalleryShowActivity activity) { this.activity = activity; }
}
