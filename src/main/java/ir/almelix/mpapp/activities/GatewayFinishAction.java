/*
 * Closes the gateway screen and reports success to the caller.
 */
package ir.almelix.mpapp.activities;

public final class GatewayFinishAction extends listeners.ClickAction {

    public final GatewayActivity activity;

    public GatewayFinishAction(GatewayActivity gatewayActivity) {
        this.activity = gatewayActivity;
    }

    @Override
    public final void onClick() {
        GatewayActivity gateway = this.activity;
        // -1 is Activity.RESULT_OK; it must be set before finish() for the caller to receive it.
        gateway.setResult(-1);
        gateway.finish();
    }
}
