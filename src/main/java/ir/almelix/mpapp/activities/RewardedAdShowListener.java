/*
 * Updates the post screen as a shown rewarded ad moves through its stages. Opening reveals
 * linearLayout41, which ContentLoader hides. Closing hides the banner container. A show error or
 * an earned reward calls onAdFinished.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.tapsell.plus.AdShowListener;

class RewardedAdShowListener extends AdShowListener {
    final RewardedAdRequestCallback requestCallback;

    public RewardedAdShowListener(RewardedAdRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onOpened() {
        super.onOpened();
        requestCallback.postActivity.binding.linearLayout41.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Closing alone does not call onAdFinished, so the activity moves on only after an error
        // or a reward.
        requestCallback.postActivity.binding.relativeLayout5.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        requestCallback.postActivity.onAdFinished();
    }

    @Override
    public void onRewarded() {
        super.onRewarded();
        // The reward is treated like the end of the ad and hands control back to the activity.
        requestCallback.postActivity.onAdFinished();
    }
}
