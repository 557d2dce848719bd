/*
 * Opens the system chooser for any file type, and first writes the tapped field's tag and the
 * configured size limit onto the host activity's own intent. FormFileUpload.onActivityResult reads
 * both back when request 10101 returns.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;

import listeners.ClickAction;

/**
 * Picks the file of a form's file field. The screen's own intent carries the field's row tag and
 * the size limit (MB, the attachment limit of the config) to its onActivityResult (request code
 * 10101), which finds the row by the tag and uploads the file into it.
 */
public final class FormFilePickAction extends ClickAction {
    public final FormContext owner;
    public final String layoutTag;

    public FormFilePickAction(FormContext owner, String layoutTag) {
        this.owner = owner;
        this.layoutTag = layoutTag;
    }

    @Override
    public void onClick() {
        // Both extras sit on one shared intent, so each pick overwrites them, and a returning
        // result always goes to the field tapped last.
        owner.activity.getIntent().putExtra("maxSize", owner.appSettings.getTicketsAttachmentMaxSize());
        owner.activity.getIntent().putExtra("layoutTag", layoutTag);
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        owner.activity.startActivityForResult(Intent.createChooser(chooseFile, "Select File"), 10101);
    }
}
