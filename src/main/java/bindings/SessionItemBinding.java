/*
 * The constructor takes all seven views of an item_session row, but the binding exposes only one
 * final field, and it never changes after construction.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one item_session row. Only the card is kept, for the delete action.
 */
public final class SessionItemBinding {

    public final CardView card;

    public SessionItemBinding(
            LinearLayout rootView,
            CardView card,
            CardView deleteSession,
            TextView deleteSessionText,
            TextView deviceId,
            IconicsImageView icon,
            TextView title
    ) {
        this.card = card;
    }

}
