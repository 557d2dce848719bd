/*
 * Dialog callback for the gateway screen. Confirming finishes GatewayActivity, while cancelling or
 * dismissing the dialog does nothing and leaves the screen open.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class GatewayCallback implements DialogHelper.DialogCallback {
    public final GatewayActivity activity;

    public GatewayCallback(GatewayActivity gatewayActivity) {
        this.activity = gatewayActivity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
