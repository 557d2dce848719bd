/*
 * Bundles a DialogHelper with the Dialog it belongs to as a DialogCloseHandler.CloseCallback; the
 * class declares no methods and only stores the two references.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import dialogs.DialogCloseHandler;

public final class DialogActionListener
        implements DialogCloseHandler.CloseCallback {

    public final DialogHelper host;
    public final Dialog dialog;

    public DialogActionListener(DialogHelper host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

}
