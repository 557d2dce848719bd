/*
 * Dialog callback for the order screen: confirm launches intent type "105" with empty data, cancel
 * finishes the order activity, and dismiss does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OrderActionListener implements DialogHelper.DialogCallback {

    public final OrderActivity orderActivity;
    public OrderActionListener(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onConfirm() {
        new IntentLauncher(
                this.orderActivity.binding.layout,
                this.orderActivity.activity,
                this.orderActivity.session,
                this.orderActivity.rootConfig
        ).
        launch("105", "");
    }

    @Override
    public void onCancel() {
        // Cancelling closes the whole order activity, not only the dialog.
        this.orderActivity.finish();
    }

    @Override
    public void onDismiss() {}
}
