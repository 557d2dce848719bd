/*
 * Serves as the reply listener for TicketReplyAdapter on the ticket screen, holding the
 * TicketShowActivity it was created with.
 */
package ir.almelix.mpapp.activities;

import app.adapters.TicketReplyAdapter;

public final class TicketShowListener implements TicketReplyAdapter.ReplyListener {
    public final TicketShowActivity activity;

    public TicketShowListener(TicketShowActivity activity) {
        this.activity = activity;
    }
}
