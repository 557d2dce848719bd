/*
 * On a tap, builds a get-content intent that accepts any file type, narrows it to the configured
 * attachment formats when some are set, and starts a chooser for it through the host's base
 * activity.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

/**
 * Picks the file of a form order reply. The pick returns to FormOrderActivity.onActivityResult
 * with request code 10103, which uploads it.
 */
public final class FormOrderAttachmentAction extends ClickAction {
    public final FormOrderActivity activity;

    public FormOrderAttachmentAction(FormOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        if (!activity.appConfig.getTicketsAttachmentFormats().equals("")) {
            String[] formats = activity.appConfig.getTicketsAttachmentFormats().split(",");
            String[] mimeTypes = new String[formats.length];
            for (int i = 0; i < formats.length; i++) {
                mimeTypes[i] = AppUtil.getMimeType(formats[i].trim());
            }
            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        activity.baseActivity.startActivityForResult(Intent.createChooser(chooseFile, "Select File"), 10103);
    }
}
