/*
 * Plain holder that keeps one gallery page's frame and zoomable image together, so the adapter can
 * reach them later.
 */
package gallery;

import android.widget.FrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Holds the views of one gallery_pager_item page. The pager adapter fills both fields after it
 * inflates the page.
 */
public final class GalleryPageViews {

    public FrameLayout root;
    public ImageViewTouch image;

}
