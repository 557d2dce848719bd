/*
 * Takes the result of a file pick for a form field and uploads the file into that field's row.
 * onActivityResult checks the file's size against a limit from the host activity's intent, finds
 * the row by its tag and puts it into a loading state that shows the file name. uploadFile then
 * sends the file through the form's OnlineDAO and, from the callback, either marks the row as
 * uploaded or puts it back to its pick prompt. Both methods look up the row's views by fixed ids,
 * so the row's layout must contain every one of them.
 */
package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The result side of FormFilePickAction, for every screen that renders forms through a FormContext
 * (the home and the post screen): the picked file is uploaded into its field's row.
 */
public final class FormFileUpload {

    /**
     * maxSize and layoutTag come from the host activity's own intent, not from the result data, so
     * they must be set there before the picker opens. maxSize is a count of megabytes, with 50 as
     * the default: 50 gives 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static void onActivityResult(FormContext form, int requestCode, int resultCode, Intent data) {
        // Only an OK result with data for request code 10101 starts an upload.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK && data != null) {
            AppCompatActivity hostActivity = form.activity;
            AppText appText = form.appText;
            Uri fileUri = data.getData();
            Intent intent = hostActivity.getIntent();
            String maxSize = intent.getStringExtra("maxSize");
            String layoutTag = intent.getStringExtra("layoutTag");
            int maxFileSize = AppUtil.parseIntOrDefault(50, maxSize);
            int maxBytes = maxFileSize * 1024 * 1024;
            try {
                long bytesRead = AppUtil.getFileSize(hostActivity, fileUri);
                if (bytesRead > maxBytes) {
                    AppUtil.showToast(hostActivity, appText.getTheUploadedFileSizeIsMoreThanLimit());
                    return;
                }

                // The row is searched by its tag under form_fields_root. If no row has that tag,
                // nothing changes and no upload starts.
                LinearLayout wrapper1 = hostActivity.findViewById(R.id.form_fields_root);
                LinearLayout root = wrapper1.findViewWithTag(layoutTag);
                if (root != null) {
                    LinearLayout wrapper = root.findViewById(R.id.file_wrapper);
                    LinearLayout textWrapper = root.findViewById(R.id.file_text_wrapper);
                    // Disabling the wrapper keeps the row from being picked again while the upload
                    // runs.
                    wrapper.setEnabled(false);
                    TextView text = wrapper.findViewById(R.id.file_text);
                    AVLoadingIndicatorView loading = wrapper.findViewById(R.id.file_loading);
                    IconicsImageView icon = wrapper.findViewById(R.id.file_ic);
                    String fileName = AppUtil.formatFileName(AppUtil.getFileName(hostActivity, fileUri));
                    // The gravity is set to END here and set back to START by onError.
                    textWrapper.setGravity(Gravity.END);
                    text.setText(fileName);
                    icon.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    uploadFile(form, root, fileUri);
                }
            } catch (IOException e) {
                // An IOException is only printed, and the user sees no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * root must be the field's row, because every view is looked up inside it. The views are found
     * once here and then used by both callbacks.
     */
    public static void uploadFile(FormContext form, LinearLayout root, Uri fileUri) {
        AppCompatActivity hostActivity = form.activity;
        AppText appText = form.appText;
        File file = AppUtil.getFileFromUri(hostActivity, fileUri);
        LinearLayout wrapper = root.findViewById(R.id.file_wrapper);
        LinearLayout textWrapper = root.findViewById(R.id.file_text_wrapper);
        AVLoadingIndicatorView loading = root.findViewById(R.id.file_loading);
        IconicsImageView check = root.findViewById(R.id.file_upload_check);
        IconicsImageView remove = root.findViewById(R.id.file_delete);
        IconicsImageView icon = root.findViewById(R.id.file_ic);
        TextView text = root.findViewById(R.id.file_val);
        TextView uploadedFileName = root.findViewById(R.id.file_text);
        form.onlineDao.uploadFile(form.sessionManager.getUserId(), file, new OnlineDAO.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                // The returned URL goes into file_val. file_text keeps the file name shown while
                // the upload ran.
                text.setText(fileUrl);
                check.setVisibility(View.VISIBLE);
                remove.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                // After a success the wrapper stays disabled, so the row takes no new pick.
                wrapper.setEnabled(false);
            }

            @Override
            public void onError(SimpleError error) {
                error.getErrorMessage();
                check.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                // onError undoes what onActivityResult set: the prompt text, the file icon, an
                // enabled wrapper and START gravity.
                uploadedFileName.setText(appText.getSelectFile());
                icon.setVisibility(View.VISIBLE);
                AppUtil.showToast(hostActivity, error.getErrorMessage());
                wrapper.setEnabled(true);
                textWrapper.setGravity(Gravity.START);
            }
        });
    }
}
