/*
 * Holds the wallet screen's views, each handed in by the caller after it has found them. The type
 * looks nothing up and inflates nothing, so every field is exactly the view passed for it. A null
 * argument stays null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_wallet. The root is passed twice, first and as walletRoot.
 */
public final class ActivityWalletBinding {

    /**
     * The fields fall into three groups: the action bar with its title and back icon, the balance
     * block (walletInfo, walletIcon, walletText, walletBalance, amountCurrencySymbol), and the
     * item list walletItemsRoot with walletLoading and the nothingFound views for its empty state.
     */
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final ImageView amountCurrencySymbol;
    public final IconicsImageView backIcon;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout walletRoot;
    public final TextView walletBalance;
    public final IconicsImageView walletIcon;
    public final LinearLayout walletInfo;
    public final LinearLayout walletItemsRoot;
    public final AVLoadingIndicatorView walletLoading;
    public final TextView walletText;

    /**
     * Parameters come in the same order as the fields, sorted by name after root. A caller must
     * keep that order, because several neighbouring parameters share a type and a swap would still
     * compile.
     */
    public ActivityWalletBinding(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            ImageView amountCurrencySymbol,
            IconicsImageView backIcon,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            LinearLayout walletRoot,
            TextView walletBalance,
            IconicsImageView walletIcon,
            LinearLayout walletInfo,
            LinearLayout walletItemsRoot,
            AVLoadingIndicatorView walletLoading,
            TextView walletText
    ) {
        // Plain copies. No field is checked or derived, so the wallet screen depends entirely on
        // the views its caller supplied.
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.backIcon = backIcon;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.walletRoot = walletRoot;
        this.walletBalance = walletBalance;
        this.walletIcon = walletIcon;
        this.walletInfo = walletInfo;
        this.walletItemsRoot = walletItemsRoot;
        this.walletLoading = walletLoading;
        this.walletText = walletText;
    }

}
