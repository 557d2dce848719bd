/*
 * Turns a font name into a Typeface, loading each name from the assets once per loader and
 * deriving bold on demand. It also picks between the configured font name and the one stored in
 * the user's preferences.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import storage.PreferenceManager2;

/**
 * Loads the fonts the app config names from assets/fonts/NAME.ttf. A font that is not bundled
 * falls back to the system font, so text still shows.
 */
public class FontLoader {

    public final Context context;
    /**
     * The cache belongs to this instance, so every new FontLoader loads its fonts again. A font
     * that failed to load is cached as the default too, so the asset is not retried.
     */
    private final Map<String, Typeface> loaded = new HashMap<>();

    public FontLoader(Context context) {
        this.context = context;
    }

    /**
     * The named font, in bold when bold is set.
     */
    public Typeface getTypeface(String font, boolean bold) {
        Typeface typeface = loaded.get(font);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
            } catch (RuntimeException notBundled) {
                typeface = Typeface.DEFAULT;
            }
            loaded.put(font, typeface);
        }
        // The cache holds only the regular face; a bold face is derived anew on each call.
        return bold ? Typeface.create(typeface, Typeface.BOLD) : typeface;
    }

    /**
     * The font to use in place of the configured one: the font the user picked in the settings
     * ("user_selected_font"), or the configured font when the user picked none.
     */
    public String findFont(String configuredFont) {
        String selected = new PreferenceManager2(context).getString("user_selected_font");
        return selected.equals("") ? configuredFont : selected;
    }
}
