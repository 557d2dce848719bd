/*
 * When run, scrolls PostActivity's scroll view back to its top-left corner, unless the host
 * activity has already been destroyed.
 */
package ir.almelix.mpapp.activities;

public final class PostLayoutRunnable implements Runnable {
    public final PostDelayedRefreshAction owner;

    public PostLayoutRunnable(PostDelayedRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PostDelayedRefreshAction owner = this.owner;
        if (owner.activity.hostActivity.isDestroyed()) return;
        PostActivity activity = owner.activity;
        activity.binding.scrollView60.setScrollX(0);
        activity.binding.scrollView60.setScrollY(0);
    }
}
