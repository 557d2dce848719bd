package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Order;

/**
 * Handles the confirm button of the dialog that starts payment of an order. Confirm opens
 * GatewayActivity with the order id and price as string extras, for a result under request code
 * 2611. Cancel and dismiss do nothing.
 */
public final class OrderGatewayDialogListener implements DialogHelper.DialogCallback {

        public final OrderActivity activity;
        public final Order order;

        public OrderGatewayDialogListener(OrderActivity activity, Order order) {
            this.activity = activity;
            this.order = order;
        }

        @Override
        public final void onConfirm() {

            Intent intent = new Intent(activity.hostActivity, GatewayActivity.class);
            intent.putExtra("purchase_type", "order");
            intent.putExtra("type_id", String.valueOf(activity.orderId));
            // The price is the shipping cost plus the order total; a shipping cost of "15000" and
            // a total of 85000 gives "100000".
            int priceOf = AppUtil.toInt(order.getShippingMethodCost()) + AppUtil.getOrderTotal(order);
            intent.putExtra("order_price", String.valueOf(priceOf));
            // No discount is passed: the off amount is always "0".
            intent.putExtra("order_price_off", "0");
            activity.startActivityForResult(intent, 2611);

        }

        @Override
        public final void onCancel() {

        }

        @Override
        public final void onDismiss() {

        }
    }
