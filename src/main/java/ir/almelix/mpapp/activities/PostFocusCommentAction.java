/*
 * A click action that opens the comment input on PostActivity. It dismisses the progress dialog,
 * shows the input row, clears and focuses the text field, and posts CommentInputShowRunnable to
 * run on the UI thread after 200 ms.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import listeners.ClickAction;

public final class PostFocusCommentAction
extends ClickAction {
    public final PostActivity activity;

    public PostFocusCommentAction(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick() {
        PostActivity postActivity = this.activity;
        PostActivity.dismissProgressDialog(postActivity);
        postActivity.binding.linearLayout27.setVisibility(View.VISIBLE);
        postActivity.binding.editText26.setText("");
        postActivity.binding.editText26.requestFocus();
        postActivity.binding.editText26.postDelayed(new CommentInputShowRunnable(this), 200L);
    }
}
