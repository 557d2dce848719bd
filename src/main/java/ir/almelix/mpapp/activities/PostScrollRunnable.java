/*
 * Scrolls the post screen's scroll view to a post row's top minus one third of the display height,
 * plus the top of the given text view's parent.
 */
package ir.almelix.mpapp.activities;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.almelix.mpapp.models.postrow.PostRowModel;

public final class PostScrollRunnable implements Runnable {
    public final PostActivity postActivity;
    public final PostRowModel postRow;
    public final TextView textView;

    public PostScrollRunnable(PostActivity postActivity, PostRowModel postRow, TextView textView) {
        this.postActivity = postActivity;
        this.postRow = postRow;
        this.textView = textView;
    }

    @Override
    public void run() {
        // The height is that of the whole display from system resources, not the scroll view.
        // Example: 1800 px gives off 600, and a row top of 2000 with a parent top of 300 gives
        // scroll Y 2000 - 600 + 300 = 1700.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int off = height / 3;

        int relTop = this.postRow.getView().getTop();
        int targetY = relTop - off;

        targetY += ((ViewGroup) this.textView.getParent()).getTop();

        this.postActivity.binding.scrollView60.setScrollY(targetY);
    }
}
