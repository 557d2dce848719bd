/*
 * Click handler that finishes the form order activity, closing that screen.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class CloseFormOrderAction extends ClickAction {

    public final FormOrderActivity activity;

    public CloseFormOrderAction(FormOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
