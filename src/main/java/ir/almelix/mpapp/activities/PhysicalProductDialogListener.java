/*
 * Dialog callback for the physical product screen. Confirm launches action "105" with an empty
 * argument through the holder's activity and, unlike the gateway screen, leaves the activity open.
 * Cancel and dismiss do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class PhysicalProductDialogListener implements DialogHelper.DialogCallback {
    public final PhysicalProductActivity.PhysicalProductHolder host;

    public PhysicalProductDialogListener(PhysicalProductActivity.PhysicalProductHolder host) { this.host = host; }

    @Override
    public void onConfirm() {
        PhysicalProductActivity p = host.activity;
        new IntentLauncher(p.binding.coordinatorLayout, p.activity,
                p.sessionManager, p.rootConfig).launch("105", "");
    }

    @Override public void onCancel() {}
    @Override public void onDismiss() {}
}
