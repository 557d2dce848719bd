/*
 * Restarts the slider's auto-advance timer each time a page is selected, but only while the slider
 * auto-slide setting is "1". Any pending advance is cancelled before a new one is scheduled, so
 * manual swipes reset the countdown.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

public final class AutoSlidePageCallback extends ViewPager2.OnPageChangeCallback {

    public final FormContext host;
    public final Runnable autoSlideRunnable;
    public final Handler handler;

    public AutoSlidePageCallback(FormContext host, AutoSlideRunnable autoSlideRunnable, Handler handler) {
        this.host = host;
        this.autoSlideRunnable = autoSlideRunnable;
        this.handler = handler;
    }

    @Override
    public final void onPageSelected(int position) {
        if (host.appSettings.getSliderAutoSlideActive().equals("1")) {
            if (autoSlideRunnable != null && handler != null) {
                // Removing first keeps at most one pending advance queued on this handler.
                handler.removeCallbacks(autoSlideRunnable);
                int millis = AppUtil.toInt(host.appSettings.getSliderAutoSlideDelay());
                // The delay is clamped to 1000–20000 ms: a setting of 500 waits 1000 ms, and 30000
                // waits 20000 ms.
                if (millis < 1000) millis = 1000;
                if (millis > 20000) millis = 20000;
                handler.postDelayed(autoSlideRunnable, millis);
            }
        }
    }
}
