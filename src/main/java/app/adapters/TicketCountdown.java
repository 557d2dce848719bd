package app.adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Ticks every 1000 ms, so the holder's timer text refreshes once per second.
 */
public final class TicketCountdown extends CountDownTimer {

    public final CountdownListAdapter.CountdownHolder holder;

    public TicketCountdown(CountdownListAdapter.CountdownHolder holder,  final long millisInFuture) {
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(final long millisUntilFinished) {

        // Errors while updating the view are ignored so that a failed update does not crash the
        // timer.
        try {
            CountdownListAdapter.CountdownHolder holder = this.holder;
            holder.binding.timerText.setText(AppUtil.formatCountdown(holder.adapter.config, millisUntilFinished));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFinish() {

        CountdownListAdapter.CountdownHolder holder = this.holder;
        try {
            // Shows a localized zero time, then cancels the holder's timer. Failures are ignored,
            // as in onTick.
            holder.binding.timerText.setText(AppUtil.localizeDigits(holder.adapter.config, "00 : 00 : 00"));
            holder.timer.cancel();
        } catch (Exception ignored) {
        }

    }
}
