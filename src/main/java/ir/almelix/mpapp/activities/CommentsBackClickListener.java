/*
 * A ClickAction that ends the CommentsActivity it was built with by calling finish(), so the
 * screen below it is shown again.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

/**
 * The comments screen's back icon: closes the screen.
 */
public final class CommentsBackClickListener extends ClickAction {
    public final CommentsActivity activity;

    public CommentsBackClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
