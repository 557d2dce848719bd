/*
 * Click action that asks the user to confirm before a running download is cancelled. It builds a
 * DialogHelper from its DownloadDialogActivity's root layout, activity, session manager and root
 * config.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;
import ir.almelix.mpapp.libraries.DialogHelper;

public final class DownloadDialogAction extends ClickAction {

    public final DownloadDialogActivity activity;

    public DownloadDialogAction(DownloadDialogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        DialogHelper dialogHelper = new DialogHelper(activity.binding.rootLayout,
                activity.activity,
                activity.sessionManager,
                activity.rootConfig);
        // The button choices go to a DownloadCancelListener that is given this action, so it
        // reaches the same DownloadDialogActivity.
        dialogHelper.show(true,
                activity.appText.getAreYouSure(),
                "",
                activity.appText.getCancelDownload(),
                activity.appText.getResumeDownload(),
                "",
                new DownloadCancelListener(this));
    }
}
