/*
 * Gathers the cart's verify step views from an inflated fragment_cart_verify root into final
 * fields. inflate builds the root against the given parent without attaching it, and the
 * constructor finds each child once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_cart_verify: the items, the shipping address, the total and the
 * button that makes the order.
 */
public final class CartVerifyBinding {

    public final LinearLayout rootView, itemsLayout;
    public final TextView addressText, totalText, submitButton;
    public final AVLoadingIndicatorView loading;

    public CartVerifyBinding(LinearLayout root) {
        rootView = root;
        // itemsLayout is a LinearLayout, not a list view, so the caller adds one child view per
        // item to it.
        itemsLayout = root.findViewById(R.id.items);
        addressText = root.findViewById(R.id.address);
        totalText = root.findViewById(R.id.total);
        submitButton = root.findViewById(R.id.submit);
        // Loading view for the submit step, beside submitButton.
        loading = root.findViewById(R.id.loading);
    }

    public static CartVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Unattached, with the parent's layout params applied. The cast needs a LinearLayout at
        // the top of the layout.
        return new CartVerifyBinding((LinearLayout) inflater.inflate(R.layout.fragment_cart_verify, parent, false));
    }
}
