/*
 * Builds a read-only table that compares the user's quiz answers with the answer key. onCreate
 * parses three JSON extras and sorts the key. For each key entry it looks up the matching answer
 * and question by question number, then inflates one row into the container. label turns a numeric
 * answer into the option's number and text when the question has options. The config is read once
 * from a short-lived session, and colours are resolved from it together with the dark-theme flag.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;

import app.activities.bindings.QuizKeyCompareViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The user's answers beside the key (extras "quiz", "answers" and the parsed "key"), one row per
 * question of the key in question order: the user's answer in the active colour when it matches
 * the key, in the inactive colour when it doesn't, "-" when unanswered. An option's answer is shown
 * with the option's text.
 */
public class QuizKeyCompareActivity extends AppCompatActivity {

    public QuizKeyCompareViews binding;
    public AppConfig appConfig;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public Quiz quiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(this);
        RootConfig rootConfig = session.getRootConfig();
        // The session is needed only for the root config, so it is closed at once instead of being
        // held until onDestroy.
        session.close();
        appConfig = rootConfig.getAppConfig();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        quiz = Quiz.fromJson(getIntent().getStringExtra("quiz"));
        List<QuizKeyModel> answers = QuizKeyModel.fromJsonArray(getIntent().getStringExtra("answers"));
        List<QuizKeyModel> keys = QuizKeyModel.fromJsonArray(getIntent().getStringExtra("key"));
        // Sorting before the loop fixes the row order; the answers list is never sorted because it
        // is only searched.
        Collections.sort(keys, new QuizKeyComparator());

        binding = QuizKeyCompareViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.title, binding.actionBar);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.title.setText(quiz.getTitle());
        binding.backIcon.setOnClickListener(new QuizKeyCompareFinishAction(this));

        int textColor = AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 5);
        // Each key entry yields exactly one row, so a question the user answered but the key lacks
        // gets no row.
        for (QuizKeyModel key : keys) {
            String answer = null;
            // This is a linear search with no break, so if two answers share a question number the
            // last one wins.
            for (QuizKeyModel a : answers) {
                if (a.getQ().equals(key.getQ())) {
                    answer = a.getA();
                }
            }
            // This stays null when the quiz has no question with this number, and label then shows
            // the raw answer.
            QuizQuestionModel question = null;
            for (QuizQuestionModel q : quiz.getQuestions()) {
                if (q.getQNum().equals(key.getQ())) {
                    question = q;
                }
            }
            // The row is inflated with attachToRoot false, so the container's layout params apply
            // but the row is attached only by addView below.
            View row = getLayoutInflater().inflate(R.layout.quiz_key_compare_row, binding.rowsContainer, false);
            TextView num = row.findViewById(R.id.num);
            TextView userAnswer = row.findViewById(R.id.user_answer);
            TextView keyAnswer = row.findViewById(R.id.key_answer);
            num.setText(AppUtil.formatNumber(appConfig, key.getQ()));
            userAnswer.setText(answer == null ? "-" : label(appConfig, question, answer));
            keyAnswer.setText(label(appConfig, question, key.getA()));
            num.setTextColor(textColor);
            keyAnswer.setTextColor(textColor);
            // The equality is called on the key's answer, so an unanswered question (answer null)
            // never matches and gets the inactive colour along with its "-".
            userAnswer.setTextColor(AppUtil.parseColor(key.getA().equals(answer)
                    ? appConfig.getAppEnvironmentActiveColor() : appConfig.getAppEnvironmentInactiveColor()));
            for (TextView text : new TextView[]{num, userAnswer, keyAnswer}) {
                TypefaceUtil.applyTypeface(appConfig, fontLoader, false, text);
            }
            binding.rowsContainer.addView(row);
        }
    }

    /**
     * An answer as shown: for a question with options, the option's number followed by its text;
     * otherwise the answer itself.
     */
    public static String label(AppConfig appConfig, QuizQuestionModel question, String answer) {
        // Options are numbered from 1: with four options, answer "3" passes the range check and
        // shows the option at index 2 as "3. " plus its text, while "5" or "0" falls through to
        // the raw answer.
        int option = AppUtil.toInt(answer);
        if (question != null && question.getOptions() != null && option >= 1 && option <= question.getOptions().size()) {
            return AppUtil.formatNumber(appConfig, option) + ". " + question.getOptions().get(option - 1);
        }
        return answer;
    }
}
