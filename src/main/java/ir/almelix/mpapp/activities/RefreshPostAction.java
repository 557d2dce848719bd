/*
 * On click, dismisses the post activity's progress dialog, then schedules DelayedPostRunnable to
 * run 300 ms later.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;

import listeners.ClickAction;

public final class RefreshPostAction extends ClickAction {

    public final PostActivity activity;

    public RefreshPostAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {

        // Delay in milliseconds between dismissing the dialog and running DelayedPostRunnable.
        int delay = 300;

        PostActivity.dismissProgressDialog(activity);

        // Created without a Looper, so it binds to the calling thread's looper, which here is the
        // UI thread that delivers the click.
        Handler handler = new Handler();

        handler.postDelayed(new DelayedPostRunnable(activity), delay);

    }
}
