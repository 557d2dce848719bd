/*
 * onCreate builds the views and wires the refresh, hide, next and previous controls. When
 * OnlineDAO is ready, loadQuiz requests the quiz, and onSuccess sorts the questions and chooses
 * where the user's answers come from. Either way the key is parsed through QuizKeyParseCallback.
 * showAnswers, run once the key and the answers are in, puts the question list or a single
 * question into questions_frame. The fragment then calls onListShown or onQuestionShown, which set
 * the answer texts and buttons. refreshAnswers reruns the whole chain from loadQuiz.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.activities.bindings.QuizDescriptiveAnswersViews;
import fragments.ListOfQuestionsDescFragment;
import fragments.SingleQuestionDescFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.NestedQuizBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.QuizCallback;
import ir.almelix.mpapp.libraries.AppUtil;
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
import listeners.ClickAction;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The key of a quiz (extra "quiz_id") beside the user's answers. The quiz loads (Quiz/get); when
 * the server keeps the answers (review mode 1) the user's answers come from the server
 * (Quiz/get_user_answers), otherwise from the device. Open mode 2 starts with the list of
 * questions, any other mode with the first question; a question shows the user's answer and the
 * key's, which can be hidden and refreshed.
 */
public class QuizDescriptiveAnswersActivity extends AppCompatActivity implements OnlineDAO.QuizResultHandler {

