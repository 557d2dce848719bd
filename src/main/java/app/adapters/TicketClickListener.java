/*
 * Launches TicketShowActivity for the ticket at position and passes that ticket's id as a string
 * extra named ticket_id.
 */
package app.adapters;

import android.content.Intent;

import ir.almelix.mpapp.activities.TicketItemClickListener;
import ir.almelix.mpapp.activities.TicketShowActivity;

import listeners.ClickAction;

/**
 * Opens the tapped ticket and expects a result back, so the list reloads after a reply.
 */
public final class TicketClickListener extends ClickAction {

    public final TicketAdapter.TicketViewHolder holder;
    public final int position;

    public TicketClickListener(TicketAdapter.TicketViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick() {
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still takes effect.
        TicketAdapter.TicketListener ticketListener = holder.owner.listener;
        // With no listener, the click does nothing. The listener is the list screen's
        // TicketItemClickListener, and position indexes its tickets.
        if (ticketListener != null) {
            // The cast needs the listener to be a TicketItemClickListener; any other
            // TicketListener type throws ClassCastException here.
            TicketItemClickListener listener = (TicketItemClickListener) ticketListener;
            Intent intent = new Intent(listener.activity, TicketShowActivity.class);
            // The id is sent as a String, not as a number.
            intent.putExtra("ticket_id", String.valueOf(listener.tickets.get(position).getId()));
            // 111 is the request code that TicketsActivity.onActivityResult reloads on.
            listener.activity.startActivityForResult(intent, 111);
        }
    }
}
