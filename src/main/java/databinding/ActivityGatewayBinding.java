/*
 * Finds every view of activity_gateway once, in the constructor, and keeps each one in a final
 * field. inflate builds the layout without a parent and wraps it, and the root has to be a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_gateway. The payment screen's helpers name some views in more than
 * one way: the root is mainLayout, rootLayout, container and rootView; the coupon's apply button
 * is applyButton and couponSubmitButton (couponForm is its label, loadingIndicator its spinner).
 */
public final class ActivityGatewayBinding {

    public final LinearLayout mainLayout, rootLayout, container, rootView, actionbar;
    public final IconicsImageView backIcon;
    public final TextView actionbarTitle, title, amountText, errorText;
    public final LinearLayout couponInputGroup;
    public final EditText couponInput;
    public final LinearLayout applyButton, couponSubmitButton;
    public final TextView couponForm;
    public final View loadingIndicator;
    public final LinearLayout couponAppliedGroup;
    public final TextView couponMessageText, couponCodeText, removeCouponButton;
    public final LinearLayout priceDetailsGroup;
    public final TextView amountWithCouponText, discountAmountText, payableText;
    public final TextView payButton, buttonThree, walletButton;
    public final CompoundButton optionSwitch;
    public final LinearLayout optionLayout;
    public final TextView licence1, licence2, licence3;
    public final View progressBar;
    public final LinearLayout loadingLayout;
    public final TextView loadingText;
    public final View loadingProgress;

    public ActivityGatewayBinding(LinearLayout root) {
        // One LinearLayout is stored under four names by a chained assignment, so a change made
        // through mainLayout shows through rootView as well.
        mainLayout = rootLayout = container = rootView = root;
        // No id is checked here: findViewById returns null for an id that is not in the layout,
        // and that null is stored as it is. Each field's declared type has to match the view class
        // in the layout, or building the binding throws ClassCastException.
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        actionbarTitle = root.findViewById(R.id.actionbar_title);
        title = root.findViewById(R.id.title);
        amountText = root.findViewById(R.id.amount_text);
        errorText = root.findViewById(R.id.error_text);
        couponInputGroup = root.findViewById(R.id.coupon_input_group);
        // The couponForm field holds the coupon_apply_text view, not a form container.
        couponForm = root.findViewById(R.id.coupon_apply_text);
        couponInput = root.findViewById(R.id.coupon_input);
        // Both names refer to the same view, so a click listener set through one replaces a
        // listener set through the other.
        applyButton = couponSubmitButton = root.findViewById(R.id.coupon_apply);
        loadingIndicator = root.findViewById(R.id.coupon_loading);
        couponAppliedGroup = root.findViewById(R.id.coupon_applied_group);
        couponMessageText = root.findViewById(R.id.coupon_message);
        couponCodeText = root.findViewById(R.id.coupon_code);
        removeCouponButton = root.findViewById(R.id.coupon_remove);
        priceDetailsGroup = root.findViewById(R.id.price_details_group);
        amountWithCouponText = root.findViewById(R.id.amount_with_coupon_text);
        discountAmountText = root.findViewById(R.id.discount_amount);
        payableText = root.findViewById(R.id.payable_amount);
        payButton = root.findViewById(R.id.pay_button);
        buttonThree = root.findViewById(R.id.button_three);
        walletButton = root.findViewById(R.id.wallet_button);
        // Typed as CompoundButton, so any checkable view in the layout fits.
        optionSwitch = root.findViewById(R.id.option_switch);
        optionLayout = root.findViewById(R.id.option_layout);
        licence1 = root.findViewById(R.id.licence1);
        licence2 = root.findViewById(R.id.licence2);
        licence3 = root.findViewById(R.id.licence3);
        progressBar = root.findViewById(R.id.progress_bar);
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadingText = root.findViewById(R.id.loading_text);
        loadingProgress = root.findViewById(R.id.loading_progress);
    }

    public static ActivityGatewayBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to place the returned root
        // on screen itself.
        return new ActivityGatewayBinding((LinearLayout) inflater.inflate(R.layout.activity_gateway, null, false));
    }
}
