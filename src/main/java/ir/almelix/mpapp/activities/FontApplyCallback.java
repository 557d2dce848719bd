/*
 * Pairs an exoplayer listener event, whose invoke only calls getClass on the listener, with a
 * static helper that sets a TextView's typeface from a FontLoader. The helper returns the config's
 * environment font name rather than the path it applied.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

public final class FontApplyCallback implements ListenerSet.Event {
    public FontApplyCallback(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
    }

    public static String applyTypefaceAndGetFont(FontLoader localFontLoader, String fontPath, boolean isBold, TextView textView, AppConfig conf) {
        textView.setTypeface(localFontLoader.getTypeface(fontPath, isBold));
        return conf.getFontOfAppEnvironment();
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
