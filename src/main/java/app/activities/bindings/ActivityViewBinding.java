/*
 * Plain holder for the list screen's views, filled by a caller that has already found them. It
 * does no inflation or lookup of its own. The constructor copies each reference into a final field
 * with no null checks, so a null argument becomes a null field that fails only when used.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_form_orders_list. The root is passed twice, first and as rootLayout.
 */
public final class ActivityViewBinding {

    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout rootLayout;

    /**
     * The arguments after the root are in alphabetical order of their field names, and each is
     * assigned to the field of the same name. rootLayout is the field that exposes the root.
     */
    public ActivityViewBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout rootLayout
    ) {
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.rootLayout = rootLayout;
    }

}
