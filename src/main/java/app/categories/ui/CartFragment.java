/*
 * Builds the cart screen inside CartActivity from the activity's config, texts and session, then
 * asks the server for the cart. The reply goes through CartItemsCallback to a CartLoadCallback
 * built on this fragment. showEmptyCart, populateItems and populateSummary are the public methods
 * that change the screen. populateItems also sets the activity's checkoutMode, which the verify
 * step reads. addItemRows and showTotals are static, so CartVerifyFragment draws the same rows
 * from any CartActivity.
 */
package app.categories.ui;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;

import app.activities.bindings.CartItemSummaryRowBinding;
import databinding.FragmentCartBinding;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.LoadingIndicatorStyler;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.dataproviders.CartItemsCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The cart's first step: its items, one row each, and the summary (what they cost, and before
 * their discounts when there are any), or the empty view. A swipe loads the cart again; checkout
 * goes on to the shipping or the verify step (CartCheckoutAction).
 */
public class CartFragment extends Fragment {

    /**
     * These fields are copied from the host activity in onCreateView and are null until that
     * method has run.
     */
    public CartActivity activity;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    /**
     * This is the activity's own session, shared with it rather than opened here.
     */
    public SessionManager configStore;
    public FragmentCartBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment only works inside CartActivity; any other host makes this cast fail.
        activity = (CartActivity) requireActivity();
        appConfig = activity.appConfig;
        appText = activity.appText;
        rootConfig = activity.rootConfig;
        configStore = activity.session;
        binding = FragmentCartBinding.inflate(inflater, container);
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.emptyIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        // The icon is tinted with SRC_IN, so the resolved colour replaces the icon's own colour
        // and keeps its shape.
        binding.emptyIcon.setColorFilter(AppUtil.resolveColor(activity, appConfig.getNothingFoundIconColor(), activity.darkMode, 1),
                PorterDuff.Mode.SRC_IN);
        binding.emptyText.setText(appText.getNothingFound());
        binding.checkoutButton.setText(appText.getGotoNext());
        binding.checkoutButton.setBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        binding.checkoutButton.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        // Checkout is handled by CartCheckoutAction, which is given this fragment so it can read
        // its state.
        binding.checkoutButton.setOnClickListener(new CartCheckoutAction(this));
        // Pulling to refresh runs loadCart again, and loadCart then leaves the swipe spinner to
        // show progress.
        binding.swipeRefresh.setOnRefreshListener(this::loadCart);
        // The first load starts as soon as the views exist, before the root is handed back to the
        // framework.
        loadCart();
        return binding.rootLayout;
    }

    /** Asks the server for the user's cart (CartLoadCallback shows it). */
    public void loadCart() {
        // During a swipe the refresh spinner already shows progress, so the full loading view
        // appears only for loads that were not started by a swipe.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        OnlineDAO dao = activity.onlineDao;
        // The request names the cart owner by the session's user id, and mapOf pairs the arguments
        // as key then value.
        HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", configStore.getUserId());
        // The call is asynchronous and returns at once; nothing on screen changes here apart from
        // the loading view.
        dao.apiService.sendRequest(new MajorRequestJson(dao.authToken, "Cart", "get_cart_items", params))
                .enqueue(new CartItemsCallback(dao, new CartLoadCallback(this)));
    }

    /**
     * Hides the loading view and the content together, so only the empty view stays on screen; the
     * swipe spinner is not touched here.
     */
    public void showEmptyCart() {
        binding.loadingView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /** One row per item; a physical object among them makes the cart one to ship. */
    public void populateItems(List<CartItem> items) {
        // The mode is reset to virtual on every call and can only be raised to object. For
        // example, the types virtual, object, virtual give object, and an empty list leaves
        // virtual.
        activity.checkoutMode = "virtual";
        for (CartItem item : items) {
            if ("object".equals(item.getType())) {
                activity.checkoutMode = "object";
            }
        }
        // The rows go into this fragment's itemsLayout, built by the same static method the verify
        // step uses.
        addItemRows(activity, binding.itemsLayout, items);
    }

    public void populateSummary(List<CartItem> items) {
        // This sets only the totals; the rows come from populateItems.
        showTotals(activity, items, binding.total, binding.totalOld);
    }

    /**
     * Fills the layout with one summary row per item: its image, name, options and quantity, and
     * what the line costs (struck through before its discount).
     */
    public static void addItemRows(AppCompatActivity activity, LinearLayout layout, List<CartItem> items) {
        // Being static, this method cannot use the fragment's fields, so it reads the config from
        // a new SessionManager and closes it right after, and it reads the theme from
        // PreferenceManager2.
        SessionManager session = new SessionManager(activity);
        AppConfig appConfig = session.getRootConfig().getAppConfig();
        session.close();
        boolean dark = new PreferenceManager2(activity).isDarkTheme();
        FontLoader fonts = new FontLoader(activity);
        // Old rows are removed first, so calling this again on a reload replaces the rows instead
        // of adding to them.
        layout.removeAllViews();
        for (CartItem item : items) {
            CartItemSummaryRowBinding row = CartItemSummaryRowBinding.inflate(activity.getLayoutInflater());
            row.productName.setText(item.getProductName());
            // A null or empty variable name drops the options part; otherwise two spaces separate
            // it from the quantity, so Red and 2 give "Red  x2".
            String options = item.getVariableName() == null || item.getVariableName().isEmpty() ? "" : item.getVariableName() + "  ";
            row.productVariation.setText(options + "x" + AppUtil.formatNumber(appConfig, item.getQuantity()));
            // Both line totals are the unit amount times the quantity: a price of 1200, a priceOff
            // of 900 and a quantity of 2 give 2400 and 1800, so 1800 is shown and 2400 is struck
            // through.
            int price = AppUtil.toInt(item.getPrice()) * item.getQuantity();
            int priceOff = AppUtil.toInt(item.getPriceOff()) * item.getQuantity();
            // A priceOff of zero or less counts as no discount, so the plain price is shown and
            // the old price is hidden.
            row.productPrice.setText(AppUtil.formatPrice(appConfig, priceOff > 0 ? priceOff : price));
            row.productPrice.setTextColor(AppUtil.resolveColor(activity, appConfig.getPriceTextColor(), dark, 5));
            row.productOldPrice.setText(AppUtil.formatPrice(appConfig, price));
            // The strike flag is ORed in, so the view's other paint flags stay as they were.
            row.productOldPrice.setPaintFlags(row.productOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            row.productOldPrice.setVisibility(priceOff > 0 ? View.VISIBLE : View.GONE);
            row.productPriceCurrencySymbol.setImageResource(AppUtil.getCurrencySymbolResource(appConfig.getCurrencySymbol()));
            TypefaceUtil.applyTypeface(appConfig, fonts, true, row.productName);
            TypefaceUtil.applyTypeface(appConfig, fonts, false, row.productVariation);
            // A row with a null or empty image URL keeps the layout's default image, and no load
            // starts.
            if (item.getProductImage() != null && !item.getProductImage().isEmpty()) {
                AppUtil.loadImage(activity, item.getProductImage(), row.productImage, appConfig, dark);
            }
            layout.addView(row.rootView);
        }
    }

    /**
     * The items' total (discounted) with the final-amount label and the currency; the total before
     * the discounts, struck through, only when it differs.
     */
    public static void showTotals(CartActivity activity, List<CartItem> items, TextView total, TextView totalOld) {
        // The true call gives the discounted sum and the false call the full one.
        int payable = AppUtil.getCartTotal(items, true);
        int full = AppUtil.getCartTotal(items, false);
        total.setText(activity.appText.getFinalPaymentAmount() + " " + AppUtil.formatPrice(activity.appConfig, payable)
                + " " + activity.appText.getCurrency());
        totalOld.setText(AppUtil.formatPrice(activity.appConfig, full));
        totalOld.setPaintFlags(totalOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // With no discounts the two sums are equal and the struck line is hidden; with 5000 and
        // 4200, the screen shows 4200 and strikes 5000.
        totalOld.setVisibility(full != payable ? View.VISIBLE : View.GONE);
    }
}
