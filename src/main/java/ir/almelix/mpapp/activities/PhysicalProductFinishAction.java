/*
 * Click action that finishes the PhysicalProductActivity it was built with, closing that screen
 * when onClick fires.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PhysicalProductFinishAction extends ClickAction {
    public final PhysicalProductActivity activity;

    public PhysicalProductFinishAction(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        int i = PhysicalProductActivity.defaultFlag;
        this.activity.finish();
    }
}
