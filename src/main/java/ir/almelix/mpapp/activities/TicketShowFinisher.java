/*
 * Click action that finishes the TicketShowActivity it was built with.
 */
package ir.almelix.mpapp.activities;

public final class TicketShowFinisher extends listeners.ClickAction {

    public final TicketShowActivity ticketShowActivity;

    public TicketShowFinisher(TicketShowActivity ticketShowActivity) {
        this.ticketShowActivity = ticketShowActivity;
    }

    @Override
    public final void onClick() {
        ticketShowActivity.finish();
    }
}
