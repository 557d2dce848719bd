/*
 * Opens a system file picker for a ticket attachment; the chosen file returns to the host activity
 * under request code 10103.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtil;

import listeners.ClickAction;

public final class TicketAttachmentAction extends ClickAction {
public final TicketShowActivity activity;
public TicketAttachmentAction(TicketShowActivity activity) {this.activity = activity;}
@Override
public final void onClick() {
Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
chooseFile.setType("*/*");
// With no configured formats, the picker accepts any type. Otherwise each comma-separated entry is
// trimmed and mapped through AppUtil.getMimeType, e.g. "pdf, jpg" yields "pdf" and "jpg" before
// mapping.
if (!activity.appConfig.getTicketsAttachmentFormats().equals("")) {
String[] formats = activity.appConfig.getTicketsAttachmentFormats().split(",");
String[] mimeTypes = new String[formats.length];
for (int i = 0; i < formats.length; i++) {
String modifiedFormatItem = formats[i].trim();
modifiedFormatItem = AppUtil.getMimeType(modifiedFormatItem);
mimeTypes[i] = modifiedFormatItem;
}
chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
}
activity.hostActivity.startActivityForResult(Intent.createChooser(chooseFile, "Select File"), 10103);
}
}
