/*
 * Opens OrderActivity for the order at a fixed list position when an OrderAdapter row is tapped.
 * It reaches the host activity through the adapter's listener, which must be an
 * OrdersResultCallback.OrderClickListener.
 */
package app.adapters;

import android.content.Intent;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrdersResultCallback;
import ir.almelix.mpapp.models.Order;

import listeners.ClickAction;

public final class OpenOrderClickListener extends ClickAction {

    public final OrderAdapter.OrderViewHolder holder;

    public final int position;

    public OpenOrderClickListener(OrderAdapter.OrderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick() {
        // Does nothing until the adapter's listener is set.
        if (this.holder.owner.listener != null) {
            OrdersResultCallback.OrderClickListener clickListener = (OrdersResultCallback.OrderClickListener) this.holder.owner.listener;
            OrdersResultCallback callback = clickListener.parent;
            Intent intent = new Intent(callback.activity.activity, OrderActivity.class);
            // The order id is sent as a string extra under "order_id", and the result returns to
            // callback.activity with request code 2611.
            intent.putExtra("order_id", String.valueOf(((Order) clickListener.orders.get(this.position)).getId()));
            callback.activity.startActivityForResult(intent, 2611);
        }
    }
}
