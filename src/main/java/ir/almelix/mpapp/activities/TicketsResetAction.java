/*
 * Puts the ticket attachment row back to its empty state. The stored file value is blanked, the
 * delete button and upload check are hidden, and the file icon and select-file label return. The
 * row is enabled again and its text is aligned to the start.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import listeners.ClickAction;

public final class TicketsResetAction extends ClickAction {
public final TicketsActivity activity;
public TicketsResetAction(TicketsActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.attachmentRow.fileVal.setText("");
activity.attachmentRow.fileDelete.setVisibility(View.GONE);
activity.attachmentRow.fileIc.setVisibility(View.VISIBLE);
activity.attachmentRow.fileText.setText(activity.appText.getSelectFile());
activity.attachmentRow.fileUploadCheck.setVisibility(View.GONE);
activity.attachmentRow.fileWrapper.setEnabled(true);
activity.attachmentRow.fileTextWrapper.setGravity(Gravity.START);
}
}
