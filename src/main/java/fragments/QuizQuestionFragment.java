/*
 * Builds the view for one question of the host QuizActivity's quiz, chosen by questionIndex.
 * showQuestion fills in the number, text and image, and the host is then told the question is
 * shown. A question with options gets one RadioButton per option, whose id is its number from 1. A
 * question without options gets a text field. Either way, the answer recorded earlier under the
 * question's qNum is restored first, and only then is a listener attached that records every later
 * change through setAnswer.
 */
package fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.QuizQuestionModel;

/**
 * One question of the quiz being taken (questionIndex in the host QuizActivity's questions): its
 * number, text and image, and its options to pick one of (answered by the option's number from 1)
 * or, without options, a field to answer in words. The answer shown is the one recorded before.
 */
public class QuizQuestionFragment extends Fragment {

    /**
     * Must be set before the view is created. Left at its default of 0, the first question is
     * shown.
     */
    public int questionIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        final QuizActivity activity = (QuizActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_quiz_question, parent, false);
        final QuizQuestionModel question = activity.questions.get(questionIndex);
        showQuestion(view, activity.appConfig, activity.fontLoader, activity.darkTheme, question);
        // Uses the index in the list, while answers below are keyed by qNum, the question's own
        // number.
        activity.onQuestionShown(questionIndex);

        final int qNum = question.getQNum();
        String answer = activity.answerOf(qNum);
        List<String> options = question.getOptions();
        // A null or empty option list both take the text-answer branch.
        if (options != null && !options.isEmpty()) {
            RadioGroup group = view.findViewById(R.id.options_group);
            group.setVisibility(View.VISIBLE);
            for (int i = 0; i < options.size(); i++) {
                RadioButton option = new RadioButton(activity);
                // The id doubles as the answer value: with three options the ids are 1, 2 and 3,
                // and picking the second records "2".
                option.setId(i + 1);
                option.setText(options.get(i));
                option.setTextColor(AppUtil.resolveColor(activity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
                TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, option);
                group.addView(option);
                // A recorded answer of "2" checks the second option. An answer that matches no
                // number checks nothing.
                if (String.valueOf(i + 1).equals(answer)) {
                    option.setChecked(true);
                }
            }
            // Attached only after the earlier answer has been checked, so restoring it does not
            // record it again.
            group.setOnCheckedChangeListener((g, checkedId) -> activity.setAnswer(qNum, String.valueOf(checkedId)));
        } else {
            EditText input = view.findViewById(R.id.answer_input);
            input.setVisibility(View.VISIBLE);
            input.setTextColor(AppUtil.resolveColor(activity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, input);
            // A question never answered shows an empty field. Setting the text before adding the
            // watcher keeps this from being recorded as an answer.
            input.setText(answer == null ? "" : answer);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Records the whole current text on every edit, so the last keystroke's text
                    // is what is stored.
                    activity.setAnswer(qNum, s.toString());
                }
            });
        }
        return view;
    }

    /**
     * Fills fragment_quiz_question's number, text and image (hidden when the question has none).
     */
    public static void showQuestion(View view, AppConfig appConfig, FontLoader fontLoader, boolean darkTheme,
                                    QuizQuestionModel question) {
        TextView number = view.findViewById(R.id.question_number);
        TextView text = view.findViewById(R.id.question_text);
        ImageView image = view.findViewById(R.id.question_image);
        // The number shown is qNum formatted by AppUtil.formatNumber, not questionIndex + 1.
        number.setText(AppUtil.formatNumber(appConfig, question.getQNum()));
        number.setTextColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        TypefaceUtil.applyTypeface(appConfig, fontLoader, true, number);
        text.setText(question.getQuestion());
        text.setTextColor(AppUtil.resolveColor(view.getContext(), appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
        TypefaceUtil.applyTypeface(appConfig, fontLoader, false, text);
        // A blank or whitespace-only image value counts as none, and then the image keeps the
        // visibility the layout gives it.
        if (question.getImg() != null && !question.getImg().trim().equals("")) {
            image.setVisibility(View.VISIBLE);
            AppUtil.loadImage(view.getContext(), question.getImg(), image, appConfig, darkTheme);
        }
    }
}
