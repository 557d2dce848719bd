/*
 * Closes the given dialog and then, if a callback was supplied, calls its onCancel; with a null
 * callback the click only dismisses the dialog.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import listeners.ClickAction;

public final class DismissDialogCancelAction extends ClickAction {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;
    public DismissDialogCancelAction(Dialog dialog, DialogHelper.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick() {

        dialog.dismiss();

        if (callback != null){
            callback.onCancel();
        }

    }
}
