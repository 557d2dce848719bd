package ir.almelix.mpapp.activities;

import android.view.View;

import billing.BillingHelper;
import purchases.PurchaseResult;

/**
 * Handles the billing result for the gateway screen. It clears the paying flag and the loading
 * views, then continues the purchase on response code 0 or shows a connection error otherwise.
 */
public final class GatewayPurchaseListener implements BillingHelper.PurchaseCallback {
    public final GatewayActivity activity;

    public GatewayPurchaseListener(GatewayActivity activity) { this.activity = activity; }

    @Override
    public void onPurchaseFinished(PurchaseResult purchaseResult) {
        GatewayActivity a = activity;

        if (a.billingHelper == null) {
            a.showError("Error", "mHelper == null");
            // This early return leaves isPaying and the loading views untouched.
            return;
        }

        a.isPaying = false;

        a.binding.loadingLayout.setVisibility(View.GONE);
        a.binding.loadingText.setVisibility(View.GONE);
        a.binding.loadingProgress.setVisibility(View.GONE);

        if (purchaseResult.responseCode == 0) {
            a.continuePurchase(true);

        } else {
            // Any nonzero code builds a two-line message: the gateway name first, then the
            // no-internet text.
            String message = a.getGatewayName() + "\n" + a.appText.getErrorNoInternet();
            a.showError(a.appText.getErrorWhileConnectingToMarketGateway(), message);
        }
    }
}
