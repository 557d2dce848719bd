/*
 * Stores the selected spinner position in the tickets activity's currentPage, plus one, so the
 * first item gives 1.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class TicketsSpinnerListener implements AlmelixSpinner.SelectionListener {

    public final TicketsActivity ticketsActivity;
    public TicketsSpinnerListener(TicketsActivity ticketsActivity) {
        this.ticketsActivity = ticketsActivity;
    }
    @Override
    public final void onItemSelected(int position, String str) {
        this.ticketsActivity.currentPage = position + 1;
    }
}
