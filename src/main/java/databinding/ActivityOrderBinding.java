/*
 * Collects the order screen's views from one inflated activity_order root into final fields, so
 * screen code reaches each by name instead of searching the tree again. inflate creates the root
 * without a parent and passes it to the constructor, which looks up every child once by id. The
 * lookups are plain findViewById calls, so an id missing from the layout leaves its field null
 * rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_order: the order's row, items, total and address, and its pay,
 * cancel and return buttons. The order screen's helpers name the root rootLayout and layout.
 */
public final class ActivityOrderBinding {

    public final LinearLayout rootLayout, layout, actionbar, itemsLayout;
    public final IconicsImageView backIcon;
    public final TextView actionbarTitle, totalText, addressText, payButton, cancelButton, returnButton;
    public final AVLoadingIndicatorView loading;
    public final View content;
    public final RecyclerView orderRow;

    public ActivityOrderBinding(LinearLayout root) {
        // The chained assignment makes rootLayout and layout the same LinearLayout object.
        rootLayout = layout = root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        loading = root.findViewById(R.id.loading);
        content = root.findViewById(R.id.content);
        orderRow = root.findViewById(R.id.order_row);
        itemsLayout = root.findViewById(R.id.items);
        totalText = root.findViewById(R.id.total);
        addressText = root.findViewById(R.id.address);
        payButton = root.findViewById(R.id.pay);
        cancelButton = root.findViewById(R.id.cancel_order);
        returnButton = root.findViewById(R.id.return_order);
    }

    /**
     * A null parent with attachToRoot false returns the root detached, and the caller attaches it.
     * The cast throws ClassCastException unless the layout's top element is a LinearLayout.
     */
    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        return new ActivityOrderBinding((LinearLayout) inflater.inflate(R.layout.activity_order, null, false));
    }
}
