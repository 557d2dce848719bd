/*
 * Shows the outcome of a finished quiz and links to two follow-up screens. onCreate reads the quiz
 * JSON and the score from the intent and compares the score with the quiz's pass threshold. It
 * then fills and styles the views and wires the buttons. The pass flag picks both the message and
 * whether confetti runs. The session stays open for the screen's whole life and is closed in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.activities.bindings.QuizResultsViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The result of a quiz just taken (extras from QuizActivity: "quiz", "answers", "key" and
 * "percent"): the score in percent and the quiz's pass or fail message, with confetti on a pass
 * (a score of at least the quiz's minimum). From here the descriptive answers and the comparison
 * with the key open.
 */
public class QuizResultsActivity extends AppCompatActivity {

    public QuizResultsViews binding;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public Quiz quiz;
    public int percent;
    public boolean passed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        quiz = Quiz.fromJson(getIntent().getStringExtra("quiz"));
        // A missing extra reads as 0, which passes only when the quiz's minimum is 0 or less.
        percent = getIntent().getIntExtra("percent", 0);
        // The comparison is inclusive: with a minimum of 60, a score of 60 passes and 59 fails.
        passed = percent >= quiz.getMinPercentToPass();

        binding = QuizResultsViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.title, binding.actionBar);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.title.setText(quiz.getTitle());
        // The number is formatted through the config before the percent sign is appended, so 85
        // becomes the formatted "85" followed by "%".
        binding.scoreText.setText(AppUtil.formatNumber(appConfig, percent) + "%");
        binding.scoreText.setTextColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        binding.resultMessage.setText(passed ? quiz.getSettings().getPassMessage() : quiz.getSettings().getFailMessage());
        binding.resultMessage.setTextColor(AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
        binding.descriptiveAnswersButton.setText(getString(R.string.quiz_descriptive_answers));
        binding.keyCompareButton.setText(getString(R.string.quiz_key_compare));
        binding.closeButton.setText(appText.getOk());
        for (TextView text : new TextView[]{binding.scoreText, binding.resultMessage, binding.descriptiveAnswersButton, binding.keyCompareButton, binding.closeButton}) {
            // Only the score view gets true as the flag; the other four views get false.
            TypefaceUtil.applyTypeface(appConfig, fontLoader, text == binding.scoreText, text);
        }
        for (TextView button : new TextView[]{binding.descriptiveAnswersButton, binding.keyCompareButton, binding.closeButton}) {
            ButtonStyler.apply(appConfig, button);
            button.setBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        }

        binding.backIcon.setOnClickListener(new QuizResultsFinishAction(this));
        binding.closeButton.setOnClickListener(new FinishQuizResultsAction(this));
        // The descriptive answers screen gets the quiz id as a string and open mode 2, not the
        // answers JSON.
        binding.descriptiveAnswersButton.setOnClickListener(v -> startActivity(new Intent(this, QuizDescriptiveAnswersActivity.class)
                .putExtra("quiz_id", String.valueOf(quiz.getId()))
                .putExtra("open_mode", 2)));
        // The three JSON extras are forwarded unchanged from this screen's own intent, so the
        // compare screen parses the same data that reached this one.
        binding.keyCompareButton.setOnClickListener(v -> startActivity(new Intent(this, QuizKeyCompareActivity.class)
                .putExtra("quiz", getIntent().getStringExtra("quiz"))
                .putExtra("answers", getIntent().getStringExtra("answers"))
                .putExtra("key", getIntent().getStringExtra("key"))));

        if (passed) {
            // Three colours are taken from the config, in order: main elements, active and
            // loading.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
            colors.add(AppUtil.parseColor(appConfig.getAppEnvironmentActiveColor()));
            colors.add(AppUtil.parseColor(appConfig.getLoadingColor()));
            // The runnable is queued on the confetti view's message queue, so it runs after
            // onCreate returns rather than during it.
            binding.konfettiView.post(new ConfettiRunnable(this, colors));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the session opened in onCreate and held for this screen's whole life.
        session.close();
    }
}
