/*
 * Advances the slider one page, wrapping from the last slide back to the first. It does not
 * re-post itself; rescheduling is left to page-selection handlers such as AutoSlidePageCallback.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;

import java.util.List;

import app.activities.bindings.SliderBinding;

public final class AutoSlideRunnable implements Runnable {

    public final FormContext host;
    public final Handler handler;
    public final SliderBinding pager;
    public final List slides;

    public AutoSlideRunnable(FormContext host, Handler handler, SliderBinding pager, List slides) {
        this.host = host;
        this.handler = handler;
        this.pager = pager;
        this.slides = slides;
    }

    @Override
    public final void run() {
        // Once the activity is destroyed, only pending copies of this runnable are removed and the
        // pager is not touched.
        if (host.activity.isDestroyed()) {
            try {
                handler.removeCallbacks(this);
            } catch (Exception e) {
                // ignored
            }
        } else {
            SliderBinding viewPager = pager;
            // With 3 slides, item 2 is at or past index 2, so it wraps to 0; an empty list gives a
            // limit of -1, so it always goes to 0.
            if (viewPager.viewPager.getCurrentItem() >= slides.size() - 1) {
                viewPager.viewPager.setCurrentItem(0);
            } else {
                viewPager.viewPager.setCurrentItem(viewPager.viewPager.getCurrentItem() + 1);
            }
        }
    }
}
