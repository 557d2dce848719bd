/*
 * Builds the view of one quiz question inside QuizDescriptiveAnswersActivity, using the host's
 * config, font loader, theme and question list, then tells the host which question it has just
 * shown.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/**
 * One question (questionIndex in the host QuizDescriptiveAnswersActivity's questions): its
 * number, text and image; the host shows its answers under it.
 */
public class SingleQuestionDescFragment extends Fragment {

    /**
     * Index into the host's questions list. If it is never set it stays 0, which is the first
     * question. Set it before the view is created.
     */
    public int questionIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        QuizDescriptiveAnswersActivity activity = (QuizDescriptiveAnswersActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_quiz_question, parent, false);
        QuizQuestionFragment.showQuestion(view, activity.appConfig, activity.fontLoader, activity.darkTheme, activity.questions.get(questionIndex));
        // Called after the question is drawn, so the host learns of the question only once its
        // view exists.
        activity.onQuestionShown(questionIndex);
        return view;
    }
}
