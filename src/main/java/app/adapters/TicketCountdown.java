/*
 * Counts down in one-second ticks and writes the remaining time into a post row's discount label,
 * formatted by AppUtil with the adapter's config.
 */
package app.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;

public final class TicketCountdown extends CountDownTimer {

    public final LinePostAdapter.LinePostViewHolder holder;

    public TicketCountdown(LinePostAdapter.LinePostViewHolder holder,  final long millisInFuture) {
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(final long millisUntilFinished) {

        // Exceptions during an update are swallowed, so a failed tick does not stop the countdown.
        try {
            LinePostAdapter.LinePostViewHolder holder = this.holder;
            holder.binding.amazingDiscountTime.setText(AppUtil.formatCountdown(holder.adapter.appConfig, millisUntilFinished));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFinish() {

        LinePostAdapter.LinePostViewHolder holder = this.holder;
        try {
            // At the end, a zeroed time with localized digits is shown, and then the holder's
            // stored timer is cancelled.
            holder.binding.amazingDiscountTime.setText(AppUtil.localizeDigits(holder.adapter.appConfig, "00 : 00 : 00"));
            holder.timer.cancel();
        } catch (Exception ignored) {
        }

    }
}
