/*
 * Holds the payment screen for the purchase callbacks that need it, and
 * GatewayPendingPurchaseCallback reads this activity to update that screen.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Tells the payment screen about a purchase filed from one of its dialogs (bank transfer, offline
 * "atdes").
 */
public final class GatewayPurchaseCallback implements DialogHelper.PurchaseCallback {
    public final GatewayActivity activity;

    public GatewayPurchaseCallback(GatewayActivity activity) {
        this.activity = activity;
    }
}
