/*
 * Inflates activity_quiz_descriptive_answers and gathers its fourteen views in one pass. inflate
 * is the only entry point because the constructor is private. It inflates with no parent, and the
 * constructor then casts the root and finds the rest through find, which throws with the name of
 * the first missing id. Once inflate returns, every field is set and non-null. The caller must
 * attach rootLayout to a window itself.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of activity_quiz_descriptive_answers: the action bar with its refresh icon, the
 * loading view, the frame of the question list or the single question, the answers of the shown
 * question (the user's and the key's, with the icon that hides them) and the previous / next
 * buttons.
 */
public final class QuizDescriptiveAnswersViews {

    public final LinearLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final IconicsImageView refreshIcon;
    public final AVLoadingIndicatorView loading;
    public final FrameLayout questionsFrame;
    public final LinearLayout answersView;
    public final TextView userAnswer;
    public final IconicsImageView hideAnswers;
    public final TextView keyAnswer;
    public final LinearLayout buttonsLayout;
    public final TextView previousButton;
    public final TextView nextButton;

    private QuizDescriptiveAnswersViews(View root) {
        // The root must be a LinearLayout. Any other root type throws ClassCastException before a
        // single child lookup runs.
        this.rootLayout = (LinearLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.refreshIcon = find(root, R.id.refresh_icon);
        this.loading = find(root, R.id.loading);
        this.questionsFrame = find(root, R.id.questions_frame);
        this.answersView = find(root, R.id.answers_view);
        this.userAnswer = find(root, R.id.user_answer);
        this.hideAnswers = find(root, R.id.hide_answers);
        this.keyAnswer = find(root, R.id.key_answer);
        this.buttonsLayout = find(root, R.id.buttons_layout);
        this.previousButton = find(root, R.id.previous_button);
        this.nextButton = find(root, R.id.next_button);
    }

    /**
     * With a null parent, inflate returns the layout's own root view, which is what the
     * constructor casts. Each call builds a fresh tree, so two results never share views.
     */
    public static QuizDescriptiveAnswersViews inflate(LayoutInflater inflater) {
        return new QuizDescriptiveAnswersViews(inflater.inflate(R.layout.activity_quiz_descriptive_answers, null, false));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The id is passed first and the root second. A null result becomes an exception that
        // carries the id's resource name.
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
