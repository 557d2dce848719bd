/*
 * Stores one question list row's views in final fields, as passed to the constructor, so an
 * adapter can reach them without lookups.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Holds the views of one question_list_item row. The root is passed twice, as rootView and
 * rootLayout.
 */
public final class QuizItemBinding {

    public final LinearLayout rootView;
    public final IconicsImageView answeredIcon;
    /**
     * Typed as a plain View, so any view class is accepted for the divider.
     */
    public final View divider;
    public final TextView num;
    public final CardView numCard;
    public final LinearLayout rootLayout;
    public final TextView title;

    /**
     * rootView and rootLayout receive the same view, so either reference changes the same row.
     */
    public QuizItemBinding(
            LinearLayout rootView,
            IconicsImageView answeredIcon,
            View divider,
            TextView num,
            CardView numCard,
            LinearLayout rootLayout,
            TextView title
    ) {
        this.rootView = rootView;
        this.answeredIcon = answeredIcon;
        this.divider = divider;
        this.num = num;
        this.numCard = numCard;
        this.rootLayout = rootLayout;
        this.title = title;
    }

}
