/*
 * Implements three interfaces from the player and carousel libraries. Method c rebuilds a
 * com.google.android.exoplayer2.q_2.f_2 object from a Bundle, method a maps q6.d_2 values, and
 * invoke takes a listener event. A static helper also tints a loading indicator with the app
 * config's loading color. Neither constructor stores anything, so the instance holds no state
 * between calls.
 */
package ir.almelix.mpapp.activities;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerBundleHelper implements com.google.android.exoplayer2.f_2.a_2, q6.o_2.b_2, n5.p_2.a_2 {
    public PlayerBundleHelper(u3.b_2.a_2 eventTime) {
    }

    public PlayerBundleHelper() {
    }

    /**
     * The color string from AppConfig is parsed by AppUtil and then set as the indicator's color.
     */
    public static void setLoadingIndicatorColor(AppConfig appConfig, AVLoadingIndicatorView indicator) {
        int color = AppUtil.parseColor(appConfig.getLoadingColor());
        indicator.setIndicatorColor(color);
    }

    @Override
    public final com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        // Each nested bundle is optional: a missing entry gives null, and a present one is passed
        // to the converter held by its config class.
        Bundle clippingConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.k);
        com.google.android.exoplayer2.q_2.d_2 clippingConfig = clippingConfigurationBundle == null ? null
                : (com.google.android.exoplayer2.q_2.d_2) com.google.android.exoplayer2.q_2.d_2.q.c(clippingConfigurationBundle);

        Bundle drmConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.l);
        com.google.android.exoplayer2.q_2.a_2 drmConfiguration = drmConfigurationBundle != null
                ? (com.google.android.exoplayer2.q_2.a_2) com.google.android.exoplayer2.q_2.a_2.c.c(drmConfigurationBundle) : null;

        // A missing list falls back to the shared k_2.e value, and a present one is converted by
        // n5.c_2.a with the converter passed alongside it.
        ArrayList subtitleBundleList = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.m);
        com.google.common.collect.k_2 subtitleConfigurationList;
        if (subtitleBundleList == null) {
            com.google.common.collect.e_2.b_2 builder = com.google.common.collect.e_2.b;
            subtitleConfigurationList = com.google.common.collect.k_2.e;
        } else {
            subtitleConfigurationList = n5.c_2.a(new i4.g_2(), subtitleBundleList);
        }
        ArrayList qualityConfigurationBundleList = bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.o);
        com.google.common.collect.k_2 qualityConfigurationList;
        if (qualityConfigurationBundleList == null) {
            com.google.common.collect.e_2.b_2 builder = com.google.common.collect.e_2.b;
            qualityConfigurationList = com.google.common.collect.k_2.e;
        } else {
            qualityConfigurationList = n5.c_2.a(com.google.android.exoplayer2.q_2.i_2.o, qualityConfigurationBundleList);
        }
        // The Uri is the one required entry; if it is absent, requireNonNull throws
        // NullPointerException and no object is built.
        Uri mediaUri = Objects.requireNonNull((Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.f_2.i));

        // Both strings may be null and are passed straight to the constructor, which also receives
        // null as its last argument.
        String customCacheKey = bundle.getString(com.google.android.exoplayer2.q_2.f_2.j);

        String artUri = bundle.getString(com.google.android.exoplayer2.q_2.f_2.n);

        return new com.google.android.exoplayer2.q_2.f_2(mediaUri, customCacheKey, clippingConfig, drmConfiguration,
                subtitleConfigurationList, artUri, qualityConfigurationList, null);
    }

    @Override
    public final q6.d_2 a(q6.d_2 cornerSize) {
        // Wraps q6.a_2 corner sizes into q6.c_2; any other kind is returned unchanged
        int i = MaskableFrameLayout.f;
        // Only a q6.a_2 is replaced, by a new q6.c_2 built from its a value; any other instance
        // goes back as it came in.
        if (cornerSize instanceof q6.a_2) {
            return new q6.c_2(((q6.a_2) cornerSize).a);
        } else {
            return cornerSize;
        }
    }

    @Override
    public final void invoke(Object event) {
        // The event must be a u3.b_2, or the cast throws ClassCastException.
        u3.b_2 listener = (u3.b_2) event;
        listener.getClass();
    }
}
