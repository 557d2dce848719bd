/*
 * Works in two steps. onClick registers a GetContent result callback under the tag and opens the
 * picker for any MIME type. upload then receives the chosen Uri and resolves it to a File. A file
 * over the size limit or in a format not allowed gets a toast. Otherwise the file input switches
 * to its loading state, and the file goes to OnlineDAO.uploadFile with a GatewayResultCallback
 * bound to that input's own views.
 */
package ir.almelix.mpapp.libraries;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.GatewayResultCallback;
import ir.almelix.mpapp.models.AppConfig;
import listeners.ClickAction;

/**
 * The file picker of the bank transfer form: picks a file (the tag, also set on the form's file
 * input, keys the pick), checks it against the config's size (MB) and format limits and uploads
 * it; GatewayResultCallback shows the outcome in the form.
 */
public final class SelectAttachmentClickListener extends ClickAction {
    public final DialogHelper helper;
    public final AppConfig config;
    public final String tag;

    public SelectAttachmentClickListener(DialogHelper helper, AppConfig config, String tag) {
        this.helper = helper;
        this.config = config;
        this.tag = tag;
    }

    @Override
    public void onClick() {
        // The tag is the registry key, so every click registers under the same key, and the result
        // goes to the callback registered most recently.
        helper.activity.getActivityResultRegistry()
                .register(tag, new ActivityResultContracts.GetContent(), this::upload)
                .launch("*/*");
    }

    private void upload(Uri uri) {
        // GetContent delivers null when the user leaves the picker without choosing a file, and
        // nothing changes in that case.
        if (uri == null) {
            return;
        }
        // This cast holds only when the dialog's activity is a GatewayActivity. Its appText,
        // onlineDAO and session are all used below.
        GatewayActivity gateway = (GatewayActivity) helper.activity;
        View input = helper.dialogView.findViewWithTag(tag);
        File file = AppUtil.getFileFromUri(gateway, uri);
        String name = file.getName();
        // Takes the text after the last dot and lower-cases it, so "Scan.PDF" gives "pdf". A name
        // with no dot yields the whole name, because lastIndexOf returns -1 and the substring
        // starts at 0.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        // The limit is in megabytes, so a max size of "5" allows up to 5 × 1024 × 1024 = 5,242,880
        // bytes. The long factors keep the product out of int range. An empty formats value skips
        // the extension check. Otherwise listContains must find the extension. Either failure
        // returns before any view changes.
        if (file.length() > AppUtil.toInt(config.getTransferMoneyAttachmentMaxSize()) * 1024L * 1024L
                || !(config.getTransferMoneyAttachmentFormats().equals("")
                || AppUtil.listContains(extension, config.getTransferMoneyAttachmentFormats()))) {
            AppUtil.showToast(gateway, gateway.appText.getTheUploadedFileSizeIsMoreThanLimit());
            return;
        }
        TextView fileText = input.findViewById(R.id.file_text);
        IconicsImageView fileIcon = input.findViewById(R.id.file_ic);
        AVLoadingIndicatorView fileLoading = input.findViewById(R.id.file_loading);
        LinearLayout fileWrapper = input.findViewById(R.id.file_wrapper);
        // Shows the picked file's name, then swaps the icon for the spinner and disables the
        // wrapper while the upload is in flight.
        fileText.setText(name);
        fileIcon.setVisibility(View.GONE);
        fileLoading.setVisibility(View.VISIBLE);
        fileWrapper.setEnabled(false);
        // The upload is sent under the session's user id. Every view handed to the callback is
        // looked up inside this one tagged input, so each file input in the dialog gets its own
        // outcome.
        gateway.onlineDAO.uploadFile(gateway.session.getUserId(), file, new GatewayResultCallback(gateway,
                input.findViewById(R.id.file_val), input.findViewById(R.id.file_delete),
                input.findViewById(R.id.file_upload_check), fileLoading, fileWrapper, fileText, fileIcon,
                input.findViewById(R.id.file_text_wrapper)));
    }
}
