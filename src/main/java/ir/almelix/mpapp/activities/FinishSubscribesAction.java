/*
 * Click action that closes the subscriptions screen by finishing the SubscribesActivity it holds.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class FinishSubscribesAction extends ClickAction {
    public final SubscribesActivity activity;

    public FinishSubscribesAction(SubscribesActivity subscribesActivity) {
        this.activity = subscribesActivity;
    }

    @Override
    public final void onClick() {
        activity.finish();
    }
}
