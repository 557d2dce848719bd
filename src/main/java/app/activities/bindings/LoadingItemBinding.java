/*
 * Holds a root LinearLayout, an ImageView and an AVLoadingIndicatorView exactly as passed to the
 * constructor, one final field each, with no view lookup or null check.
 */
package app.activities.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingItemBinding {

    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final AVLoadingIndicatorView loadingIndicator;

    public LoadingItemBinding(
            LinearLayout rootView,
            ImageView imageView,
            AVLoadingIndicatorView loadingIndicator
    ) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.loadingIndicator = loadingIndicator;
    }

}
