/*
 * A click action for the comments screen's write button. It chooses between the new-comment dialog
 * and a login prompt, based on the session and the guest-comment config flag.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

import listeners.ClickAction;

/**
 * The comments screen's write button: opens the dialog for a new comment, or, for a guest when
 * the config does not allow guest comments, the login prompt (CommentsDialogListener).
 */
public final class OpenCommentDialogListener extends ClickAction {
    public final CommentsActivity commentsActivity;

    public OpenCommentDialogListener(CommentsActivity commentsActivity) {
        this.commentsActivity = commentsActivity;
    }

    @Override
    public void onClick() {
        CommentsActivity activity = commentsActivity;
        // Only the exact value "1" lets guests write, and a logged-in user always gets the dialog.
        if (activity.sessionManager.isLoggedIn() || activity.appConfig.getCommentAllowedForGuest().equals("1")) {
            CommentsActivity.showSendCommentDialog(activity, false, "", 0);
        } else {
            // The prompt's buttons are handled by CommentsDialogListener, which receives this
            // action so it can reach the screen.
            new DialogHelper(activity.bindings.rootLayout, activity.hostActivity, activity.sessionManager, activity.rootConfig)
                    .show(false, activity.appText.getError(), activity.appText.getYouNeedLoginToAccessThis(),
                            activity.appText.getLogin(), activity.appText.getCancel(), "",
                            new CommentsDialogListener(this));
        }
    }
}
