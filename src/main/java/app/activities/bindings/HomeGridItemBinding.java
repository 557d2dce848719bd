/*
 * Keeps a home grid cell's root, image, inner root, container and label together in final fields.
 * They are copied from the constructor arguments without any lookup or check.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of one home_item_grid_item cell. The adapter passes the root twice, as rootView and
 * as the container that receives the item width.
 */
public final class HomeGridItemBinding {

    public final LinearLayout rootView;
    public final ShapeableImageView img;
    public final LinearLayout innerRoot;
    public final LinearLayout container;
    public final TextView text;

    /**
     * When rootView and container receive the same LinearLayout, a width or layout change made
     * through one field shows through the other.
     */
    public HomeGridItemBinding(
            LinearLayout rootView,
            ShapeableImageView img,
            LinearLayout innerRoot,
            LinearLayout container,
            TextView text
    ) {
        this.rootView = rootView;
        this.img = img;
        this.innerRoot = innerRoot;
        this.container = container;
        this.text = text;
    }

}
