/*
 * Holds the ticket list screen's views: the action bar, the loading indicator, the empty-state
 * views, the swipe-refresh list and the write-new icon. All of them come from the constructor and
 * are stored in final fields unchanged. Nothing is looked up or checked here.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_tickets. The root is passed twice, first and as rootLayout.
 */
public final class TicketsScreenViews {

    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final TextView nothingFoundText2;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout rootLayout;
    /**
     * The list and its swipe-refresh wrapper are separate fields, so refresh state and list
     * content are reached through different references.
     */
    public final SwipeRefreshLayout swipeLayout;
    public final IconicsImageView writeNew;

    /**
     * Twelve views arrive in a fixed order, and several share a type. For example,
     * nothingFoundText and nothingFoundText2 are both TextViews and would swap silently if their
     * arguments were exchanged.
     */
    public TicketsScreenViews(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            TextView nothingFoundText2,
            LinearLayout nothingFoundView,
            RecyclerView recyclerview,
            LinearLayout rootLayout,
            SwipeRefreshLayout swipeLayout,
            IconicsImageView writeNew
    ) {
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundText2 = nothingFoundText2;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.rootLayout = rootLayout;
        this.swipeLayout = swipeLayout;
        this.writeNew = writeNew;
    }

}
