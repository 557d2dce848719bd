/*
 * Gathers the shipping step's views from an inflated fragment_cart_shipping root into final
 * fields. inflate builds the root and the constructor finds each child once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of fragment_cart_shipping: the shipping address, its edit button and the way on.
 */
public final class CartShippingBinding {

    public final LinearLayout rootView;
    public final TextView addressText, nextButton;
    public final IconicsImageView editButton;

    public CartShippingBinding(LinearLayout root) {
        // rootView is the root itself.
        rootView = root;
        addressText = root.findViewById(R.id.address);
        editButton = root.findViewById(R.id.edit_address);
        nextButton = root.findViewById(R.id.next);
    }

    /**
     * The parent is given so the root's layout_ attributes are resolved against it. attachToRoot
     * false leaves the adding to the caller, as a fragment's onCreateView needs.
     */
    public static CartShippingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CartShippingBinding((LinearLayout) inflater.inflate(R.layout.fragment_cart_shipping, parent, false));
    }
}
