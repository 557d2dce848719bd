/*
 * Gathers the physical-product page's views from an inflated activity_physical_product root into
 * final fields. inflate creates the CoordinatorLayout root without a parent, and the constructor
 * looks up every child once by id. The fields fall into the action bar with its cart badge, a
 * loading view beside the content, the gallery and price block, the like button with its own
 * progress view, and an add-to-cart control made of a clickable container, its loading view, icon
 * and text. An id absent from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_physical_product. The product page's helpers name its root
 * rootLayout, coordinatorLayout and container.
 */
public final class ActivityPhysicalProductBinding {

    /**
     * Three names for one root object, all assigned by the chained assignment in the constructor.
     */
    public final CoordinatorLayout rootLayout, coordinatorLayout, container;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon, cartIcon;
    public final TextView actionbarTitle, cartBadge;
    /**
     * Loading indicator for the page as a whole, apart from likeProgress and addToCartLoading,
     * which belong to single controls.
     */
    public final AVLoadingIndicatorView loading;
    public final View content;
    public final RecyclerView gallery;
    /**
     * price and priceOld are separate views, so an old price and a discount can be shown beside
     * the current one.
     */
    public final TextView title, price, priceOld, discount, description;
    public final ImageView currencySymbol;
    public final IconicsImageView likeButton;
    public final AVLoadingIndicatorView likeProgress;
    /**
     * Container for the chosen product variables. Its children are not fields here.
     */
    public final LinearLayout selectedVariablesLayout;
    /**
     * The add-to-cart control is this LinearLayout. The three fields after it are the pieces found
     * inside it, which lets the caller swap the icon and text for addToCartLoading while a request
     * runs.
     */
    public final LinearLayout addToCart;
    public final AVLoadingIndicatorView addToCartLoading;
    public final IconicsImageView addToCartIcon;
    public final TextView addToCartText;

    public ActivityPhysicalProductBinding(CoordinatorLayout root) {
        // rootLayout, coordinatorLayout and container all hold the very same CoordinatorLayout.
        rootLayout = coordinatorLayout = container = root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        cartIcon = root.findViewById(R.id.cart_icon);
        cartBadge = root.findViewById(R.id.cart_badge);
        loading = root.findViewById(R.id.loading);
        content = root.findViewById(R.id.content);
        gallery = root.findViewById(R.id.gallery);
        title = root.findViewById(R.id.title);
        price = root.findViewById(R.id.price);
        priceOld = root.findViewById(R.id.price_old);
        discount = root.findViewById(R.id.discount);
        currencySymbol = root.findViewById(R.id.currency_symbol);
        likeButton = root.findViewById(R.id.like_button);
        likeProgress = root.findViewById(R.id.like_progress);
        selectedVariablesLayout = root.findViewById(R.id.selected_variables);
        description = root.findViewById(R.id.description);
        addToCart = root.findViewById(R.id.add_to_cart);
        addToCartLoading = root.findViewById(R.id.add_to_cart_loading);
        addToCartIcon = root.findViewById(R.id.add_to_cart_icon);
        addToCartText = root.findViewById(R.id.add_to_cart_text);
    }

    /**
     * A null parent returns the root unattached. The cast needs a CoordinatorLayout as the
     * layout's top element.
     */
    public static ActivityPhysicalProductBinding inflate(LayoutInflater inflater) {
        return new ActivityPhysicalProductBinding(
                (CoordinatorLayout) inflater.inflate(R.layout.activity_physical_product, null, false));
    }
}
