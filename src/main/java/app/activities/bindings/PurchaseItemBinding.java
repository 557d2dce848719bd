/*
 * Keeps one purchase row's root, card and six text views in final fields, exactly as the
 * constructor receives them, with no lookup or check.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one item_purchase row.
 */
public final class PurchaseItemBinding {

    public final LinearLayout rootView;
    public final CardView card;
    public final TextView date;
    public final TextView factorId;
    public final TextView priceAmount;
    public final TextView status;
    public final TextView title;
    public final TextView trackingCode;

    /**
     * Six of the eight parameters are TextViews, so a swapped argument compiles but shows, for
     * example, the price in the status view. Keep each call's order in step with this list.
     */
    public PurchaseItemBinding(
            LinearLayout rootView,
            CardView card,
            TextView date,
            TextView factorId,
            TextView priceAmount,
            TextView status,
            TextView title,
            TextView trackingCode
    ) {
        this.rootView = rootView;
        this.card = card;
        this.date = date;
        this.factorId = factorId;
        this.priceAmount = priceAmount;
        this.status = status;
        this.title = title;
        this.trackingCode = trackingCode;
    }

}
