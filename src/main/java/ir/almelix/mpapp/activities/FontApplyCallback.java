package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

public final class FontApplyCallback implements n5.p_2.a_2 {
    /**
     * The constructor arguments are not kept.
     */
    public FontApplyCallback(u3.b_2.a_2 eventTime, com.google.android.exoplayer2.n_2 format, w3.g_2 evaluation) {
    }

    /**
     * Sets the loaded typeface on textView. It returns the app-environment font name, not
     * fontPath.
     */
    public static String applyTypefaceAndGetFont(FontLoader localFontLoader, String fontPath, boolean isBold, TextView textView, AppConfig conf) {
        textView.setTypeface(localFontLoader.getTypeface(fontPath, isBold));
        return conf.getFontOfAppEnvironment();
    }

    @Override
    public void invoke(Object listener) {
        ((u3.b_2) listener).getClass();
    }
}
