/*
 * Keeps a single view, titleText, taken from the fifth constructor argument, the TextView that
 * follows the icon image; the field is final, so it is set once.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class CardTitleBinding {

    public final TextView titleText;

    public CardTitleBinding(
            LinearLayout rootView,
            CardView cardView,
            LinearLayout linearLayout,
            IconicsImageView iconImage,
            TextView textView
    ) {
        this.titleText = textView;
    }

}
