/*
 * Opens the system content picker for a ticket attachment and returns the choice to the tickets
 * activity under request code 10102. Any file type is allowed unless the app config lists
 * attachment formats, in which case the picker is limited to their MIME types.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtil;

import listeners.ClickAction;

public final class AttachmentPickAction extends ClickAction {
    public final TicketsActivity activity;

    public AttachmentPickAction(TicketsActivity ticketsActivity) {
        this.activity = ticketsActivity;
    }

    @Override
    public final void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Restrict the picker to the configured attachment formats, if any
        if (!activity.appConfig.getTicketsAttachmentFormats().equals("")) {
            String[] elements = activity.appConfig.getTicketsAttachmentFormats().split(",");
            String[] mimeTypes = new String[elements.length];
            for (int i = 0; i < elements.length; i++) {
                String mimeType = AppUtil.getMimeType(elements[i].trim());
                mimeTypes[i] = mimeType;
            }

            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        activity.activityRef.startActivityForResult(Intent.createChooser(intent, "Select File"), 10102);
    }
}
