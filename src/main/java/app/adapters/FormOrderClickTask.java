/*
 * Opens a form order's detail screen when its row is tapped. It casts the adapter's listener to
 * FormOrdersCallbackListener and picks the order at the stored position from that listener's list.
 * It then starts FormOrderActivity for a result, with the order id as a string extra.
 */
package app.adapters;

import android.content.Intent;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.activities.FormOrderActivity;
import ir.almelix.mpapp.activities.FormOrdersCallback;
import ir.almelix.mpapp.activities.FormOrdersCallbackListener;
import ir.almelix.mpapp.models.FormOrder;

import listeners.ClickAction;

public final class FormOrderClickTask extends ClickAction {

    public final FormOrderAdapter.FormOrderViewHolder holder;
    public final int position;

    public FormOrderClickTask(FormOrderAdapter.FormOrderViewHolder FormOrderViewHolder, int requestCode) {
        this.holder = FormOrderViewHolder;
        this.position = requestCode;
    }

    @Override
    public final void onClick() {
        FormOrderAdapter.FormOrderListener formOrderListener = holder.owner.listener;
        // Taps are ignored until a listener is set on the adapter.
        if (formOrderListener != null) {
            FormOrdersCallbackListener formOrdersCallbackListener = (FormOrdersCallbackListener) formOrderListener;
            FormOrdersCallback formOrdersCallback = formOrdersCallbackListener.owner;
            Intent intent = new Intent(formOrdersCallback.activity.activity, FormOrderActivity.class);
            intent.putExtra("form_order_id", String.valueOf(((FormOrder) formOrdersCallbackListener.orders.get(position)).getId()));
            int appState = App.state;
            // The activity is started through the callback's activity with request code 2611, so
            // its result returns to that activity's onActivityResult under that code.
            formOrdersCallback.activity.startActivityForResult(intent, 2611);
        }
    }
}
