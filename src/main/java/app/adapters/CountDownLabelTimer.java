/*
 * Drives the countdown label of a MixedListAdapter.PostViewHolder. Each second it writes the
 * adapter's formatted remaining time into amazingDiscountTime, and at the end it writes localized
 * zeros.
 */
package app.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

public final class CountDownLabelTimer extends CountDownTimer {
    public final MixedListAdapter.PostViewHolder holder;

    public CountDownLabelTimer(MixedListAdapter.PostViewHolder holder, long timeLeft) {
        // With a 1000 ms interval, onTick fires about once a second until timeLeft milliseconds
        // have passed.
        super(timeLeft, 1000);
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        // Exceptions are ignored so that a failed label update never escapes the timer callback.
        try {
            AppConfig c = this.holder.adapter.config;
            this.holder.binding.amazingDiscountTime.setText(AppUtil.localizeDigits(c, "00 : 00 : 00"));
            this.holder.countDownTimer.cancel();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onTick(long untilFinish) {
        try {
            this.holder.binding.amazingDiscountTime.setText(AppUtil.formatCountdown(this.holder.adapter.config, untilFinish));
        } catch (Exception ignore) {
        }
    }
}
