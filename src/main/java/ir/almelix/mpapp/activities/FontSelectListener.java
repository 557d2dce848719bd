/*
 * Reacts to a font choice in the post screen's spinner. If the chosen font differs from the one
 * fixed at construction, it shows the container and stores the choice under "user_selected_font".
 * Picking the original font again hides the container but leaves the stored value as it was.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

public final class FontSelectListener implements ir.almelix.mpapp.libraries.AlmelixSpinner.SelectionListener {
        public final PostActivity activity;
        public final String selectedFont;
        public final java.util.List fonts;
        public final androidx.cardview.widget.CardView container;

        public FontSelectListener(PostActivity activity, String selectedFont, java.util.ArrayList fonts, androidx.cardview.widget.CardView container) {
            this.activity = activity;
            this.selectedFont = selectedFont;
            this.fonts = fonts;
            this.container = container;
        }

        @Override
        public final void onItemSelected(int i, String s) {
            // i indexes fonts directly, so it must be within the list, and each entry must be a
            // String for the cast below.
            if (selectedFont.equals(fonts.get(i))) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                activity.deviceChecker.putString("user_selected_font", (String) fonts.get(i));
            }
        }
    }
