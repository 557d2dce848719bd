/*
 * Holds the views of one comment row as the caller passes them in. The constructor copies each
 * argument into the same-named final field and looks nothing up itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one item_comment row. The root is passed twice, as root and rootLayout.
 */
public final class CommentItemBinding {

    /**
     * root and rootLayout are separate fields but receive the same view, so either may be used.
     */
    public final LinearLayout root;
    /**
     * Name kept as given. It holds the text view passed as arthur.
     */
    public final TextView arthur;
    public final CardView card;
    public final TextView commentText;
    public final TextView date;
    public final IconicsImageView icon;
    /**
     * reply and replyOf are two separate text views: one is a reply control, the other shows which
     * comment this one answers.
     */
    public final TextView reply;
    public final TextView replyOf;
    public final LinearLayout rootLayout;

    /**
     * Arguments follow field order, and four of them are TextViews, so swapping them still
     * compiles.
     */
    public CommentItemBinding(
            LinearLayout root,
            TextView arthur,
            CardView card,
            TextView commentText,
            TextView date,
            IconicsImageView icon,
            TextView reply,
            TextView replyOf,
            LinearLayout rootLayout
    ) {
        this.root = root;
        this.arthur = arthur;
        this.card = card;
        this.commentText = commentText;
        this.date = date;
        this.icon = icon;
        this.reply = reply;
        this.replyOf = replyOf;
        this.rootLayout = rootLayout;
    }

}
