/*
 * Keeps the views of one form-order row as final fields: the card, the title and short title, the
 * date, the status and an arrow icon. The caller passes all of them in.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one item_form_order row.
 */
public final class FormOrderItemBinding {

    public final LinearLayout rootView;
    public final TextView date;
    public final TextView status;
    public final TextView title;
    public final TextView titleMini;
    public final CardView card;
    public final IconicsImageView arrow;

    public FormOrderItemBinding(
            LinearLayout rootView,
            TextView date,
            TextView status,
            TextView title,
            TextView titleMini,
            CardView card,
            IconicsImageView arrow
    ) {
        // Every field is final and set once here, so a bound row never swaps its views.
        this.rootView = rootView;
        this.date = date;
        this.status = status;
        this.title = title;
        this.titleMini = titleMini;
        this.card = card;
        this.arrow = arrow;
    }

}
