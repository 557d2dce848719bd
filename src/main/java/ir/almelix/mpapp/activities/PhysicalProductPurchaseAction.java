/*
 * Starts the physical product purchase on click by calling IntentLauncher with code "128" and an
 * empty extra, bound to the activity's container, session and root config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import listeners.ClickAction;

public final class PhysicalProductPurchaseAction extends ClickAction {

    public final PhysicalProductActivity activity;

    public PhysicalProductPurchaseAction(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        new IntentLauncher(activity.binding.container, activity.hostActivity, activity.session, activity.rootConfig).launch("128", "");
    }
}
