/*
 * Handles the buy button of one subscription plan. For a plan marked non-extendable it scans the
 * user's existing orders and stops with a snackbar if any order has the same id. Otherwise it
 * opens GatewayActivity with the purchase type "subscribe" and the plan's id, and the result comes
 * back under request code 2611.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;

import java.util.List;

import listeners.ClickAction;

public final class SubscribeAction extends ClickAction {
    public final SubscribesActivity activity;
    public final SubscribesItem item;
    /**
     * Orders are cast to SubscribeOrderItem and items to SubscribesItem when read, so an element
     * of another type fails the cast.
     */
    public final List subscribeOrders;
    public final List items;
    public final int position;

    public SubscribeAction(SubscribesActivity subscribesActivity, SubscribesItem subscribesItem, List subscribeOrders, List items, int position) {
        this.activity = subscribesActivity;
        this.item = subscribesItem;
        this.subscribeOrders = subscribeOrders;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick() {
        // A non-extendable subscription that the user already ordered can't be bought again
        if (item.getExtendable() == 0) {
            for (int j = 0; j < subscribeOrders.size(); j++) {
                int subscribeId = item.getId();
                // The order's subscribe id is a string parsed as an int, and a non-numeric value
                // throws NumberFormatException.
                if (subscribeId == Integer.parseInt(((SubscribeOrderItem) subscribeOrders.get(j)).getSubscribeId())) {
                    AppUtil.showSnackbar(activity.appConfig, activity.context, activity.bindings.container, activity.appText.getSubscribeIsNotExtendable());
                    return;
                }
            }
        }
        // The id sent to the gateway is read from items at position, not from item; for example,
        // position 2 uses the third plan in the list.
        int id = ((SubscribesItem) items.get(position)).getId();
        Intent intent = new Intent(activity.context, GatewayActivity.class);
        intent.putExtra("purchase_type", "subscribe");
        intent.putExtra("type_id", String.valueOf(id));
        int i = App.counter;
        activity.startActivityForResult(intent, 2611);
    }
}
