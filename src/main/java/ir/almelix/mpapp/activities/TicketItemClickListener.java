/*
 * Holds the ticket list screen and the tickets it shows, so the ticket adapter's listener can
 * reach both. Both references are fixed at construction.
 */
package ir.almelix.mpapp.activities;

import app.adapters.TicketAdapter;
import ir.almelix.mpapp.models.Ticket;

import java.util.List;

/**
 * The ticket list's listener: hands the row click the list screen and the tickets shown.
 */
public final class TicketItemClickListener implements TicketAdapter.TicketListener {

    public final TicketsActivity activity;
    public final List<Ticket> tickets;

    public TicketItemClickListener(TicketsActivity activity, List<Ticket> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }
}
