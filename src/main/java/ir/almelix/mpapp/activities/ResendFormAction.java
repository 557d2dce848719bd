/*
 * A single click handler that sends a form order back to the post screen for resubmission. It
 * carries the order's form id and order id along with two flags set to "1", and starts the screen
 * from the host activity.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.models.FormOrder;
import listeners.ClickAction;

/**
 * "Resend the form" of a form order that needs a resubmit: opens the post screen showing only the
 * order's form, which then sends its answers as a resubmit of this order.
 */
public final class ResendFormAction extends ClickAction {
    public final FormOrderActivity activity;
    public final FormOrder formOrder;

    public ResendFormAction(FormOrderActivity activity, FormOrder formOrder) {
        this.activity = activity;
        this.formOrder = formOrder;
    }

    @Override
    public void onClick() {
        // Named rather than referenced, as AppUtil.openPost does.
        Intent intent = new Intent().setClassName(activity.baseActivity, "ir.almelix.mpapp.activities.PostActivity");
        // Every extra is a string, including the ids and the flags, so the receiving screen has to
        // read them as strings.
        intent.putExtra("for_direct_form_present", "1");
        intent.putExtra("form_id", String.valueOf(formOrder.getFormId()));
        intent.putExtra("form_order_id", String.valueOf(formOrder.getId()));
        intent.putExtra("form_resubmit", "1");
        activity.baseActivity.startActivity(intent);
    }
}
