/*
 * Dialog callbacks for PurchaseHistoryActivity. Cancel finishes the activity and dismiss does
 * nothing. Confirm calls an IntentLauncher, built from the activity's root layout, host activity,
 * session and root config, with "105" and an empty second argument.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class PurchaseHistoryDialogListener
implements DialogHelper.DialogCallback {
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryDialogListener(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onConfirm() {
        PurchaseHistoryActivity purchaseHistoryActivity = this.activity;
        new IntentLauncher(purchaseHistoryActivity.views.rootLayout, purchaseHistoryActivity.activity, purchaseHistoryActivity.session, purchaseHistoryActivity.rootConfig).launch("105", "");
    }
}
