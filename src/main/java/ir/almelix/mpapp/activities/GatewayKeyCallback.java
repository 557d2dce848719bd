/*
 * Receives the market's RSA public key and sets up billing with it. A blank key, or a
 * BillingHelper constructor that throws, shows a connection error; otherwise startSetup runs with
 * a GatewayPurchaseListener for the activity.
 */
package ir.almelix.mpapp.activities;

import billing.BillingHelper;

import ir.almelix.mpapp.libraries.NativeStringParser;

public final class GatewayKeyCallback implements NativeStringParser.ResultCallback {
public final GatewayActivity activity;
public GatewayKeyCallback(GatewayActivity activity) {this.activity = activity;}
@Override
public final void onResult(String result) {
// A key that is empty or only whitespace shows the error, and no helper is created.
if (result.trim().equals("")) {
activity.updateErrorTextView(activity.appText.getErrorWhileConnectingToMarketGateway(), "RSA public key is empty for this market");
} else {
try {activity.billingHelper = new BillingHelper(activity.context, result);} catch (Exception exception) {
activity.updateErrorTextView(activity.appText.getErrorWhileConnectingToMarketGateway(), "Can't init IabHelper\nAre you sure RSA PublicKey is Correct?");
// Returning here keeps startSetup from running on a helper that was never built.
return;}
try {activity.billingHelper.startSetup(new GatewayPurchaseListener(activity));} catch (Exception e) {
// When setup throws, the message puts the gateway name on the first line and the no-internet text
// on the second.
String errorMessage = activity.getGatewayName() + "\n" + activity.appText.getErrorNoInternet();
activity.updateErrorTextView(activity.appText.getErrorWhileConnectingToMarketGateway(), errorMessage);}
}
}
@Override
public final void onError(String message) {
}
}
