/*
 * Receives the parsed HTML of a normal post and finishes building the screen. Single-buy posts
 * show the price section before rendering. Other posts may first request a banner ad and then hide
 * the price section. Both paths then render the content, stats, jump buttons and comments in the
 * same order.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;

public final class NormalContentCallback implements NativeStringParser.ResultCallback {
    public final ContentLoader contentLoader;

    public NormalContentCallback(ContentLoader contentLoader) {
        this.contentLoader = contentLoader;
    }

    @Override
    public final void onResult(String parsedHtml) {
        ContentLoader contentLoader = this.contentLoader;
        // A value of 1 marks a post bought on its own, which shows the price row and never
        // requests a banner.
        if (contentLoader.postActivity.post.getSingleBuy() == 1) {
            contentLoader.postActivity.binding.linearLayout70.setVisibility(View.VISIBLE);
            contentLoader.postActivity.bindPrice(true);
            contentLoader.postActivity.renderContent(parsedHtml);
            contentLoader.postActivity.bindStats();
            PostActivity.bindJumpButtons(contentLoader.postActivity);
            contentLoader.postActivity.showCommentsSection();
        } else {
            // Any non-zero value means the banner ad must not be shown
            int bannerEnabledByPassword = 0;
            if (!contentLoader.postActivity.appConfig.getTapsellBannerAdsActive().equals("1")) {
                // This assigns 1 and does not add to the counter.
                bannerEnabledByPassword = +1;
            }
            if (contentLoader.postActivity.post.getSingleBuy() == 1) {
                bannerEnabledByPassword += 2;
            }
            contentLoader.postActivity.post.getSubscribeIds();
            // A post with subscribe ids never gets a banner.
            if (AppUtil.isNotEmpty(contentLoader.postActivity.post.getSubscribeIds())) {
                bannerEnabledByPassword += 3;
            }
            // A blank or whitespace-only banner key blocks the ad, since it would be passed
            // trimmed to the request.
            if (contentLoader.postActivity.appConfig.getTapsellBannerKey().trim().length() < 1) {
                bannerEnabledByPassword += 4;
            }
            // A non-blank password keeps the banner away from protected posts.
            if (contentLoader.postActivity.post.getPasswordProtected().trim().length() > 0) {
                bannerEnabledByPassword += 5;
            }
            // The banner is considered only when the root config has no subscribe orders after
            // trimming, whatever the counter holds.
            if (contentLoader.postActivity.rootConfig.getSubscribeOrders().trim().equals("")) {
                // Only zero counts, so the weights just keep the causes apart. With ads active
                // ("1"), no subscribe ids, a key and no password, the counter stays 0 and the
                // banner shows. With a blank key and a password it reaches 4+5=9, and no banner
                // shows.
                boolean showBannerAd = bannerEnabledByPassword == 0;
                if (showBannerAd) {
                    contentLoader.postActivity.binding.relativeLayout5.setVisibility(View.VISIBLE);
                    // The container is made visible before the 320x50 banner is requested into it.
                    TapsellPlus.showBannerAd(contentLoader.postActivity.hostActivity, contentLoader.postActivity.binding.relativeLayout5, contentLoader.postActivity.appConfig.getTapsellBannerKey().trim(), TapsellPlusBannerType.BANNER_320x50, new BannerAdRequestCallback(contentLoader.postActivity));

                }
            }
            contentLoader.postActivity.binding.linearLayout70.setVisibility(View.GONE);
            // Rendering does not wait for the ad request, so content appears whether or not a
            // banner loads.
            contentLoader.postActivity.renderContent(parsedHtml);
            contentLoader.postActivity.bindStats();
            PostActivity.bindJumpButtons(contentLoader.postActivity);
            contentLoader.postActivity.showCommentsSection();
        }
    }

    /**
     * Parse errors are ignored, and nothing is rendered.
     */
    @Override
    public final void onError(String error) {
    }
}
