/*
 * Receives the server's reply to a filed offline purchase and updates the payment screen that the
 * wrapped GatewayPurchaseCallback points to. On success it hides every payment control, stores the
 * purchase id and type in the screen's settings store, and shows the server's message in a dialog.
 * On error it only stops the progress and shows the error, and the buttons stay as they were.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The server's answer to an offline purchase (bank transfer, "atdes"): it is filed and waits for
 * the admin's review, so the screen shows the server's message and closes on OK with RESULT_OK.
 */
public final class GatewayPendingPurchaseCallback implements OnlineDAO.PendingPurchaseCallback {
    public final GatewayPurchaseCallback callback;

    public GatewayPendingPurchaseCallback(GatewayPurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        GatewayActivity activity = callback.activity;
        // A reply that arrives after the screen is destroyed is dropped, so nothing touches the
        // views of a dead screen.
        if (activity.isDestroyed()) return;
        activity.isPaying = false;
        activity.isPaymentPending = true;
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.payButton.setVisibility(View.GONE);
        activity.binding.walletButton.setVisibility(View.GONE);
        activity.binding.buttonThree.setVisibility(View.GONE);
        // The id is stored as the response data, unchanged, and MarketPurchaseCallback reads
        // "purchase_id" back from the same store.
        activity.settingsStore.putString("purchase_id", response.getData());
        activity.settingsStore.putString("purchase_type", activity.purchaseType);
        // RESULT_OK is set before the dialog, so the result holds however the screen closes
        // afterwards.
        activity.setResult(Activity.RESULT_OK);
        activity.dialogHelper.show(false, activity.appText.getSuccess(), response.getFa(), activity.appText.getOk(),
                "", "", new GatewayCallback(activity));
    }

    @Override
    public void onError(SimpleError error) {
        GatewayActivity activity = callback.activity;
        if (activity.isDestroyed()) return;
        // isPaying is cleared but isPaymentPending is not set, so a failed filing leaves the
        // screen payable.
        activity.isPaying = false;
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.showError(error.getErrorMessage());
    }
}
