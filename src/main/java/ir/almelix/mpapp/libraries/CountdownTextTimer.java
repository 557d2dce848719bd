/*
 * Counts down to a fixed time, writing the remaining time into a card title once a second (the
 * 1000 ms interval below). The text is formatted by AppUtil.formatCountdown with the owner's app
 * settings. On finish it shows a zeroed clock whose digits are localized through the same
 * settings.
 */
package ir.almelix.mpapp.libraries;

import android.os.CountDownTimer;

import app.activities.bindings.CardTitleBinding;

public final class CountdownTextTimer extends CountDownTimer {

    public final CardTitleBinding timerDisplay;
    public final FormContext owner;

    public CountdownTextTimer(FormContext owner,long millisInFuture,CardTitleBinding timerDisplay){
        super(millisInFuture,1000L);
        this.owner = owner;
        this.timerDisplay = timerDisplay;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            this.timerDisplay.titleText.setText(AppUtil.formatCountdown(this.owner.appSettings, millisUntilFinished));
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        try {
            this.timerDisplay.titleText.setText(AppUtil.localizeDigits(this.owner.appSettings, "00 : 00 : 00"));
        } catch (Exception e) {
        }
    }
}
