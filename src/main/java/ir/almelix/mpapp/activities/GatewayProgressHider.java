/*
 * Turns off the gateway screen's loading state on click by calling GatewayActivity.setLoading with
 * false.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class GatewayProgressHider extends ClickAction {
        public final GatewayActivity activity;
        public GatewayProgressHider(GatewayActivity activity) {
            this.activity = activity;
        }
        @Override
        public final void onClick() {
            GatewayActivity.setLoading(activity, false);
        }
    }
