/*
 * Handles the server reply to a coupon check made from a GatewayActivity, which it reaches through
 * owner.activity. An error clears the loading state and shows the server message in a snackbar. A
 * success records the coupon on the gateway, replaces the coupon input controls with the
 * applied-coupon group, and shows the new payable amount along with how much was taken off. Both
 * paths do nothing once the host activity is destroyed, so a late reply never touches views that
 * are gone.
 */
package ir.almelix.mpapp.activities;

import android.transition.TransitionManager;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class CouponResponseCallback
implements OnlineDAO.Bs5ResponseCallback {
    /**
     * The action that started the check; its activity field is the gateway screen that gets
     * updated.
     */
    public final CouponCheckAction owner;
    /**
     * The code the user submitted. It is copied to the gateway only when the server accepts it.
     */
    public final String couponCode;

    public CouponResponseCallback(CouponCheckAction couponCheckAction, String couponCode) {
        this.owner = couponCheckAction;
        this.couponCode = couponCode;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        CouponCheckAction couponCheckAction = this.owner;
        // Skips all UI work if the screen was destroyed while the request was in flight.
        if (!couponCheckAction.activity.activity.isDestroyed()) {
            GatewayActivity gatewayActivity = couponCheckAction.activity;
            GatewayActivity.setLoading(gatewayActivity, false);
            AppUtil.showSnackbar(gatewayActivity.appConfig, gatewayActivity.activity, gatewayActivity.binding.rootView, simpleError.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        CouponCheckAction couponCheckAction = this.owner;
        if (!couponCheckAction.activity.activity.isDestroyed()) {
            GatewayActivity gatewayActivity = couponCheckAction.activity;
            AppUtil.showSnackbar(1, gatewayActivity.appConfig, gatewayActivity.activity, gatewayActivity.binding.rootView, gatewayActivity.appText.getCouponSuccessfullySubmitted());
            GatewayActivity gateway = couponCheckAction.activity;
            // The reply data, parsed to an int, is the amount due after the coupon. For example,
            // originalAmount 100000 with data "80000" gives a message reporting 20000 removed, and
            // both price fields show 80000.
            int newAmount = AppUtil.toInt(bs5Response.getData());
            gateway.couponApplied = true;
            gateway.couponCode = this.couponCode;
            gateway.binding.couponInputGroup.setVisibility(View.GONE);
            gateway.binding.couponAppliedGroup.setVisibility(View.VISIBLE);
            gateway.binding.applyButton.setVisibility(View.GONE);
            gateway.binding.removeCouponButton.setVisibility(View.VISIBLE);
            int decreasedAmount = gateway.originalAmount - newAmount;
            String message = String.format(gateway.appText.getAmountXIsDecreasedFromYourBilling(), AppUtil.formatPrice(gateway.appConfig, decreasedAmount));
            gateway.binding.couponMessageText.setText(message);
            gateway.binding.couponCodeText.setText(gateway.appText.getCouponSuccessfullySubmitted() + " [" + gateway.couponCode + "]");
            // Clears the input and re-enables it and the submit button, leaving them usable while
            // the input group is hidden.
            gateway.binding.couponInput.setText("");
            gateway.binding.couponSubmitButton.setEnabled(true);
            gateway.binding.couponInput.setEnabled(true);
            // Animates the visibility and text changes made after this call, including the price
            // details group appearing.
            TransitionManager.beginDelayedTransition(gateway.binding.rootView);
            gateway.binding.priceDetailsGroup.setVisibility(View.VISIBLE);
            // The label reflects whether the price already includes a discount in addition to the
            // coupon.
            if (gateway.hasDiscount) {
                gateway.binding.amountWithCouponText.setText(gateway.appText.getAmountWithDiscountAndCoupon());
            } else {
                gateway.binding.amountWithCouponText.setText(gateway.appText.getAmountWithCoupon());
            }
            // finalAmount keeps the coupon-reduced amount. Both the discount field and the payable
            // field display the same value.
            gateway.finalAmount = newAmount;
            gateway.binding.discountAmountText.setText(AppUtil.formatPrice(gateway.appConfig, newAmount));
            gateway.binding.payableText.setText(AppUtil.formatPrice(gateway.appConfig, newAmount));
        }
    }
}
