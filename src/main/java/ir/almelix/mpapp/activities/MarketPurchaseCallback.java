/*
 * Acts both as the server callback for creating a pending store purchase and as the billing
 * callback for the store's result. onSuccess splits the reply data, saves the purchase id and
 * type, shows the wait overlay, and passes the store key to NativeStringParser. onPurchaseFinished
 * then sends the store token to the server through checkBazaarPurchase, and only that reply ends
 * with GatewayFinishAction. Every failure path calls continuePurchase(false) before showing its
 * error.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import billing.BillingHelper;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import purchases.PurchaseResult;

/**
 * A store purchase (myket, cafebazaar). The server's pending purchase answers
 * "&lt;purchaseId&gt;_##_&lt;store key&gt;": the key, read through the native parser, sets up the
 * store (GatewayKeyCallback, GatewayPurchaseListener), whose purchase page then reports here. A
 * purchase the store reports paid is checked with the server, which alone decides that it is paid.
 */
public final class MarketPurchaseCallback implements OnlineDAO.PendingPurchaseCallback, BillingHelper.PurchaseCallback {
    public final GatewayActivity activity;

    public MarketPurchaseCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (activity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        // For data "812_##_abc" the split gives ["812", "abc"], while data without the separator
        // gives one part and fails the check below.
        String[] parts = response.getData().split("_##_");
        if (parts.length < 2) {
            activity.continuePurchase(false);
            activity.showError("market response data is not correct");
            return;
        }
        // Only the id before the separator is stored, and onPurchaseFinished reads it back from
        // the settings store for the server check.
        activity.settingsStore.putString("purchase_id", parts[0]);
        activity.settingsStore.putString("purchase_type", activity.purchaseType);
        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
        activity.binding.loadingText.setVisibility(View.VISIBLE);
        activity.binding.loadingProgress.setVisibility(View.VISIBLE);
        activity.binding.loadingText.setText(activity.appText.getPleaseWait());
        // The overlay shown above stays up while the key is parsed and handed to
        // GatewayKeyCallback.
        new NativeStringParser(activity, activity.onlineDAO).parse(parts[1], new GatewayKeyCallback(activity));
    }

    @Override
    public void onError(SimpleError error) {
        if (activity.isDestroyed()) return;
        activity.continuePurchase(false);
        activity.showError(error.getErrorMessage());
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result) {
        // A response code of 0 counts as paid. Any other code ends the attempt with the not-paid
        // text and makes no server call.
        if (result.responseCode != 0) {
            activity.continuePurchase(false);
            activity.showError(activity.appText.getNotPaid());
            return;
        }
        activity.showLoading();
        // The token is sent with the user id, the stored purchase id and the selected gateway, so
        // the server can match it to the pending purchase filed earlier.
        activity.onlineDAO.checkBazaarPurchase(activity.session.getUserId(), activity.settingsStore.getString("purchase_id"),
                activity.selectedGateway, result.token, new OnlineDAO.PurchaseCallback() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        activity.continuePurchase(false);
                        // The finish action runs by calling its onClick directly, not through a
                        // view click.
                        new GatewayFinishAction(activity).onClick();
                    }

                    @Override
                    public void onError(SimpleError error) {
                        activity.continuePurchase(false);
                        activity.showError(error.getErrorMessage());
                    }
                });
    }
}
