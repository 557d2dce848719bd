package ir.almelix.mpapp.activities;

import android.content.res.Resources;
import android.widget.TextView;

import ir.almelix.mpapp.models.postrow.PostRowModel;

/**
 * Scrolls the post screen's scrollView60 so that a chosen line of a row's text sits a third of the
 * way down the display. The target is the row view's top minus a third of the screen height, plus
 * that line's top within the text layout.
 */
public final class ScrollToLineRunnable implements Runnable {
        public final PostActivity activity;
        public final PostRowModel row;
        public final TextView textView;
        public final int lineIndex;

        public ScrollToLineRunnable(PostActivity activity,
                                    PostRowModel row,
                                    TextView textView,
                                    int lineIndex) {
            this.activity = activity;
            this.row = row;
            this.textView = textView;
            this.lineIndex = lineIndex;
        }

        @Override
        public final void run() {
            // Scroll so the line ends up a third of the way down the screen
            int thirdOfScreen = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            // Example: a 1920 px high screen gives 640; a row top of 2000 gives 1360, and a line
            // top of 90 scrolls to 1450.
            int paddingTop = row.getView().getTop() - thirdOfScreen;
            // The TextView must already be laid out so getLayout() returns a layout, and lineIndex
            // must be one of its lines.
            int lineTop = textView.getLayout().getLineTop(lineIndex);
            activity.binding.scrollView60.smoothScrollTo(0, paddingTop + lineTop);
        }
    }
