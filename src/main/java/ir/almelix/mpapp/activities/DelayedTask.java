/*
 * Runnable with two behaviours, picked by which constructor built it: mode 0 shows the search
 * activity's loading indicator and queues a PostSearchHighlightTask, and mode 1 passes the text
 * and the Application to s_2.o.
 */
package ir.almelix.mpapp.activities;

import android.app.Application;
import android.os.Handler;
import android.view.View;

public final class DelayedTask implements Runnable {
    public final String text;
    public final Object target;
    public final int mode;

    public DelayedTask(PostSearchTextWatcher target, String text) {
        this.mode = 0;
        this.target = target;
        this.text = text;
    }

    public DelayedTask(String text, Application target) {
        this.mode = 1;
        this.text = text;
        this.target = target;
    }

    @Override
    public final void run() {
        // mode 0 shows the loading bar and highlights later; mode 1 hands the text to Tapsell
        switch (mode) {
            case 0:
                PostSearchTextWatcher w = (PostSearchTextWatcher) target;
                w.activity.binding.loadingIndicator28.setVisibility(View.VISIBLE);
                // The Handler binds to the looper of the thread running this task, so run must be
                // called on a looper thread. The highlight task runs 300 ms later.
                new Handler().postDelayed(new PostSearchHighlightTask(w, text),
                        300L);
                break;
            case 1:
                ir.tapsell.plus.s_2.o(text, (Application) target);
                break;
        }
    }
}
