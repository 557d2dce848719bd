/*
 * Swipe-to-refresh handler for the tickets screen; each pull calls loadTickets on the activity.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TicketsActivity activity;

    public TicketsRefreshListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int action = TicketsActivity.DEFAULT_STATE;
        activity.loadTickets();
    }
}
