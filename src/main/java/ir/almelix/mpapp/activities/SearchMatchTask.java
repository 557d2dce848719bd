/*
 * A Runnable that holds the post screen and the query, queued to run later.
 */
package ir.almelix.mpapp.activities;

/**
 * After a find-in-page search, scrolls to its first match.
 */
public final class SearchMatchTask implements Runnable {
    public final PostActivity activity;
    public final String query;

    public SearchMatchTask(PostActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        // The task can run after the screen is gone, so a destroyed host is skipped.
        if (!activity.hostActivity.isDestroyed()) {
            PostActivity.scrollToMatch(activity, 1, query);
        }
    }
}
