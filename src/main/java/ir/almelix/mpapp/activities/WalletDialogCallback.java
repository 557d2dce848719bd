/*
 * Answers the wallet dialog: confirming launches IntentLauncher with code "105" from the wallet
 * root and then finishes the wallet activity, cancelling only finishes it, and dismissing does
 * nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class WalletDialogCallback implements DialogHelper.DialogCallback {

    public final WalletActivity activity;

    public WalletDialogCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        new IntentLauncher(activity.binding.walletRoot, activity.hostActivity, activity.session, activity.rootConfig).launch("105", "");
        // finish runs after launch, so the wallet screen closes once the next screen has been
        // requested.
        activity.finish();
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onDismiss() {
    }
}
