/*
 * Closes the download dialog activity, first cancelling and removing its download through
 * DownloadHelper when one is recorded.
 */
package ir.almelix.mpapp.activities;

import downloader.DownloadHelper;
import listeners.ClickAction;

public final class DownloadDialogCloseAction extends ClickAction {

    public final DownloadDialogActivity activity;

    public DownloadDialogCloseAction(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        // A downloadId of 0 is treated as no download, so only finish runs.
        if (activity.downloadId != 0) {
            DownloadHelper.cancelDownload(activity.downloadId);
            DownloadHelper.removeDownload(activity.downloadId);
        }
        activity.finish();
    }
}
