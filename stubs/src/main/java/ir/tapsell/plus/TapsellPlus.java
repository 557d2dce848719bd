package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the Tapsell Plus ad SDK, which is not served here. It shows no ad: every request
 * reports no fill to its callback, later on the main thread as the SDK does, so the app's own
 * no-ad path runs.
 */
public class TapsellPlus {

    /**
     * Does nothing with the key here, where the SDK would set itself up for that app key.
     */
    public static void initialize(Context context, String key) {
    }

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        noFill(callback);
    }

    public static void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        noFill(callback);
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String zoneId,
                                    TapsellPlusBannerType type, AdRequestCallback callback) {
        noFill(callback);
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("no ad to show"));
    }

    private static void noFill(AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error("no fill"));
    }
}
