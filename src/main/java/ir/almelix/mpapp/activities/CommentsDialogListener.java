/*
 * Handles the buttons of a dialog opened by OpenCommentDialogListener, reaching the comments
 * activity through that owner. Cancelling finishes the comments screen, confirming launches an
 * IntentLauncher built from that screen's root layout, host activity, session and config with the
 * code "105", and dismissing does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class CommentsDialogListener implements DialogHelper.DialogCallback {

    public final OpenCommentDialogListener owner;

    public CommentsDialogListener(OpenCommentDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.commentsActivity.finish();
    }

    @Override
    public void onConfirm() {
        new IntentLauncher(
                owner.commentsActivity.bindings.rootLayout,
                owner.commentsActivity.hostActivity,
                owner.commentsActivity.sessionManager,
                owner.commentsActivity.rootConfig
        ).launch("105", "");
    }

    @Override
    public void onDismiss() {

    }
}
