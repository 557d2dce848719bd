/*
 * Gathers the cart tab's views from an inflated fragment_cart root into final fields. Three
 * sibling views, loadingView, emptyView and contentView, stand for the cart's loading, empty and
 * filled states inside a SwipeRefreshLayout. The caller switches between them by visibility.
 * inflate builds the root against the given parent without attaching it, and the constructor finds
 * each view once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_cart: the cart's items and summary (contentView), its loading view
 * and its empty view.
 */
public final class FragmentCartBinding {

    public final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Typed only as View, since the caller needs nothing from these three but their visibility.
     */
    public final View loadingView, emptyView, contentView;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView emptyIcon;
    public final TextView emptyText;
    /**
     * Items go in as child views the caller adds to this LinearLayout.
     */
    public final LinearLayout itemsLayout;
    /**
     * totalOld and total are separate views, so a pre-discount total can be shown beside the final
     * one.
     */
    public final TextView totalOld, total, checkoutButton;

    public FragmentCartBinding(LinearLayout root) {
        rootLayout = root;
        // Lookups reach through the SwipeRefreshLayout because findViewById searches the whole
        // subtree.
        swipeRefresh = root.findViewById(R.id.swipe_layout);
        loadingView = root.findViewById(R.id.loading_view);
        loading = root.findViewById(R.id.loading);
        emptyView = root.findViewById(R.id.nothing_found_view);
        emptyIcon = root.findViewById(R.id.nothing_found_icon);
        emptyText = root.findViewById(R.id.nothing_found_text);
        contentView = root.findViewById(R.id.content_view);
        itemsLayout = root.findViewById(R.id.items);
        totalOld = root.findViewById(R.id.total_old);
        total = root.findViewById(R.id.total);
        checkoutButton = root.findViewById(R.id.checkout);
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Unattached, with the parent's layout params applied. The cast needs a LinearLayout as
        // the layout's top element.
        return new FragmentCartBinding((LinearLayout) inflater.inflate(R.layout.fragment_cart, parent, false));
    }
}
