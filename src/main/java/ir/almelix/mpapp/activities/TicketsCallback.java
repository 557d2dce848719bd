/*
 * Receives the outcome of an OnlineDAO upload for the tickets screen and sets the activity's
 * attachment row to match. On error, it shows the message as a toast and resets the row to its
 * select-file state, re-enabling the file box. On success, it stores the returned path in fileVal,
 * shows the check and delete icons, hides the loader and disables the file box so it stops taking
 * clicks.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SimpleError;

public final class TicketsCallback implements OnlineDAO.UploadCallback {

    public final TicketsActivity activity;

    public TicketsCallback(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SimpleError simpleError) {

        simpleError.getErrorMessage();
        AppUtil.showToast(activity.contextActivity, simpleError.getErrorMessage());
        // If attachmentRow is null, an error still produces the toast but no view changes; a
        // success then does nothing at all.
        if (activity.attachmentRow != null) {
            activity.attachmentRow.fileUploadCheck.setVisibility(View.GONE);
            activity.attachmentRow.fileLoading.setVisibility(View.GONE);
            activity.attachmentRow.fileText.setText(activity.appText.getSelectFile());
            activity.attachmentRow.fileIc.setVisibility(View.VISIBLE);
            activity.attachmentRow.fileWrapper.setEnabled(true);
            activity.attachmentRow.fileTextWrapper.setGravity(Gravity.START);
        }
    }

    @Override
    public void onSuccess(String path) {

        if (activity.attachmentRow != null) {
            activity.attachmentRow.fileVal.setText(path);
            activity.attachmentRow.fileUploadCheck.setVisibility(View.VISIBLE);
            activity.attachmentRow.fileDelete.setVisibility(View.VISIBLE);
            activity.attachmentRow.fileLoading.setVisibility(View.GONE);
            activity.attachmentRow.fileWrapper.setEnabled(false);
        }
    }
}
