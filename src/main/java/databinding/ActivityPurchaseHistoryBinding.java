/*
 * Gathers the purchase-history screen's views from an inflated activity_purchase_history root into
 * final fields. inflate creates the root without a parent, and the constructor fills each field
 * with one findViewById. Unlike the orders list, this layout has an empty-state container,
 * emptyLayout, so the empty icon and text can be shown or hidden together.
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
 * Holds the views of activity_purchase_history: the list of the user's purchases and its empty
 * view.
 */
public final class ActivityPurchaseHistoryBinding {

    public final LinearLayout rootLayout, actionbar, emptyLayout;
    public final IconicsImageView backIcon, emptyIcon;
    public final TextView actionbarTitle, emptyText;
    public final AVLoadingIndicatorView loadingView;
    public final RecyclerView recyclerView;

    public ActivityPurchaseHistoryBinding(LinearLayout root) {
        // rootLayout is the root itself, not a child.
        rootLayout = root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        loadingView = root.findViewById(R.id.loading);
        // The empty-state container. emptyIcon and emptyText are looked up from the whole root,
        // not from inside it.
        emptyLayout = root.findViewById(R.id.nothing_found_view);
        emptyIcon = root.findViewById(R.id.nothing_found_icon);
        emptyText = root.findViewById(R.id.nothing_found_text);
        recyclerView = root.findViewById(R.id.recyclerview);
    }

    public static ActivityPurchaseHistoryBinding inflate(LayoutInflater inflater) {
        // Detached from any parent. The layout's top element must be a LinearLayout for the cast.
        return new ActivityPurchaseHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_purchase_history, null, false));
    }
}
