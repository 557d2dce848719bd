/*
 * Scrolls the post screen's scroll view to a post row's top minus one third of the display height,
 * and does nothing once the host activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.content.res.Resources;

import ir.almelix.mpapp.models.postrow.PostRowModel;

public final class PostScrollRunnableAlt implements Runnable {
    public final PostActivity postActivity;
    public final PostRowModel postRow;

    public PostScrollRunnableAlt(PostActivity postActivity, PostRowModel postRow) {
        this.postActivity = postActivity;
        this.postRow = postRow;
    }

    @Override
    public void run() {
        if (!this.postActivity.hostActivity.isDestroyed()) {
            int off = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            // Example: a 2400 px display gives off 800, so a row top of 3000 gives scroll Y 2200
            // and a row top of 500 gives -300.
            int targetY = this.postRow.getView().getTop() - off;
            this.postActivity.binding.scrollView60.setScrollY(targetY);
        }
    }
}
