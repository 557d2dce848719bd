/*
 * Handles the cart's checkout tap by opening the next cart step in the host activity. It opens the
 * verification screen directly when AppUtil says shipping can be skipped for the activity's
 * checkout mode, and the shipping screen otherwise.
 */
package app.categories.ui;

import checkout.CartShippingFragment;
import checkout.CartVerifyFragment;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.libraries.AppUtil;

import listeners.ClickAction;

public final class CartCheckoutAction extends ClickAction {
    public final CartFragment screen;
    public CartCheckoutAction(CartFragment screen) { this.screen = screen; }
    /**
     * Each tap builds a new step fragment and passes it, with a tag string, to
     * CartActivity.showCartStep.
     */
    @Override public void onClick() {
        CartFragment f = screen;
        // Go straight to verification when the shipping step is not needed
        if (AppUtil.shouldSkipShipping(f.appConfig, f.activity.checkoutMode)) {
            CartActivity.showCartStep(f.appConfig, f.activity, new CartVerifyFragment(), "CartVerifyFragment");
        } else {
            CartActivity.showCartStep(f.appConfig, f.activity, new CartShippingFragment(), "CartShippingFragment");
        }
    }
}
