/*
 * Stores an intro slider page's views in final fields, taken from the constructor as given. The
 * slider can then set text, images and the loading indicator without finding them again.
 */
package app.activities.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of one activity_intro_slider_item page. The root is passed twice, as root and
 * rootView.
 */
public final class IntroItemBinding {

    public final LinearLayout root;
    public final TextView description;
    public final TextView enterButton;
    public final ImageView image;
    public final ImageView imageFull;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout rootView;
    public final TextView title;

    /**
     * root and rootView receive the same view, so layout or visibility changes through either
     * field act on one object. Keep the argument order exactly as declared, because several
     * parameters share a type and a swap would compile silently.
     */
    public IntroItemBinding(
            LinearLayout root,
            TextView description,
            TextView enterButton,
            ImageView image,
            ImageView imageFull,
            AVLoadingIndicatorView loading,
            LinearLayout rootView,
            TextView title
    ) {
        this.root = root;
        this.description = description;
        this.enterButton = enterButton;
        this.image = image;
        this.imageFull = imageFull;
        this.loading = loading;
        this.rootView = rootView;
        this.title = title;
    }

}
