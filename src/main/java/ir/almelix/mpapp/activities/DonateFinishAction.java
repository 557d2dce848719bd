/*
 * Click action that closes the DonateActivity it was built with by calling finish on it.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class DonateFinishAction extends ClickAction {
    public final DonateActivity activity;

    public DonateFinishAction(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
