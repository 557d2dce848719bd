/*
 * Inflates home_item_slider_item and looks up three required children, card, img and text, in that
 * order, returning a binding only when all three exist.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

public final class SliderItemBinding {

    public final LinearLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView;

    public SliderItemBinding(
            LinearLayout rootView,
            CardView cardView,
            ImageView imageView,
            TextView textView
    ) {

        this.rootLayout = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static SliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_item_slider_item, parent, false);

        int cardId = R.id.card;
        // Id of the view currently looked up, reported if it is missing
        int missingId = cardId;
        CardView card = (CardView) ViewFinder.findChildViewById(cardId, root);

        // Each lookup runs only after the previous one succeeds, so missingId names the first
        // absent view; if card exists but img does not, missingId is R.id.img and the message ends
        // with the resource name of img.
        if (card != null) {
            int imageId = R.id.img;
            missingId = imageId;
            ImageView img = (ImageView) ViewFinder.findChildViewById(imageId, root);
            if (img != null) {
                // The root is cast only after card and img are found, so a missing child is
                // reported before a root that is not a LinearLayout would throw
                // ClassCastException.
                LinearLayout htmlObject = (LinearLayout) root;
                int textId = R.id.text;
                missingId = textId;
                TextView text = (TextView) ViewFinder.findChildViewById(textId, root);
                if (text != null) {
                    return new SliderItemBinding(htmlObject, card, img, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

}
