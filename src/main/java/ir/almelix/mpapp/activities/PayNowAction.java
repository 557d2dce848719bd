/*
 * Starts GatewayActivity from the form-order screen's base activity for a result under request
 * code 2611, passing the order's id as text and its final amount.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.models.FormOrder;
import listeners.ClickAction;

/**
 * "Pay now" of a form order waiting for payment: opens the payment screen for the order's final
 * amount, as the auto-redirect after a submit does (request 2611).
 */
public final class PayNowAction extends ClickAction {
    public final FormOrderActivity activity;
    public final FormOrder formOrder;

    public PayNowAction(FormOrderActivity activity, FormOrder formOrder) {
        this.activity = activity;
        this.formOrder = formOrder;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity.baseActivity, GatewayActivity.class);
        intent.putExtra("purchase_type", "form_order");
        // The id is sent as a string, while the final amount keeps the type that getFinalAmount
        // returns.
        intent.putExtra("type_id", String.valueOf(formOrder.getId()));
        intent.putExtra("form_order_final_price", formOrder.getFinalAmount());
        activity.baseActivity.startActivityForResult(intent, 2611);
    }
}
