/*
 * Holds the views of the favorites screen as final fields; the caller finds the views and passes
 * them in, and this class looks nothing up itself.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_favorite. The root is passed twice, first and as root.
 */
public final class FavoritesBinding {

    public final LinearLayout actionBar;
    public final TextView title;
    public final IconicsImageView backIcon;
    /**
     * This is the AVLoadingIndicatorView spinner that shows while the list loads.
     */
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    /**
     * This layout holds the nothing-found state, and the icon and text in it are also kept as
     * their own fields.
     */
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerView;
    public final LinearLayout root;
    /**
     * The SwipeRefreshLayout that runs pull-to-refresh on the list.
     */
    public final SwipeRefreshLayout swipeLayout;

    public FavoritesBinding(
            LinearLayout rootView,
            LinearLayout actionBar,
            TextView title,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerView,
            LinearLayout root,
            SwipeRefreshLayout swipeLayout
    ) {
        // Every field is final and set only here, so a binding always points at the views it was
        // built with.
        this.actionBar = actionBar;
        this.title = title;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerView = recyclerView;
        this.root = root;
        this.swipeLayout = swipeLayout;
    }

}
