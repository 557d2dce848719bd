/*
 * Opens the first payment licence from the gateway screen when clicked, using the intent type and
 * data from appConfig. The launcher works on the binding's root layout, the host activity, session
 * and root config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import listeners.ClickAction;

public final class GatewayLicenceAction extends ClickAction {
        public final GatewayActivity activity;
        public GatewayLicenceAction(GatewayActivity activity) {
            this.activity = activity;
        }
        @Override
        public final void onClick() {
            new IntentLauncher(activity.binding.rootLayout, activity.hostActivity, activity.session, activity.rootConfig).launch(activity.appConfig.getPaymentLicence1IntentType(),
                    activity.appConfig.getPaymentLicence1IntentData());
        }
    }
