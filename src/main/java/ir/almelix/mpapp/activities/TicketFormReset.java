package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import listeners.ClickAction;

public final class TicketFormReset extends ClickAction {
    public final TicketShowActivity activity;

    public TicketFormReset(TicketShowActivity activity) { this.activity = activity; }

    /**
     * Returns the attachment area to its no-file state and re-enables sending.
     */
    @Override
    public void onClick() {
        activity.binding.selectedFilePath.setText("");
        activity.binding.removeFileButton.setVisibility(View.GONE);
        activity.binding.attachIcon.setVisibility(View.VISIBLE);
        activity.binding.selectFileText.setText(activity.appText.getSelectFile());
        activity.binding.filePreview.setVisibility(View.GONE);
        activity.binding.sendButton.setEnabled(true);
        activity.binding.selectFileLayout.setGravity(Gravity.START);
    }
}
