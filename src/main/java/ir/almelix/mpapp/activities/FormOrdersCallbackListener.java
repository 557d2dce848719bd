/*
 * Holds the form orders callback and the order list it loaded, both fixed at construction, for use
 * when a row of the order adapter is tapped.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import app.adapters.FormOrderAdapter;

/**
 * The row listener of the form orders list: FormOrderClickTask reads the loaded orders and the
 * screen through it to open the tapped order.
 */
public final class FormOrdersCallbackListener implements FormOrderAdapter.FormOrderListener {
    public final FormOrdersCallback owner;
    public final List orders;

    public FormOrdersCallbackListener(FormOrdersCallback owner, List orders) {
        this.owner = owner;
        this.orders = orders;
    }
}
