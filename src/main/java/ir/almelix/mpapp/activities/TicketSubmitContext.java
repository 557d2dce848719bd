/*
 * Checks and sends a new ticket from the dialog of a TicketsActivity. The subject comes from the
 * dialog; the message and attachment come from the screen's attachmentRow. Once both fields are
 * filled, it swaps the send button for a loader and hands the trimmed message to the screen's
 * string parser. The parser's result goes to a TicketSubmitParser that carries the subject and the
 * attachment.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

/**
 * The send button of the new-ticket dialog: the subject and the message must be filled; the
 * message then goes through the string parser and TicketSubmitParser opens the ticket.
 */
public final class TicketSubmitContext extends ClickAction {

    public final TicketsActivity ticketsActivity;
    public final Dialog dialog;

    public TicketSubmitContext(TicketsActivity ticketsActivity, Dialog dialog) {
        this.ticketsActivity = ticketsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        // The keyboard is hidden before either outcome.
        AppUtil.hideKeyboard(ticketsActivity.activityRef);
        EditText subjectInput = dialog.findViewById(R.id.subject_et);
        // Only the subject and the message must have text, as AppUtil.hasText judges it; the
        // attachment is not checked.
        if (!AppUtil.hasText(subjectInput) || !AppUtil.hasText(ticketsActivity.attachmentRow.replyEt)) {
            // Shown over the dialog; nothing is sent.
            AppUtil.showSnackbar(ticketsActivity.appConfig, ticketsActivity.activityRef, (ViewGroup) dialog.getWindow().getDecorView(), ticketsActivity.appText.getFieldsCantBeEmpty());
            return;
        }
        // TicketSubmitParser brings the send button back when the server answers.
        ticketsActivity.attachmentRow.loading.setVisibility(View.VISIBLE);
        ticketsActivity.attachmentRow.submitCard.setVisibility(View.GONE);
        String subject = PlayerFactoryHelper.getTrimmedText(subjectInput);
        // The attachment is whatever text fileVal holds, trimmed.
        String attachment = ticketsActivity.attachmentRow.fileVal.getText().toString().trim();
        // The screen's stringParser must already exist at this point.
        ticketsActivity.stringParser.parse(PlayerFactoryHelper.getTrimmedText(ticketsActivity.attachmentRow.replyEt),
                new TicketSubmitParser(this, subject, attachment));
    }
}
