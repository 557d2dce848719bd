package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Answer to "cancel the download?": cancel stops and removes the download and closes the screen;
 * resume leaves it running.
 */
public final class DownloadCancelListener implements DialogHelper.DialogCallback {

    public final DownloadDialogAction action;

    public DownloadCancelListener(DownloadDialogAction action) {
        this.action = action;
    }

    @Override
    public void onConfirm() {
        new DownloadDialogCloseAction(action.activity).onClick();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
