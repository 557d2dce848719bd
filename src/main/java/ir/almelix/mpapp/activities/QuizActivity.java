/*
 * Runs one quiz through load, answering and finishing. onCreate builds the views and, once
 * OnlineDAO is ready, requests the quiz. onSuccess sorts the questions and either stops for a
 * login or shows the question at currentQuestion in a QuizQuestionFragment, which reports back
 * through onQuestionShown. answerOf and setAnswer are the shared answer store, and
 * goToNextQuestion, onDialogConfirmed and askFinishConfirmation move the user on. finishQuiz
 * stores the answers in the session, then either sends them (the reply goes to
 * QuizActivityResponseListener) or calls showResults directly. currentQuestion and answers survive
 * recreation through onSaveInstanceState.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.activities.bindings.QuizViews;
import fragments.QuizQuestionFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizActivityBs5Callback;
import ir.almelix.mpapp.dataproviders.QuizCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.quizitems.QuizSettings;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * Takes a quiz (extra "quiz_id"; IntentLauncher code "110"): loads it (Quiz/get), shows its
 * questions one at a time in question-number order, keeps the answers, and on finishing saves
 * them on the device (read back by the post screen's quiz gate), sends them when the server keeps
 * them (Quiz/save_answers) and opens the results. A quiz whose answers the server keeps needs a
 * signed-in user: a guest gets the login prompt.
 */
public class QuizActivity extends AppCompatActivity implements OnlineDAO.QuizResultHandler {

    /** Read by QuizQuestionComparator; no mode changes the order. */
    public static int modeFlag;