    /**
     * activity and host both hold this. host is the FragmentActivity handed to the static
     * showFragment.
     */
    public QuizDescriptiveAnswersActivity activity;
    public FragmentActivity host;
    public QuizDescriptiveAnswersViews binding;
    /**
     * The session store. It supplies the root config and the user id for every request, and it is
     * closed in onDestroy.
     */
    public SessionManager localDao;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public OnlineDAO onlineDao;
    public NativeStringParser stringParser;
    public int quizId;
    /**
     * Taken from the "open_mode" extra, with 1 when the extra is absent. Only the value 2 changes
     * what showAnswers shows first.
     */
    public int openMode;
    /**
     * Copied in onSuccess from the quiz's save-answers-on-server setting; 1 sends the answer
     * lookup to the server.
     */
    public int reviewMode;
    public Quiz quiz;
    public List<QuizQuestionModel> questions = new ArrayList<>();
    /**
     * The parsed key, matched to questions by question number in onQuestionShown.
     */
    public List<QuizKeyModel> answerKeys = new ArrayList<>();
    /** The user's answers, or null when there are none. */
    public List<QuizKeyModel> userAnswers;
    /** The server's reply in review mode 1: a JSON array of {user_answer_key}. */
    public String userAnswersJson = "";
    /**
     * Starts true and is set true again on every refresh. onQuestionShown shows or hides the
     * answers view from it.
     */
    public boolean answersVisible = true;
    /**
     * True when the shown index is the last position in questions.
     */
    public boolean lastQuestion;
    /**
     * A position in the sorted questions list. It is kept across recreation and through a refresh,
     * so the same question comes back.
     */
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The quiz loads again, so a question page restored before it would have no questions:
        // only the place is kept.
        super.onCreate(null);
        // Only the position is restored; the quiz, the key and the answers all load again.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("current_index");
        }
        activity = this;
        host = this;
        localDao = new SessionManager(this);
        rootConfig = localDao.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        quizId = AppUtil.toInt(getIntent().getStringExtra("quiz_id"));
        openMode = getIntent().getIntExtra("open_mode", 1);

        binding = QuizDescriptiveAnswersViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.title, binding.actionBar);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.refreshIcon.setIcon(AppUtil.getIcon("gmi-refresh"));
        // The refresh icon takes the title's text color, read after styleActionBar has set it, so
        // this line must stay after that call.
        binding.refreshIcon.setColorFilter(binding.title.getCurrentTextColor());
        binding.hideAnswers.setIcon(AppUtil.getIcon("gmi-eye-off"));
        binding.hideAnswers.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.previousButton.setText(appText.getJumpToNextPrev());
        binding.nextButton.setText(appText.getGotoNext());
        binding.userAnswer.setTextColor(AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
        binding.keyAnswer.setTextColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        for (TextView text : new TextView[]{binding.title, binding.userAnswer, binding.keyAnswer, binding.previousButton, binding.nextButton}) {
            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, text);
        }
        ButtonStyler.apply(appConfig, binding.previousButton);
        ButtonStyler.apply(appConfig, binding.nextButton);
        binding.buttonsLayout.setBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));

        binding.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                finish();
            }
        });
        binding.refreshIcon.setOnClickListener(new QuizAnswersRefresh(this));
        binding.hideAnswers.setOnClickListener(new QuizAnswersHide(this));
        binding.nextButton.setOnClickListener(new QuizNextAction(this));
        binding.previousButton.setOnClickListener(new QuizPreviousAction(this));

        // Nothing is requested until OnlineDAO completes. A failure only shows a toast, and the
        // screen stays as it is.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                loadQuiz();
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(activity, "Error: " + error);
            }
        });
        stringParser = new NativeStringParser(this, onlineDao);
    }

    public void loadQuiz() {
        // The loader is shown on every call, both the first load and each refresh. showAnswers and
        // onError hide it.
        binding.loading.setVisibility(View.VISIBLE);
        HashMap<String, String> params = MapUtil.mapOf("id", String.valueOf(quizId), "user_id", localDao.getUserId());
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Quiz", "get", params);
        // QuizCallback reports back to this activity's onSuccess or onError.
        onlineDao.apiService.sendRequest(json).enqueue(new QuizCallback(onlineDao, this));
    }

    /**
     * The quiz has loaded: then the user's answers from the server (review mode 1), or the key
     * at once (the answers on the device are read with it).
     */
    @Override
    public void onSuccess(Quiz result) {
        if (isDestroyed()) return;
        quiz = result;
        binding.title.setText(result.getTitle());
        // The copy is sorted with the same comparator as QuizActivity, so positions here match the
        // order in which the quiz was taken.
        questions = new ArrayList<>(result.getQuestions());
        Collections.sort(questions, new QuizQuestionComparator());
        reviewMode = result.getSettings().getSaveAnswersOnServer();
        // In mode 1 the answers request comes first, and QuizActivityNestedResponseListener starts
        // the key parse once it replies. Every other mode parses the key at once.
        if (reviewMode == 1) {
            HashMap<String, String> params = MapUtil.mapOf("quiz_id", String.valueOf(quizId), "user_id", localDao.getUserId());
            MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Quiz", "get_user_answers", params);
            onlineDao.apiService.sendRequest(json).enqueue(new NestedQuizBs5Callback(onlineDao, new QuizActivityNestedResponseListener(this)));
        } else {
            stringParser.parse(result.getQuizKey(), new QuizKeyParseCallback(this));
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (isDestroyed()) return;
        binding.loading.setVisibility(View.GONE);
        AppUtil.showSnackbar(appConfig, this, binding.rootLayout, error.getErrorMessage());
    }

    /**
     * Loads the quiz and the answers again and shows the answers.
     */
    public void refreshAnswers() {
        // Reset first so a refresh after hiding brings the answers back. currentIndex is left
        // alone, so the same question is shown again.
        answersVisible = true;
        loadQuiz();
    }

    /**
     * The key and the user's answers are in: the list of questions (open mode 2, unless a single
     * question is shown, as on a refresh) or the question at currentIndex.
     */
    public static void showAnswers(QuizDescriptiveAnswersActivity activity) {
        if (activity.isDestroyed()) return;
        activity.binding.loading.setVisibility(View.GONE);
        // In open mode 2 the list is shown only while no single question is in the frame. Once a
        // SingleQuestionDescFragment is there, as after a refresh, the single question is shown
        // again.
        if (activity.openMode == 2 && activity.getSupportFragmentManager().findFragmentByTag("SingleQuestionDescFragment") == null) {
            showFragment(activity.host, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
        } else {
            SingleQuestionDescFragment fragment = new SingleQuestionDescFragment();
            // Clamped to the last position in case the list got shorter. For example, a saved
            // index 7 with 5 questions shows index 4.
            fragment.questionIndex = Math.min(activity.currentIndex, activity.questions.size() - 1);
            showFragment(activity.host, fragment, "SingleQuestionDescFragment");
        }
    }

    public static void showFragment(FragmentActivity host, Fragment fragment, String tag) {
        // commitNow puts the fragment in place at once, so the findFragmentByTag check in
        // showAnswers sees the tag set here.
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.questions_frame, fragment, tag)
                .commitNow();
    }

    /**
     * Called by the list fragment: the answers and the buttons belong to a single question.
     */
    public void onListShown() {
        // The list has no single answer to show, so both the answer texts and the navigation
        // buttons are hidden.
        binding.answersView.setVisibility(View.GONE);
        binding.buttonsLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the single-question fragment: the question's answers, the user's and the key's.
     */
    public void onQuestionShown(int index) {
        currentIndex = index;
        lastQuestion = index >= questions.size() - 1;
        QuizQuestionModel question = questions.get(index);
        // Both answers are looked up by the question's number rather than its position, so the
        // sorted order does not affect the match.
        String userAnswer = find(userAnswers, question.getQNum());
        String keyAnswer = find(answerKeys, question.getQNum());
        // A missing answer shows "-". Otherwise QuizKeyCompareActivity.label turns the stored
        // answer into the text shown for this question.
        binding.userAnswer.setText(getString(R.string.quiz_your_answer) + " " + (userAnswer == null ? "-" : QuizKeyCompareActivity.label(appConfig, question, userAnswer)));
        binding.keyAnswer.setText(getString(R.string.quiz_key_answer) + " " + (keyAnswer == null ? "-" : QuizKeyCompareActivity.label(appConfig, question, keyAnswer)));
        binding.answersView.setVisibility(answersVisible ? View.VISIBLE : View.GONE);
        binding.buttonsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the answer of the first entry whose number matches. A null list, or an entry with no
     * number, is passed over. For example, [{q:2,a:"1"}] gives "1" for 2 and null for 3.
     */
    private static String find(List<QuizKeyModel> answers, int qNum) {
        if (answers != null) {
            for (QuizKeyModel answer : answers) {
                if (answer.getQ() != null && answer.getQ() == qNum) {
                    return answer.getA();
                }
            }
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the position is saved, matching what onCreate restores.
        outState.putInt("current_index", currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localDao.close();
    }
}
