/*
 * Forwards a dialog's dismissal to the close handler held by its DialogHelper, so the close logic
 * runs whichever way the dialog is dismissed.
 */
package ir.almelix.mpapp.libraries;

import android.content.DialogInterface;

import dialogs.DialogCloseHandler;

public final class DialogDismissHandler2 implements DialogInterface.OnDismissListener {

    public final DialogHelper dialogHost;

    public DialogDismissHandler2(DialogHelper dialogHost){
        this.dialogHost = dialogHost;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogCloseHandler dialogCloseHandler = this.dialogHost.closeHandler;
        // With no handler set, dismissal does nothing here.
        if (dialogCloseHandler != null) {
            dialogCloseHandler.close();
        }
    }
}
