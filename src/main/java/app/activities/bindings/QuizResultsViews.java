/*
 * Inflates activity_quiz_results and finds its nine child views, keeping them with the root in
 * final fields. The private constructor is reached only from inflate. It casts the root to
 * FrameLayout, then calls find for each id in field order. A missing view throws with the first
 * absent id, so no partly filled binding is ever returned.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mikepenz.iconics.view.IconicsImageView;
import nl.dionsegijn.konfetti.KonfettiView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of activity_quiz_results: the action bar, the score and its message, the
 * buttons to the descriptive answers, the key comparison and closing, and the confetti over them.
 */
public final class QuizResultsViews {

    public final FrameLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final TextView scoreText;
    public final TextView resultMessage;
    public final TextView descriptiveAnswersButton;
    public final TextView keyCompareButton;
    public final TextView closeButton;
    /**
     * Found like the other views, so the layout must contain it even on a screen where no confetti
     * is shown.
     */
    public final KonfettiView konfettiView;

    private QuizResultsViews(View root) {
        // This root is a FrameLayout, unlike the LinearLayout roots of the other quiz screens
        // here. Changing the layout's root type breaks this cast.
        this.rootLayout = (FrameLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.scoreText = find(root, R.id.score_text);
        this.resultMessage = find(root, R.id.result_message);
        this.descriptiveAnswersButton = find(root, R.id.descriptive_answers_button);
        this.keyCompareButton = find(root, R.id.key_compare_button);
        this.closeButton = find(root, R.id.close_button);
        this.konfettiView = find(root, R.id.konfetti_view);
    }

    public static QuizResultsViews inflate(LayoutInflater inflater) {
        return new QuizResultsViews(inflater.inflate(R.layout.activity_quiz_results, null, false));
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
