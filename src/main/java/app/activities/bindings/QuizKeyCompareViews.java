/*
 * Inflates activity_quiz_key_compare through its only entry point, inflate, then finds its four
 * child views by id. A missing id throws with its resource name, so a returned binding always has
 * every field set.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of activity_quiz_key_compare: the action bar and the rows, one per question.
 */
public final class QuizKeyCompareViews {

    public final LinearLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    /**
     * Holds only the children the layout defines at inflation. This class adds no rows itself.
     */
    public final LinearLayout rowsContainer;

    private QuizKeyCompareViews(View root) {
        // Casting the root first means a root of another type fails before any find runs.
        this.rootLayout = (LinearLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.rowsContainer = find(root, R.id.rows_container);
    }

    public static QuizKeyCompareViews inflate(LayoutInflater inflater) {
        return new QuizKeyCompareViews(inflater.inflate(R.layout.activity_quiz_key_compare, null, false));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
