/*
 * Pairs a gallery cell's root with its image so an adapter can reach both without another lookup.
 * Both are stored as passed, with no checks.
 */
package app.activities.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the views of one gallery_grid_item cell: the root and its image.
 */
public final class GalleryGridItemBinding {

    public final LinearLayout rootView;
    public final ImageView image;

    public GalleryGridItemBinding(
            LinearLayout rootView,
            ImageView image
    ) {
        this.rootView = rootView;
        this.image = image;
    }

}
