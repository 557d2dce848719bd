/*
 * Click action on the payment gateway screen that launches the intent type and data the app config
 * gives for the second payment licence item.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;

public final class GatewayLicence2Action extends listeners.ClickAction {

    public final GatewayActivity gatewayActivity;
    public GatewayLicence2Action(GatewayActivity gatewayActivity){
        this.gatewayActivity = gatewayActivity;
    }

    @Override
    public final void onClick(){
        // Both values are read from appConfig on each click, so the current config is used rather
        // than the one present at construction.
        new IntentLauncher(
                this.gatewayActivity.binding.container,
                this.gatewayActivity.activity,
                this.gatewayActivity.session,
                this.gatewayActivity.rootConfig
        ).
        launch(this.gatewayActivity.appConfig.getPaymentLicence2IntentType(),
                this.gatewayActivity.appConfig.getPaymentLicence2IntentData());
    }
}
