/*
 * Dialog callbacks reached through a CreateTicketClickListener owner. Cancel finishes the owner's
 * TicketsActivity and dismiss does nothing. Confirm calls an IntentLauncher, built from that
 * activity's root layout, activityRef, session and root config, with "105" and an empty second
 * argument.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class TicketsDialogListener
implements DialogHelper.DialogCallback {
    public final CreateTicketClickListener owner;

    public TicketsDialogListener(CreateTicketClickListener createTicketClickListener) {
        this.owner = createTicketClickListener;
    }

    @Override
    public final void onCancel() {
        this.owner.activity.finish();
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onConfirm() {
        TicketsActivity ticketsActivity = this.owner.activity;
        new IntentLauncher(ticketsActivity.hooks.rootLayout, ticketsActivity.activityRef, ticketsActivity.session, ticketsActivity.rootConfig).launch("105", "");
    }
}
