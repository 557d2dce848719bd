/*
 * Stores one ticket reply row's views in final fields, copied from the constructor as given, with
 * no checks.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one item_ticket_reply row. The root is passed twice, as rootView and
 * rootLayout.
 */
public final class TicketReplyBinding {

    public final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextView attachmentDl;
    public final TextView replyDate;
    public final TextView replyText;
    public final CardView card;

    /**
     * rootView and rootLayout receive the same view. replyDate and replyText are both TextViews,
     * so swapping them compiles but shows the date where the message belongs.
     */
    public TicketReplyBinding(
            LinearLayout rootView,
            LinearLayout rootLayout,
            TextView attachmentDl,
            TextView replyDate,
            TextView replyText,
            CardView card
    ) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.attachmentDl = attachmentDl;
        this.replyDate = replyDate;
        this.replyText = replyText;
        this.card = card;
    }

}
