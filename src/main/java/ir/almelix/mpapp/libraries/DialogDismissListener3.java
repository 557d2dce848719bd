/*
 * Closes a dialog on click and then, if a callback was supplied, calls its onConfirm.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import listeners.ClickAction;

public final class DialogDismissListener3 extends ClickAction {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public DialogDismissListener3(Dialog dialog, DialogHelper.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick() {
        // Dismissal comes first, so onConfirm runs with the dialog already closed, and a null
        // callback only dismisses.
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
