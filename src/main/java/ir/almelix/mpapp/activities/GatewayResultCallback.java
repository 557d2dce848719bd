/*
 * Updates one file-upload row of the gateway screen once an upload finishes. The constructor keeps
 * the row's message text, icons, loading indicator, upload button, file name text, file icon and
 * container. onSuccess shows the server message and locks the upload button. onError puts the row
 * back to its select-file state and enables the button again, so another file can be tried.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.SimpleError;

public final class GatewayResultCallback implements OnlineDAO.UploadCallback {
public final GatewayActivity activity;
public final TextView messageView;
public final IconicsImageView errorIcon;
public final IconicsImageView successIcon;
public final AVLoadingIndicatorView loadingIndicator;
public final LinearLayout uploadButton;
public final TextView fileNameView;
public final IconicsImageView fileIcon;
public final LinearLayout fileContainer;
public GatewayResultCallback(
final GatewayActivity activity, TextView messageView, IconicsImageView errorIcon, IconicsImageView successIcon,
AVLoadingIndicatorView loadingIndicator, LinearLayout uploadButton, TextView fileNameView,
IconicsImageView fileIcon, LinearLayout fileContainer) {
this.activity = activity;
this.messageView = messageView;
this.errorIcon = errorIcon;
this.successIcon = successIcon;
this.loadingIndicator = loadingIndicator;
this.uploadButton = uploadButton;
this.fileNameView = fileNameView;
this.fileIcon = fileIcon;
this.fileContainer = fileContainer;
}
@Override
public final void onSuccess(String message) {
messageView.setText(message);
errorIcon.setVisibility(View.VISIBLE);
successIcon.setVisibility(View.VISIBLE);

loadingIndicator.setVisibility(View.GONE);
// Disabling the button keeps the finished upload from being sent a second time.
uploadButton.setEnabled(false);
}
@Override
public final void onError(SimpleError error) {
error.getErrorMessage();
errorIcon.setVisibility(View.GONE);
loadingIndicator.setVisibility(View.GONE);
String b = activity.appText.getSelectFile();
fileNameView.setText(b);
fileIcon.setVisibility(View.VISIBLE);

// The error text appears as a toast rather than in the row itself.
AppUtil.showToast(activity.context, error.getErrorMessage());
uploadButton.setEnabled(true);
// The label is aligned back to the start to match the restored select-file text.
fileContainer.setGravity(Gravity.START);
}
}
