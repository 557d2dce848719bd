package ir.almelix.mpapp.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard on the find-in-page field once its bar is shown.
 */
public final class CommentInputShowRunnable implements Runnable {
    public final PostFocusCommentAction action;

    public CommentInputShowRunnable(PostFocusCommentAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        PostActivity activity = action.activity;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the input method
        // may treat it as a weaker request.
        imm.showSoftInput(activity.binding.editText26, InputMethodManager.SHOW_IMPLICIT);
    }
}
