/*
 * Ties an OrderActivity to DialogHelper's order-action callback interface, taking the activity
 * reference from OrderRequestAction and adding no behaviour of its own.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * The order screen as the return-request form knows it: the request goes out for its order, and
 * OrderCallback handles the reply.
 */
public final class OrderActivityCallback extends OrderRequestAction implements DialogHelper.OrderActionCallback {

    public OrderActivityCallback(OrderActivity activity) {
        super(activity);
    }
}
