/*
 * When a rewarded ad request succeeds, shows that ad with the rewarded key. When the request
 * fails, calls onAdFinished so the activity goes on without it.
 */
package ir.almelix.mpapp.activities;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.TapsellPlus;

class RewardedAdRequestCallback extends AdRequestCallback {
    final PostActivity postActivity;
    public RewardedAdRequestCallback(PostActivity postActivity){
        this.postActivity=postActivity;
    }

    @Override
    public void response() {
        // The listener keeps this callback to reach the activity.
        TapsellPlus.showAd(postActivity.hostActivity, postActivity.appConfig.getTapsellRewardedKey(), new RewardedAdShowListener(this));
    }

    @Override
    public void error(String error) {
        postActivity.onAdFinished();
    }
}
