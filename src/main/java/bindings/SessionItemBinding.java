package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one item_session row.
 */
public final class SessionItemBinding {

    public final LinearLayout rootView;
    public final CardView card;
    public final CardView deleteSession;
    public final TextView deleteSessionText;
    public final TextView deviceId;
    public final IconicsImageView icon;
    public final TextView title;

    public SessionItemBinding(
            LinearLayout rootView,
            CardView card,
            CardView deleteSession,
            TextView deleteSessionText,
            TextView deviceId,
            IconicsImageView icon,
            TextView title
    ) {
        this.rootView = rootView;
        this.card = card;
        this.deleteSession = deleteSession;
        this.deleteSessionText = deleteSessionText;
        this.deviceId = deviceId;
        this.icon = icon;
        this.title = title;
    }

}
