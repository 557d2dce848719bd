/*
 * Keeps the views of one order row as final fields: the card, its title, date and status, and an
 * arrow icon. The caller passes all of them in.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one item_order row.
 */
public final class OrderItemBinding {

    public final LinearLayout rootView;
    public final TextView date;
    public final TextView status;
    public final TextView title;
    public final CardView card;
    public final IconicsImageView arrow;

    public OrderItemBinding(
            LinearLayout rootView,
            TextView date,
            TextView status,
            TextView title,
            CardView card,
            IconicsImageView arrow
    ) {
        // Fields are assigned once and never change afterwards.
        this.rootView = rootView;
        this.date = date;
        this.status = status;
        this.title = title;
        this.card = card;
        this.arrow = arrow;
    }

}
