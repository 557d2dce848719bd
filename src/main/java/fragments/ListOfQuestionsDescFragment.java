/*
 * Shows the host QuizDescriptiveAnswersActivity's questions as a RecyclerView list, built from the
 * host's questions, answers, texts, config and fonts. The host is notified through onListShown
 * each time the view is built. Tapping a row makes a SingleQuestionDescFragment for that position
 * and lets the host show it.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.activities.bindings.QuizQuestionListBinding;
import app.adapters.QuizListAdapter;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/**
 * The questions of the host QuizDescriptiveAnswersActivity as a list, the answered ones marked; a
 * tapped question opens on its own.
 */
public class ListOfQuestionsDescFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // The cast ties this fragment to that activity. Hosted anywhere else, it fails with
        // ClassCastException.
        final QuizDescriptiveAnswersActivity activity = (QuizDescriptiveAnswersActivity) getActivity();
        // Called before the list is built, each time the view is recreated, such as when returning
        // from a single question.
        activity.onListShown();
        QuizQuestionListBinding binding = QuizQuestionListBinding.inflate(inflater, parent);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads the host's own questions and userAnswers lists, so answers recorded
        // later appear when the list is rebuilt.
        QuizListAdapter adapter = new QuizListAdapter(activity.questions, activity.userAnswers, activity, activity.appText,
                activity.appConfig, activity.fontLoader, activity.darkTheme, false);
        adapter.itemClickListener = position -> {
            SingleQuestionDescFragment fragment = new SingleQuestionDescFragment();
            // The adapter position is used directly as the index into the host's questions, so
            // list order must match that list.
            fragment.questionIndex = position;
            QuizDescriptiveAnswersActivity.showFragment(activity.host, fragment, "SingleQuestionDescFragment");
        };
        binding.recyclerView.setAdapter(adapter);
        // Inflated against the parent without attaching. The fragment manager adds the returned
        // root.
        return binding.rootLayout;
    }
}
