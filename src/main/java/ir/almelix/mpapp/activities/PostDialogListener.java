/*
 * Dialog callback for the post screen. Confirming closes the activity with finish, while
 * cancelling or dismissing leaves it open and unchanged.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class PostDialogListener implements DialogHelper.DialogCallback {
    public final PostActivity activity;

    public PostDialogListener(PostActivity activity) { this.activity = activity; }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override public void onCancel() {}
    @Override public void onDismiss() {}
}
