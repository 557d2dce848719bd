/*
 * Closes the tickets activity when its control is clicked, without setting a result.
 */
package ir.almelix.mpapp.activities;

public final class TicketsFinishAction extends listeners.ClickAction {

    public final TicketsActivity activity;

    public TicketsFinishAction(TicketsActivity ticketsActivity) {
        this.activity = ticketsActivity;
    }

    @Override
    public final void onClick() {
        TicketsActivity ticketsActivity = this.activity;
        ticketsActivity.finish();
    }
}
