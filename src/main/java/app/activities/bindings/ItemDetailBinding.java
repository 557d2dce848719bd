/*
 * Holds the root layout, two TextViews and a trailing LinearLayout from its constructor as final
 * fields that are set once.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class ItemDetailBinding {

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;

    public ItemDetailBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView textView,
            TextView subtitleText,
            IconicsImageView iconImage,
            TextView textView1,
            LinearLayout linearLayout
    ) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        // subtitleText comes from the fourth argument, so the third argument, which is also a
        // TextView, must not be passed in its place.
        this.subtitleText = subtitleText;
        this.footerLayout = linearLayout;
    }

}
