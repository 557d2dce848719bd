/*
 * Closes the post screen by finishing its activity when the bound view is clicked.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PostFinishAction extends ClickAction {

    public final PostActivity activity;

    public PostFinishAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        activity.finish();
    }
}
