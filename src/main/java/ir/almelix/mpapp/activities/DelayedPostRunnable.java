/*
 * Calls recreate() on the post screen's hostActivity so the activity is rebuilt with the changed
 * theme, font or size, after checking isDestroyed() first.
 */
package ir.almelix.mpapp.activities;

/**
 * Rebuilds the post screen (after a theme, font or font-size change), unless it has been closed
 * in the meantime.
 */
public final class DelayedPostRunnable implements Runnable {
    public final PostActivity activity;

    public DelayedPostRunnable(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Calling recreate on a destroyed activity would act on a screen that is gone, so the
        // check is made at run time, not at the time the runnable is created.
        if (!activity.hostActivity.isDestroyed()) {
            activity.hostActivity.recreate();
        }
    }
}
