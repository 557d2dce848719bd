/*
 * Dismisses the dialog and then calls onConfirm on the optional callback, for example a
 * DownloadDialogCallback, which opens this app's system settings page.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import listeners.ClickAction;

public final class DismissDialogOpenSettingsAction extends ClickAction {
    public final Dialog dialog;
    public final DialogHelper.DialogCallback callback;

    public DismissDialogOpenSettingsAction(Dialog dialog, DialogHelper.DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick() {

        dialog.dismiss();

        if (callback != null)
            callback.onConfirm();

    }
}
