/*
 * BillingHelper listener that keeps the GatewayActivity it was given and an enabled flag that the
 * constructor always sets to true.
 */
package ir.almelix.mpapp.activities;

import billing.BillingHelper;

public final class GatewayFlagListener implements BillingHelper.Listener {

    public final GatewayActivity activity;
    public final boolean enabled;

    public GatewayFlagListener(GatewayActivity activity) {
        this.activity = activity;
        enabled = true;
    }

}
