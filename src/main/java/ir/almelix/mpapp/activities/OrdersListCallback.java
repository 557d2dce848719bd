/*
 * Answers a dialog on the orders screen. Cancelling closes the activity, and confirming opens the
 * app destination for intent type "105" through IntentLauncher.
 */
package ir.almelix.mpapp.activities;

import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;

public final class OrdersListCallback implements DialogHelper.DialogCallback {

    public final OrdersListActivity activity;

    public OrdersListCallback(OrdersListActivity ordersActivity) {
        this.activity = ordersActivity;
    }

    @Override
    public final void onCancel() {
        OrdersListActivity ordersActivity = this.activity;
        ordersActivity.finish();
    }

    @Override
    public final void onConfirm() {
        OrdersListActivity ordersActivity = this.activity;
        RootConfig rc = ordersActivity.rootConfig;
        SessionManager session = ordersActivity.session;
        OrdersListActivity host = ordersActivity.activity;
        LinearLayout container = ordersActivity.views.container;
        // IntentLauncher is built from the screen's container, host activity, session and root
        // config, and the data argument is empty.
        new IntentLauncher(container, host, session, rc).launch("105", "");
    }

    @Override
    public final void onDismiss() {
    }
}
