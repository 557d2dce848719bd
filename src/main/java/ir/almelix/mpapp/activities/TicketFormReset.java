/*
 * Click handler that clears the ticket form's message and file selection through the activity's
 * binding.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import listeners.ClickAction;

public final class TicketFormReset extends ClickAction {
    public final TicketShowActivity activity;

    public TicketFormReset(TicketShowActivity activity) { this.activity = activity; }

    /**
     * Returns the attachment area to its no-file state and re-enables picking a file.
     */
    @Override
    public void onClick() {
        // The message text is emptied too, so the whole form goes back to blank, not just the
        // attachment row.
        activity.binding.messageText.setText("");
        activity.binding.removeButton.setVisibility(View.GONE);
        activity.binding.uploadButton.setVisibility(View.VISIBLE);
        activity.binding.uploadButtonText.setText(activity.appText.getSelectFile());
        activity.binding.fileNameRow.setVisibility(View.GONE);
        activity.binding.fileButton.setEnabled(true);
        // The upload label goes back to start alignment along with the rest of the attachment row.
        activity.binding.uploadLabel.setGravity(Gravity.START);
    }
}
