/*
 * Click action that closes the dialog it was built with and does nothing else.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import listeners.ClickAction;

public final class DismissDialogAction extends ClickAction {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        dialog.dismiss();
    }
}
