/*
 * Gathers the orders-list screen's views from an inflated activity_orders_list root into final
 * fields. inflate builds the root with no parent, and the constructor fills each field with one
 * findViewById on it. The empty icon, title and subtitle are separate views, so a caller shows or
 * hides them itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_orders_list: the list of the user's orders and its empty view.
 */
public final class ActivityOrdersListBinding {

    public final LinearLayout container, actionbar;
    public final IconicsImageView backIcon, emptyIcon;
    public final TextView actionbarTitle, emptyTitle, emptySubtitle;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;

    public ActivityOrdersListBinding(LinearLayout root) {
        // container is the root itself, not a child found by id.
        container = root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        loadingIndicator = root.findViewById(R.id.loading);
        // The three nothing_found views have no parent view of their own here.
        emptyIcon = root.findViewById(R.id.nothing_found_icon);
        emptyTitle = root.findViewById(R.id.nothing_found_text);
        emptySubtitle = root.findViewById(R.id.nothing_found_desc);
        recyclerView = root.findViewById(R.id.recyclerview);
    }

    public static ActivityOrdersListBinding inflate(LayoutInflater inflater) {
        // Detached from any parent. The cast needs a LinearLayout at the top of the layout.
        return new ActivityOrdersListBinding((LinearLayout) inflater.inflate(R.layout.activity_orders_list, null, false));
    }
}
