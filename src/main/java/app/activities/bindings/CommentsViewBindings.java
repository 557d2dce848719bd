/*
 * Holds the comments screen's views: the action bar, a list, a loading indicator, a nothing-found
 * view and the writeNew icon. The caller finds each view and passes it in. The constructor only
 * copies references, with no lookup or null check, so this class cannot detect a missing view.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of activity_comments. The root is passed twice, first and as rootLayout.
 */
public final class CommentsViewBindings {

    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    /**
     * This is the only view beyond ActivityViewBinding's set. Note that the list field here is
     * recyclerView with a capital V, unlike ActivityViewBinding's recyclerview.
     */
    public final IconicsImageView writeNew;

    /**
     * Each argument after root goes to the field of the same name, in alphabetical order.
     */
    public CommentsViewBindings(
            LinearLayout root,
            LinearLayout actionbar,
            TextView actionbarTitle,
            IconicsImageView backIcon,
            AVLoadingIndicatorView loading,
            IconicsImageView nothingFoundIcon,
            TextView nothingFoundText,
            LinearLayout nothingFoundView,
            RecyclerView recyclerView,
            LinearLayout rootLayout,
            IconicsImageView writeNew
    ) {
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.writeNew = writeNew;
    }

}
