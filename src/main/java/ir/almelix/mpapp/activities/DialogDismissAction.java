/*
 * A click action that dismisses the dialog it was built with, every time it is clicked.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import listeners.ClickAction;

public final class DialogDismissAction
extends ClickAction {
    public final Dialog dialog;

    public DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        this.dialog.dismiss();
    }
}
