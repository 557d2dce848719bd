/*
 * Drives the discount clock of one line-post card: Android's CountDownTimer calls onTick about
 * once a second with the time left, then calls onFinish once when the time runs out.
 */
package app.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * The countdown of a line-post card's amazing discount: rewrites the remaining time once a second
 * and, when it runs out, shows zero and tells the adapter's listener.
 */
public final class AmazingCountDownTimer extends CountDownTimer {
    public final LinePostAdapter.LinePostViewHolder holder;

    public AmazingCountDownTimer(LinePostAdapter.LinePostViewHolder holder, long timeLeft) {
        // The holder supplies timeLeft in milliseconds, and the timer ticks every 1000 ms, so a
        // timeLeft of 5000 gives about five rewrites before onFinish.
        super(timeLeft, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(long untilFinish) {
        // The text is rebuilt from untilFinish on every tick, so the timer keeps no count of its
        // own.
        holder.binding.amazingDiscountTime.setText(AppUtil.formatCountdown(holder.adapter.appConfig, untilFinish));
    }

    @Override
    public void onFinish() {
        holder.binding.amazingDiscountTime.setText(AppUtil.localizeDigits(holder.adapter.appConfig, "00 : 00 : 00"));
        // The listener is optional; without one, only the text resets.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTimeout();
        }
    }
}
