/*
 * Tapsell Plus callback for a post's banner request.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.tapsell.plus.AdRequestCallback;

/**
 * Answer to the banner request of a post: a banner that can't be had leaves no empty space.
 */
public final class BannerAdRequestCallback extends AdRequestCallback {
    public final PostActivity activity;

    public BannerAdRequestCallback(PostActivity activity) {
        this.activity = activity;
    }

    /**
     * A successful response needs no handling here.
     */
    @Override
    public void response() {
    }

    @Override
    public void error(String error) {
        // GONE, not INVISIBLE, so the banner's container, relativeLayout5, takes up no space.
        activity.binding.relativeLayout5.setVisibility(View.GONE);
    }
}
