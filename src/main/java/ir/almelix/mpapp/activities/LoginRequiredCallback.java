/*
 * Handles the buttons of the login dialog raised from a comment reply, and reaches the comments
 * screen through the CommentReplyListener that created it.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * The login prompt of a guest's reply: Login opens the login screen (intent type "105"), Cancel
 * closes the comments screen, as the screen's other login prompts do.
 */
public final class LoginRequiredCallback implements DialogHelper.DialogCallback {
    public final CommentReplyListener owner;

    public LoginRequiredCallback(CommentReplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        CommentsActivity activity = owner.activity;
        // The launcher is built from the comments screen's root view, host activity, session and
        // config.
        new IntentLauncher(activity.bindings.rootLayout, activity.hostActivity, activity.sessionManager, activity.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }

    @Override
    public void onDismiss() {
    }
}
