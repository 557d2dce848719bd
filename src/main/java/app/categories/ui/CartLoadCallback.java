/*
 * Receives the result of loading cart items and updates the CartFragment's views. Both paths first
 * return if the activity is destroyed, and then stop the swipe-refresh spinner. A failure shows an
 * error dialog whose confirm button closes the activity. A success stores the list on the
 * activity, shows the empty-cart state when the list has no items, and otherwise reveals the
 * content view and fills the item list and the summary from the stored list.
 */
package app.categories.ui;

import android.view.View;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class CartLoadCallback implements OnlineDAO.CartItemsListener {
    public final CartFragment fragment;

    public CartLoadCallback(CartFragment fragment) { this.fragment = fragment; }

    @Override public void onCartItemsError(SimpleError error) {
        CartFragment f = fragment;
        // The result can arrive after the activity is gone, so views are left untouched in that
        // case.
        if (f.activity.isDestroyed()) return;

        f.binding.swipeRefresh.setRefreshing(false);
        f.binding.loadingView.setVisibility(View.GONE);

        // Confirming the error finishes the whole activity, not just this fragment.
        new DialogHelper(f.binding.rootLayout, f.activity, f.configStore, f.rootConfig).show(false, f.appText.getError(), error.getErrorMessage(), f.appText.getOk(), "", "", new DialogHelper.DialogCallback() {
            @Override public void onCancel() { }
            @Override public void onConfirm() { f.activity.finish(); }
            @Override public void onDismiss() { }
        });
    }

    @Override public void onCartItemsLoaded(List<CartItem> list) {
        CartFragment f = fragment;
        if (f.activity.isDestroyed()) return;
        f.binding.swipeRefresh.setRefreshing(false);
        // The list is stored before the empty check, so an empty result also replaces any earlier
        // list kept on the activity.
        f.activity.cartItems = list;
        // The empty case returns here and leaves the view switching to showEmptyCart, so the lines
        // below run only for a non-empty list.
        if (list.size() <= 0) {
            fragment.showEmptyCart();
            return;
        }
        f.binding.loadingView.setVisibility(View.GONE);
        f.binding.emptyView.setVisibility(View.GONE);
        f.binding.emptyView.setVisibility(View.GONE);
        f.binding.contentView.setVisibility(View.VISIBLE);

        f.populateItems(f.activity.cartItems);
        f.populateSummary(f.activity.cartItems);
    }
}
