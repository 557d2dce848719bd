package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import listeners.ClickAction;

/**
 * Clears the chosen attachment and returns the attach row to its idle state: prompt text, icon,
 * enabled button and start gravity.
 */
public final class TicketsResetAction extends ClickAction {
public final TicketsActivity activity;
public TicketsResetAction(TicketsActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.attachmentRow.attachmentUrlText.setText("");
activity.attachmentRow.attachmentDoneIcon.setVisibility(View.GONE);
activity.attachmentRow.attachIcon.setVisibility(View.VISIBLE);
activity.attachmentRow.attachText.setText(activity.appText.getSelectFile());
activity.attachmentRow.attachLoading.setVisibility(View.GONE);
activity.attachmentRow.attachButton.setEnabled(true);
activity.attachmentRow.attachLayout.setGravity(Gravity.START);
}
}
