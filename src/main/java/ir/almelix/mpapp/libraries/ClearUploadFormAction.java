/*
 * Resets an upload form to its empty state when clicked. It clears the chosen-file text, hides the
 * close icon and shows the upload icon, and puts the select-file prompt back in the upload area.
 * It also hides the play/pause control, re-enables the form layout and aligns the background row
 * to the start. All views are given once in the constructor and kept as final fields, so each
 * instance acts on one form.
 */
package ir.almelix.mpapp.libraries;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.models.AppText;

import listeners.ClickAction;

public final class ClearUploadFormAction extends ClickAction {

    public final TextView textView;
    public final TextView textUploadArea;
    public final IconicsImageView close;
    public final IconicsImageView upload;
    public final AppText texts;
    public final IconicsImageView playpause;
    public final LinearLayout layout;
    public final LinearLayout bg1;
    public ClearUploadFormAction(
            TextView textView,
            IconicsImageView close,
            IconicsImageView upload,
            TextView textUploadArea,
            AppText texts,
            IconicsImageView playpause,
            LinearLayout layout,
            LinearLayout bg1
    ) {
        this.textView = textView;
        this.textUploadArea = textUploadArea;
        this.close = close;
        this.upload = upload;
        this.texts = texts;
        this.playpause = playpause;
        this.layout = layout;
        this.bg1 = bg1;
    }

    @Override
    public final void onClick() {
        textView.setText("");
        close.setVisibility(View.GONE);
        upload.setVisibility(View.VISIBLE);
        // The prompt is read from AppText at click time, so it follows whatever strings that
        // object holds then.
        String selectFile = texts.getSelectFile();
        textUploadArea.setText(selectFile);
        playpause.setVisibility(View.GONE);
        layout.setEnabled(true);
        bg1.setGravity(Gravity.START);
    }
}
