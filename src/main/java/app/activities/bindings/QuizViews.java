/*
 * Inflates activity_quiz without a parent and collects its twelve views: the root, cast to
 * LinearLayout, and eleven children found by id. Only inflate can create an instance. Each lookup
 * goes through find, which throws naming the missing id, so once inflate returns every field is
 * non-null. The caller must attach rootLayout, as nothing here adds it to a window.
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
 * Holds the views of activity_quiz: the action bar, the loading view (with its error text and
 * the text that hides it), the frame of the shown question and the previous / next buttons. The
 * root is the message anchor.
 */
public final class QuizViews {

    public final LinearLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final LinearLayout loadingView;
    public final AVLoadingIndicatorView loading;
    public final TextView loadingText;
    public final TextView loadingClose;
    public final FrameLayout questionFrame;
    public final LinearLayout buttonsLayout;
    public final TextView previousButton;
    public final TextView nextButton;

    /**
     * Lookups run in field order, so an error names the first absent view even if later ones are
     * also missing.
     */
    private QuizViews(View root) {
        this.rootLayout = (LinearLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.loadingView = find(root, R.id.loading_view);
        this.loading = find(root, R.id.loading);
        this.loadingText = find(root, R.id.loading_text);
        this.loadingClose = find(root, R.id.loading_close);
        this.questionFrame = find(root, R.id.question_frame);
        this.buttonsLayout = find(root, R.id.buttons_layout);
        this.previousButton = find(root, R.id.previous_button);
        this.nextButton = find(root, R.id.next_button);
    }

    /**
     * Each call inflates a new view tree. Calling it twice gives two independent sets of views.
     */
    public static QuizViews inflate(LayoutInflater inflater) {
        return new QuizViews(inflater.inflate(R.layout.activity_quiz, null, false));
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
