/*
 * Builds a binding either by inflating fragment_quiz_question_list and finding its recycler_view
 * child, or through the constructor from views a caller already has.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

public final class QuizQuestionListBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout listLayout;

    public QuizQuestionListBinding(
            LinearLayout rootView,
            RecyclerView recyclerView,
            LinearLayout linearLayout
    ) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.listLayout = linearLayout;
    }

    public static QuizQuestionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters, and the caller must
        // add the returned root itself.
        View root = inflater.inflate(R.layout.fragment_quiz_question_list, parent, false);
        int recyclerViewId = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(recyclerViewId, root);
        // A missing child fails fast with a NullPointerException that names the resource, instead
        // of leaving a null field.
        if (recyclerView == null) {
            String missingId = root.getResources().getResourceName(recyclerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout linearLayout = (LinearLayout) root;
        // The root must be a LinearLayout, or the cast throws ClassCastException; the same object
        // fills both rootLayout and listLayout.
        return new QuizQuestionListBinding(linearLayout, recyclerView, linearLayout);
    }

}
