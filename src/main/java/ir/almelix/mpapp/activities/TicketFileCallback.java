/*
 * Updates the ticket screen's attachment UI after a file upload. Success puts the returned file
 * URL into messageText, which CaptchaSubmitAction2 later sends as the reply message. It also shows
 * the file row and remove button and disables fileButton. Failure shows the error in a toast and
 * resets the upload controls.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.core.view.GravityCompat;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SimpleError;

public final class TicketFileCallback implements OnlineDAO.UploadCallback {

    public final TicketShowActivity activity;

    public TicketFileCallback(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String fileUrl) {
        // The binding can be null by the time the upload finishes, so view updates are skipped in
        // that case.
        if (activity.binding != null) {
            activity.binding.messageText.setText(fileUrl);
            activity.binding.fileNameRow.setVisibility(View.VISIBLE);
            activity.binding.removeButton.setVisibility(View.VISIBLE);
            activity.binding.uploadProgress.setVisibility(View.GONE);
            activity.binding.fileButton.setEnabled(false);
        }
    }

    @Override
    public final void onError(SimpleError error) {
        error.getErrorMessage();
        // Reset upload UI so user can retry
        AppUtil.showToast(activity.context, error.getErrorMessage());
        if (activity.binding != null) {
            activity.binding.fileNameRow.setVisibility(View.GONE);
            activity.binding.uploadProgress.setVisibility(View.GONE);
            activity.binding.uploadButtonText.setText(activity.appText.getSelectFile());
            activity.binding.uploadButton.setVisibility(View.VISIBLE);
            activity.binding.fileButton.setEnabled(true);
            // Restore start alignment
            activity.binding.uploadLabel.setGravity(GravityCompat.START);
        }
    }
}
