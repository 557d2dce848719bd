/*
 * Closes the purchase history activity when its control is clicked, without setting a result.
 */
package ir.almelix.mpapp.activities;

public final class PurchaseHistoryFinishAction extends listeners.ClickAction {

    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryFinishAction(PurchaseHistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick() {
        PurchaseHistoryActivity historyActivity = this.activity;
        historyActivity.finish();
    }
}
