/*
 * Updates the attachment row of FormOrderActivity when an upload finishes. On success the row
 * shows the returned URL and the check and delete icons, and on error it goes back to its "select
 * file" state. Both paths first check that attachmentViews exists, so a result that arrives
 * without the row only toasts on error.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SimpleError;

public final class FormOrderFileListener implements OnlineDAO.UploadCallback {

        public FormOrderFileListener(FormOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(String url) {
            if (!(activity.attachmentViews == null)) {
                // The uploaded URL is kept in fileVal, and the wrapper is disabled so another file
                // cannot be picked until delete is used.
                activity.attachmentViews.fileVal.setText(url);
                activity.attachmentViews.fileUploadCheck.setVisibility(View.VISIBLE);
                activity.attachmentViews.fileDelete.setVisibility(View.VISIBLE);
                activity.attachmentViews.fileLoading.setVisibility(View.GONE);
                activity.attachmentViews.fileWrapper.setEnabled(false);
            }
        }

        @Override
        public final void onError(SimpleError simpleError) {
            simpleError.getErrorMessage();
            // The toast is shown even when attachmentViews is null.
            AppUtil.showToast(activity.activityRef, simpleError.getErrorMessage());
            if (!(activity.attachmentViews == null)) {
                activity.attachmentViews.fileUploadCheck.setVisibility(View.GONE);
                activity.attachmentViews.fileLoading.setVisibility(View.GONE);
                activity.attachmentViews.fileText.setText(activity.appText.getSelectFile());
                activity.attachmentViews.fileIc.setVisibility(View.VISIBLE);
                // Re-enables the wrapper and restores the icon and start gravity so a new file can
                // be chosen.
                activity.attachmentViews.fileWrapper.setEnabled(true);
                activity.attachmentViews.fileTextWrapper.setGravity(Gravity.START);
            }
        }

        public final FormOrderActivity activity;
    }
