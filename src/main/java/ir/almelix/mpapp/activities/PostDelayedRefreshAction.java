/*
 * On click, dismisses the post screen's progress dialog, then runs PostLayoutRunnable 300
 * milliseconds later through a Handler on the clicking thread's looper.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;

import listeners.ClickAction;

public final class PostDelayedRefreshAction extends ClickAction {

    public final PostActivity activity;

    public PostDelayedRefreshAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        PostActivity.dismissProgressDialog(activity);
        new Handler().postDelayed(new PostLayoutRunnable(this), 300);
    }
}
