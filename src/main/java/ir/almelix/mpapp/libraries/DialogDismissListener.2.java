package ir.almelix.mpapp.libraries;

import android.content.DialogInterface;

import dialogs.DialogCloseHandler;

public final class DialogDismissListener
        implements DialogInterface.OnDismissListener {

    public final DialogHelper dialogHost;

    public DialogDismissListener(DialogHelper dialogHost) {
        this.dialogHost = dialogHost;
    }

    /**
     * Any way the dialog is dismissed runs the host's close handler. A null handler means there is
     * nothing to notify.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogCloseHandler closeHandler = dialogHost.closeHandler;
        if (closeHandler != null) {
            closeHandler.close();
        }
    }
}
