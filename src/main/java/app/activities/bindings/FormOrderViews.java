/*
 * Holds the form order screen's views: the action bar, the title, status and date, the order
 * notes, and the final amount with a currency symbol. It also holds a bottom bar with a go-to-next
 * card that has its own icon, text and loading indicator. The caller finds every view and passes
 * it in. The constructor only copies references, with no lookup or null checks.
 */
package app.activities.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_form_order. The root is passed twice, as root and rootLayout.
 */
public final class FormOrderViews {

    /**
     * This is the same view as rootLayout when the caller passes the root twice.
     */
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final LinearLayout bottomLayoutBackground;
    public final TextView dateData;
    /**
     * An ImageView rather than a TextView, so the symbol is set as an image, not a string.
     */
    public final ImageView finalAmountCurrencySymbol;
    public final TextView finalAmountData;
    public final TextView finalAmountTitle;
    public final TextView formOrderRealTitle;
    /**
     * The go-to-next card has its own icon, text and loading indicator, separate from the
     * screen-wide loading below.
     */
    public final CardView gotoNextCard;
    public final IconicsImageView gotoNextIcon;
    public final AVLoadingIndicatorView gotoNextLoading;
    public final TextView gotoNextText;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout orderNotesRoot;
    public final TextView orderNotesTitle;
    public final TextView orderNotesTitleDesc;
    /**
     * orderRoot and orderNotesRoot are separate containers, for the order content and for the
     * notes section.
     */
    public final LinearLayout orderRoot;
    public final LinearLayout rootLayout;
    public final TextView statusData;
    public final TextView statusTitle;

    /**
     * Takes twenty-five arguments, in alphabetical field order after root. Several share a type,
     * so swapping two still compiles and binds the wrong views.
     */
    public FormOrderViews(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            LinearLayout bottomLayoutBackground,
            TextView dateData,
            ImageView finalAmountCurrencySymbol,
            TextView finalAmountData,
            TextView finalAmountTitle,
            TextView formOrderRealTitle,
            CardView gotoNextCard,
            IconicsImageView gotoNextIcon,
            AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout orderNotesRoot,
            TextView orderNotesTitle,
            TextView orderNotesTitleDesc,
            LinearLayout orderRoot,
            LinearLayout rootLayout,
            TextView statusData,
            TextView statusTitle
    ) {
        // The assignments are plain copies, so a null argument becomes a null final field that
        // fails only when the screen touches it.
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.bottomLayoutBackground = bottomLayoutBackground;
        this.dateData = dateData;
        this.finalAmountCurrencySymbol = finalAmountCurrencySymbol;
        this.finalAmountData = finalAmountData;
        this.finalAmountTitle = finalAmountTitle;
        this.formOrderRealTitle = formOrderRealTitle;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextIcon = gotoNextIcon;
        this.gotoNextLoading = gotoNextLoading;
        this.gotoNextText = gotoNextText;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.orderNotesRoot = orderNotesRoot;
        this.orderNotesTitle = orderNotesTitle;
        this.orderNotesTitleDesc = orderNotesTitleDesc;
        this.orderRoot = orderRoot;
        this.rootLayout = rootLayout;
        this.statusData = statusData;
        this.statusTitle = statusTitle;
    }

}
