package billing;

import android.app.Activity;
import android.content.Context;

import purchases.PurchaseResult;

/**
 * Stand-in for the store's in-app billing helper (the Cafebazaar/Myket billing library), which
 * can't be had here. Setting up always succeeds; the store's purchase flow always answers unpaid.
 * Only a test's own call to {@link #answerPaid} makes it answer paid; nothing in the app does.
 */
public class BillingHelper {

    /** Response code of a store purchase that was not paid (the user left the store's page). */
    public static final int NOT_PAID = 1;

    private static boolean answerPaid;

    public BillingHelper(Context context, String publicKey) {
    }

    /** For tests only: the next purchase flows answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Connects to the store: answers response code 0 (ready). */
    public void startSetup(PurchaseCallback callback) {
        callback.onPurchaseFinished(new PurchaseResult(0, ""));
    }

    /** The store's purchase page for one product: answers unpaid unless a test asked for paid. */
    public void launchPurchaseFlow(Activity activity, String productId, PurchaseCallback callback) {
        callback.onPurchaseFinished(answerPaid
                ? new PurchaseResult(0, "stand-in-token-" + productId) : new PurchaseResult(NOT_PAID, ""));
    }

    /** The store's notices to the app (none are sent here). */
    public interface Listener {
    }

    /** Told the result of a store operation. */
    public interface PurchaseCallback {
        void onPurchaseFinished(PurchaseResult result);
    }
}
