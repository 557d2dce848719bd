/*
 * Bundles the nine views of a ticket list row into final fields. The constructor sets each field
 * once from views the caller has already found, and it does no lookup or null check, so each field
 * holds exactly what was passed.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one item_ticket row (the ticket list's row binding, under the name its adapter
 * imports).
 */
public final class FormOrdersLoader {

    public final LinearLayout root;
    public final CardView card;
    public final TextView date;
    public final TextView number;
    public final TextView priorityText;
    public final TextView priorityValue;
    public final TextView statusText;
    public final TextView statusValue;
    public final TextView subject;

    /**
     * Arguments must follow the field order. Seven of them are TextViews, so swapping two still
     * compiles but puts the text in the wrong view.
     */
    public FormOrdersLoader(
            LinearLayout root,
            CardView card,
            TextView date,
            TextView number,
            TextView priorityText,
            TextView priorityValue,
            TextView statusText,
            TextView statusValue,
            TextView subject
    ) {
        this.root = root;
        this.card = card;
        this.date = date;
        this.number = number;
        this.priorityText = priorityText;
        this.priorityValue = priorityValue;
        this.statusText = statusText;
        this.statusValue = statusValue;
        this.subject = subject;
    }

}