    /**
     * Points at this activity so the anonymous OnlineDAO callback can show its toast through it.
     */
    public QuizActivity hostActivity;
    public QuizViews binding;
    public SessionManager sessionManager;
    public PreferenceManager2 settingsStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public OnlineDAO onlineDao;
    public NativeStringParser stringParser;
    public int quizId;
    public Quiz quiz;
    public QuizSettings quizSettings;
    /**
     * Empty until onSuccess replaces it with the sorted copy, so any index into it before the quiz
     * loads fails.
     */
    public List<QuizQuestionModel> questions = new ArrayList<>();
    /** The user's answers, one {q, a} per answered question. */
    public List<QuizKeyModel> answers = new ArrayList<>();
    /**
     * A position in the sorted questions list, not a question number. It is set by onQuestionShown
     * and goToNextQuestion and restored in onCreate.
     */
    public int currentQuestion;
    /**
     * Decides whether onDialogConfirmed finishes the quiz or moves on, and which text the next
     * button shows.
     */
    public boolean isLastQuestion;
    /**
     * True while the quiz loads and again while the answers are being sent. It is set false once
     * the first question can be shown.
     */
    public boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The quiz loads again, so a question page restored before it would have no questions:
        // only the place and the answers are kept.
        super.onCreate(null);
        // The restore happens before the quiz loads, so the first showQuestion in onSuccess opens
        // the saved question. The answers come back from the JSON that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            currentQuestion = savedInstanceState.getInt("current_question");
            answers = QuizKeyModel.fromJsonArray(savedInstanceState.getString("answers"));
        }
        hostActivity = this;
        sessionManager = new SessionManager(this);
        settingsStore = new PreferenceManager2(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = settingsStore.isDarkTheme();
        quizId = AppUtil.toInt(getIntent().getStringExtra("quiz_id"));

        binding = QuizViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.title, binding.actionBar);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.loadingClose.setText(appText.getOk());
        binding.previousButton.setText(appText.getJumpToNextPrev());
        // The same font handling is applied to the title, the loading texts and both buttons.
        for (TextView text : new TextView[]{binding.title, binding.loadingText, binding.loadingClose, binding.previousButton, binding.nextButton}) {
            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, text);
        }
        ButtonStyler.apply(appConfig, binding.previousButton);
        ButtonStyler.apply(appConfig, binding.nextButton);
        binding.buttonsLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));

        binding.backIcon.setOnClickListener(new QuizFinishAction(this));
        binding.loadingClose.setOnClickListener(new QuizHideLoaderAction(this));
        binding.nextButton.setOnClickListener(new QuizNextClickListener(this));
        binding.previousButton.setOnClickListener(new QuizPreviousClickListener(this));

        // The quiz is requested only after OnlineDAO completes, because the request needs its
        // authToken. QuizCallback delivers the reply to onSuccess or onError.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                HashMap<String, String> params = MapUtil.mapOf("id", String.valueOf(quizId), "user_id", sessionManager.getUserId());
                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Quiz", "get", params);
                onlineDao.apiService.sendRequest(json).enqueue(new QuizCallback(onlineDao, QuizActivity.this));
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(hostActivity, "Error: " + error);
            }
        });
        // Built after onlineDao is assigned so it shares that DAO. showResults uses it for the key
        // and the score.
        stringParser = new NativeStringParser(this, onlineDao);
    }

    /**
     * The quiz has loaded: its questions in number order, then the first one.
     */
    @Override
    public void onSuccess(Quiz result) {
        // A reply that arrives after the activity is destroyed is dropped, so no view of a closed
        // screen is touched.
        if (isDestroyed()) return;
        quiz = result;
        quizSettings = result.getSettings();
        // Sorting a copy leaves the quiz's own list in the server's order.
        questions = new ArrayList<>(result.getQuestions());
        Collections.sort(questions, new QuizQuestionComparator());
        binding.title.setText(result.getTitle());
        // The check runs after the title is set, so a guest still sees which quiz asks for the
        // login. Only the loader is hidden, no question is shown, and loading stays true.
        if (quizSettings.getSaveAnswersOnServer() == 1 && !sessionManager.isLoggedIn()) {
            binding.loading.setVisibility(View.GONE);
            new DialogHelper(binding.rootLayout, this, sessionManager, rootConfig).show(appText.getYouNeedLoginToAccessThis(), false);
            return;
        }
        // With going back prevented there is no previous button.
        binding.previousButton.setVisibility(quizSettings.getPreventUserToGoBack() == 1 ? View.GONE : View.VISIBLE);
        binding.buttonsLayout.setVisibility(View.VISIBLE);
        loading = false;
        binding.loadingView.setVisibility(View.GONE);
        // currentQuestion is 0 on a fresh start, or the restored index after recreation.
        showQuestion();
    }

    @Override
    public void onError(SimpleError error) {
        if (isDestroyed()) return;
        showLoadingError(error.getErrorMessage());
    }

    /**
     * Shows a failure in the loading view; the text under it hides the loader again.
     */
    public void showLoadingError(String message) {
        binding.loading.setVisibility(View.GONE);
        binding.loadingText.setText(message);
        // Before the quiz has loaded there is nothing to return to, so the close text stays
        // hidden. After a failed send it lets the user leave the loading view and finish again.
        binding.loadingClose.setVisibility(quiz == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the question fragment once it shows its question: the next button becomes the
     * finish button on the last one.
     */
    public void onQuestionShown(int index) {
        currentQuestion = index;
        // For example, with 5 questions index 4 is the last; with a single question, index 0
        // already is.
        isLastQuestion = index >= questions.size() - 1;
        binding.nextButton.setText(isLastQuestion ? getString(R.string.quiz_finish) : appText.getGotoNext());
    }

    public void showQuestion() {
        // A new fragment is created for each question and is told only its index.
        QuizQuestionFragment fragment = new QuizQuestionFragment();
        fragment.questionIndex = currentQuestion;
        replaceFragment(this, fragment, "SingleQuestion");
    }

    public void goToNextQuestion() {
        // The index is clamped so it never runs past the end. With 5 questions, index 4 stays 4
        // and the last question is shown again.
        currentQuestion = Math.min(currentQuestion + 1, questions.size() - 1);
        showQuestion();
    }

    /**
     * Confirm of the quiz's dialogs: on the last question it finishes the quiz, on any other it
     * moves on.
     */
    public void onDialogConfirmed() {
        if (isLastQuestion) {
            finishQuiz(true);
        } else {
            goToNextQuestion();
        }
    }

    public void askFinishConfirmation() {
        // The dialog's buttons are handed to QuizLoginListener.
        new DialogHelper(binding.rootLayout, this, sessionManager, rootConfig)
                .show(true, "", appText.getAreYouSure(), appText.getYes(), appText.getCancel(), "", new QuizLoginListener(this));
    }

    /**
     * The user's answer to question qNum, or null when it is unanswered.
     */
    public String answerOf(int qNum) {
        // A linear search by question number. setAnswer keeps at most one entry per number, so the
        // first match is the only one.
        for (QuizKeyModel answer : answers) {
            if (answer.getQ() == qNum) {
                return answer.getA();
            }
        }
        return null;
    }

    /**
     * Records the answer to question qNum; an empty answer leaves the question unanswered.
     */
    public void setAnswer(int qNum, String answer) {
        // Any earlier answer to the same question is removed first, so a changed answer replaces
        // the old one instead of adding a second entry.
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getQ() == qNum) {
                answers.remove(i);
                break;
            }
        }
        // The answer is trimmed before both the check and the store. For example, " b " is stored
        // as "b", and "   " only clears the old answer.
        if (!answer.trim().equals("")) {
            answers.add(new QuizKeyModel(qNum, answer.trim()));
        }
    }

    /**
     * Ends the quiz (confirmed: the user was asked first): the answers are saved on the device,
     * then sent when the server keeps them; the results follow.
     */
    public void finishQuiz(boolean confirmed) {
        // The same JSON is saved under quizId on the device and, when the answers are sent, placed
        // in the request, so the two copies match.
        String json = new Gson().toJson(answers);
        // The answers are saved before any request, so the device copy exists even when the send
        // fails.
        sessionManager.saveQuizKeys(quizId, json);
        if (quizSettings.getSaveAnswersOnServer() == 1) {
            // The loading view comes back with its close text hidden. showLoadingError reveals
            // that text if the send fails.
            loading = true;
            binding.loading.setVisibility(View.VISIBLE);
            binding.loadingText.setText(appText.getPleaseWait());
            binding.loadingClose.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            // mapOf is given two pairs; the answers are added afterwards with put.
            HashMap<String, String> params = MapUtil.mapOf("quiz_id", String.valueOf(quizId), "user_id", sessionManager.getUserId());
            params.put("answers", json);
            MajorRequestJson request = new MajorRequestJson(onlineDao.authToken, "Quiz", "save_answers", params);
            onlineDao.apiService.sendRequest(request).enqueue(new QuizActivityBs5Callback(onlineDao, new QuizActivityResponseListener(this)));
        } else {
            showResults();
        }
    }

    /**
     * Opens the results with the score (in percent, from the quiz's key and negative mark) and
     * closes the quiz.
     */
    public void showResults() {
        Intent intent = new Intent(this, QuizResultsActivity.class);
        // The results screen receives the quiz, the answers as JSON, the key and the percent as
        // extras.
        intent.putExtra("quiz", quiz.toJson());
        intent.putExtra("answers", new Gson().toJson(answers));
        intent.putExtra("key", stringParser.c(quiz.getQuizKey()));
        intent.putExtra("percent", AppUtil.calculateQuizPercent(quiz.getNegativeMark(), stringParser, quiz.getQuizKey(), answers));
        startActivity(intent);
        // finish closes the quiz, so going back from the results does not return to it.
        finish();
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag) {
        // commitNow runs the replacement at once, so the new fragment is in place before this
        // method returns. Each call replaces the previous question in question_frame.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.question_frame, fragment, tag)
                .commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two keys are written, and onCreate reads the same two back.
        outState.putInt("current_question", currentQuestion);
        outState.putString("answers", new Gson().toJson(answers));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionManager.close();
    }
}
