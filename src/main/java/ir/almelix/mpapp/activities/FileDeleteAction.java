/*
 * Puts the reply dialog's file area back to its no-file state on a tap. It clears the file name,
 * hides the delete and uploaded marks, and shows the pick icon and the select-file prompt again.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import listeners.ClickAction;

/**
 * Removes the uploaded file of a form order reply: the reply dialog's file area returns to its
 * no-file state, so another file can be picked.
 */
public final class FileDeleteAction extends ClickAction {
    public final FormOrderActivity activity;

    public FileDeleteAction(FormOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.attachmentViews.fileVal.setText("");
        activity.attachmentViews.fileDelete.setVisibility(View.GONE);
        activity.attachmentViews.fileUploadCheck.setVisibility(View.GONE);
        activity.attachmentViews.fileIc.setVisibility(View.VISIBLE);
        activity.attachmentViews.fileText.setText(activity.appText.getSelectFile());
        // Re-enabled so the file area takes taps again after an upload had disabled it.
        activity.attachmentViews.fileWrapper.setEnabled(true);
        // The prompt goes back to start alignment, the way the no-file text is laid out.
        activity.attachmentViews.fileTextWrapper.setGravity(Gravity.START);
    }
}
