/*
 * Dialog callback for the gateway screen. Confirm launches action "105" with an empty argument and
 * closes the screen, cancel only closes it, and dismiss does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class GatewayDialogListener implements DialogHelper.DialogCallback {
    public final GatewayActivity activity;

    public GatewayDialogListener(GatewayActivity activity) { this.activity = activity; }

    @Override
    public void onConfirm() {
        new IntentLauncher(activity.binding.rootLayout, activity.activity, activity.sessionManager,
                activity.rootConfig).launch("105", "");
        // finish is called after launch, because launch still uses the activity's views.
        activity.finish();
    }

    @Override public void onCancel() { activity.finish(); }
    @Override public void onDismiss() {}
}
