/*
 * Holds the category fragment's views: a horizontally scrolling boxed section, a divider, a list,
 * a loading view and a nothing-found view. It does no lookups. The caller finds each view, and the
 * constructor copies the references into final fields without checks.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of category_fragment. The root FrameLayout is passed twice, as rootView and
 * container.
 */
public final class CategoryFragmentBinding {

    public final FrameLayout rootView;
    public final HorizontalScrollView boxedHsViewRoot;
    public final LinearLayout boxedView;
    /**
     * Three separate views make up the boxed section: boxedViewRoot, the HorizontalScrollView
     * boxedHsViewRoot and boxedView. None is an alias of another.
     */
    public final LinearLayout boxedViewRoot;
    public final View divider;
    /**
     * loading is the indicator, while loadingView is a separate LinearLayout, so a visibility
     * change to one does not imply a change to the other.
     */
    public final AVLoadingIndicatorView loading;
    public final LinearLayout loadingView;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    /**
     * Holds the same FrameLayout as rootView when the caller passes the root twice.
     */
    public final FrameLayout container;

    public CategoryFragmentBinding(
            FrameLayout rootView,
            HorizontalScrollView boxedHsViewRoot,
            LinearLayout boxedView,
            LinearLayout boxedViewRoot,
            View divider,
            AVLoadingIndicatorView loading,
            LinearLayout loadingView,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            FrameLayout container
    ) {
        this.rootView = rootView;
        this.boxedHsViewRoot = boxedHsViewRoot;
        this.boxedView = boxedView;
        this.boxedViewRoot = boxedViewRoot;
        this.divider = divider;
        this.loading = loading;
        this.loadingView = loadingView;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.container = container;
    }

}
