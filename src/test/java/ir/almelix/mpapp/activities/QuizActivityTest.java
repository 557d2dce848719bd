/*
 * Drives the quiz screens under Robolectric against a StandInServer started fresh for each test.
 * Each test opens a quiz through the intent router or a post, answers by clicking option buttons
 * and the next button, then starts the results, descriptive-answers or key-comparison screen from
 * the intent the previous screen recorded. Every ActivityController built here is kept in
 * controllers so that teardown can destroy it before the server stops. Some tests change
 * server.data before opening a quiz, so the screen loads altered settings or finds a changed
 * token.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

/**
 * The quiz screens as the app reaches them: a quiz post, the quiz a post depends on, the intent
 * router's code "110"; the results, the descriptive answers and the key comparison opened from
 * the results.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * Started for each test. Its data is the JSON the screens load, and tests check whether
     * received contains a request path.
     */
    private StandInServer server;
    /**
     * openPost reads this field at call time, so tests that reassign it with Accounts.signIn must
     * do so before opening a screen. screens keeps the value it was built with in startServer.
     */
    private RootConfig rootConfig;
    private ListScreens screens;
    /**
     * Holds every controller that start and openPost build, so that stopServer can pause, stop and
     * destroy each one in start order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The order matters: Accounts.store needs the running server, and ListScreens needs the
        // config that store returns.
        server = StandIn.start();
        rootConfig = Accounts.store(server);
        screens = new ListScreens(rootConfig);
    }

    @After
    public void stopServer() {
        // screens is closed first, then the activities built here, and the server is stopped last.
        screens.close();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // getNextStartedActivity gives null when the previous screen started nothing. Checking the
        // target class here makes a wrong screen fail with a clear message instead of failing
        // inside setup.
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity is on screen and has begun
        // loading.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens a quiz through the intent router and waits until its first question shows. */
    private QuizActivity openQuiz(int id) {
        // The id goes to the router as a string with code "110", the same way a menu entry passes
        // it.
        QuizActivity quiz = screens.open(QuizActivity.class, "110", String.valueOf(id));
        // The buttons layout stays GONE until the quiz has loaded, as the guest test shows, so a
        // visible layout means the questions are ready.
        StandIn.waitFor(() -> quiz.binding.buttonsLayout.getVisibility() == View.VISIBLE);
        return quiz;
    }

    private JsonObject serverQuiz(int id) {
        // Linear search by numeric id. It returns the object held inside server.data, so changes
        // made to it reach the quizzes the server sends later.
        for (JsonElement quiz : server.data.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().get("id").getAsInt() == id) {
                return quiz.getAsJsonObject();
            }
        }
        // An unknown id fails the test here, rather than returning null to the caller.
        throw new AssertionError("no quiz " + id);
    }

    private JsonObject serverPost(int id) {
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    private PostActivity openPost(int id) {
        // A bare AppCompatActivity hosts AppUtil.openPost, which starts PostActivity from it.
        // Passing the recorded intent through start checks its target and registers the post for
        // teardown.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        SessionManager session = new SessionManager(host.get());
        AppUtil.openPost(host.get(), rootConfig, session, host.get().getWindow().getDecorView(),
                Post.fromJson(serverPost(id).toString()), 0, "");
        // The session is only needed for the openPost call, so it is closed right after.
        session.close();
        return start(PostActivity.class, shadowOf(host.get()).getNextStartedActivity());
    }

    /** The view of the question shown. */
    private static View question(QuizActivity quiz) {
        // findFragmentByTag gives null before the quiz has shown a question, so callers must wait
        // for the buttons layout first.
        return quiz.getSupportFragmentManager().findFragmentByTag("SingleQuestion").getView();
    }

    /**
     * Throws ClassCastException if the view found under that id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the option of that number of the question shown. */
    private static void pick(QuizActivity quiz, int option) {
        ((RadioGroup) question(quiz).findViewById(R.id.options_group)).findViewById(option).performClick();
    }

    private static Dialog dialog() {
        // Waits for a dialog that is both recorded and showing, because the dialog may be shown
        // after the click returns.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps next, and the dialog's OK when a dialog asks. */
    private static void next(QuizActivity quiz, boolean confirm) {
        // Clearing the latest dialog means the null check below, and dialog(), only see a dialog
        // shown by this tap. Without the reset, a dialog from an earlier step would satisfy both.
        ShadowDialog.reset();
        quiz.binding.nextButton.performClick();
        if (confirm) {
            dialog().findViewById(R.id.ok_btn).performClick();
        } else {
            // When no confirmation is expected, the tap must not have shown any dialog.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    private static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible, so text inside a hidden container
        // does not count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first search through all children. It stops at the first visible TextView whose
        // text contains the given string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ taking a quiz

    @Test
    public void aQuizPostOpensTheQuizWhichIsTakenToItsResult() {
        PostActivity post = openPost(1501);
        // The post starts the quiz after it loads. peek leaves the intent in place for the get on
        // the next line to consume.
        StandIn.waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
        QuizActivity quiz = start(QuizActivity.class, shadowOf(post).getNextStartedActivity());
        StandIn.waitFor(() -> quiz.binding.buttonsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Capitals quiz", quiz.binding.title.getText().toString());
        assertEquals("What is the capital of France?", text(question(quiz), R.id.question_text));

        // Three right, one wrong: (3 - 1/3) of 4 with the quiz's negative mark 3.
        pick(quiz, 3);
        // Not the last question, so next moves on without a dialog.
        next(quiz, false);
        assertEquals("What is the capital of Japan?", text(question(quiz), R.id.question_text));
        pick(quiz, 1);
        next(quiz, false);
        pick(quiz, 1);
        next(quiz, false);
        pick(quiz, 4);
        // On the last question the next button reads as finish, and pressing it asks for
        // confirmation.
        assertEquals(quiz.getString(R.string.quiz_finish), quiz.binding.nextButton.getText().toString());
        next(quiz, true);
        // After confirming, the quiz closes itself and starts its results.
        assertTrue(quiz.isFinishing());

        QuizResultsActivity results = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        // (3 − 1/3) / 4 = (8/3) / 4 ≈ 0.667, shown rounded as 67%.
        assertEquals("67%", results.binding.scoreText.getText().toString());
        assertEquals("Congratulations, you passed!", results.binding.resultMessage.getText().toString());
        // Runs the main looper's pending work so that the confetti started on a pass is running
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(results.binding.konfettiView.getActiveSystems().isEmpty());
        results.binding.closeButton.performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void scoreAndPassMarkRules() {
        // Two right and two wrong with negative mark 3: 33%, under the quiz's 50: failed, no confetti.
        QuizActivity quiz = openQuiz(33);
        // Worked out: (2 − 2/3) / 4 = (4/3) / 4 ≈ 0.333, shown as 33%. Only the last next asks for
        // confirmation.
        int[] picks = {3, 1, 1, 1};
        for (int i = 0; i < picks.length; i++) {
            pick(quiz, picks[i]);
            next(quiz, i == picks.length - 1);
        }
        QuizResultsActivity failed = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        assertEquals("33%", failed.binding.scoreText.getText().toString());
        assertEquals("You did not pass this time.", failed.binding.resultMessage.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.binding.konfettiView.getActiveSystems().isEmpty());

        // Two right, two unanswered: exactly the pass mark, which passes.
        QuizActivity again = openQuiz(33);
        pick(again, 3);
        next(again, false);
        pick(again, 1);
        next(again, false);
        // Leaving a question of quiz 33 unanswered moves on without a dialog.
        next(again, false);
        next(again, true);
        QuizResultsActivity passed = start(QuizResultsActivity.class, shadowOf(again).getNextStartedActivity());
        // 2 / 4 = 50%. Unanswered questions cost no negative mark, and a score equal to the pass
        // mark passes.
        assertEquals("50%", passed.binding.scoreText.getText().toString());
        assertEquals("Congratulations, you passed!", passed.binding.resultMessage.getText().toString());
    }

    @Test
    public void passingTheQuizAPostDependsOnOpensThePost() {
        // Post 707 depends on a quiz, so opening it shows a dialog whose button starts that quiz.
        PostActivity locked = openPost(707);
        dialog().findViewById(R.id.ok_btn_text).performClick();
        QuizActivity quiz = start(QuizActivity.class, shadowOf(locked).getNextStartedActivity());
        StandIn.waitFor(() -> quiz.binding.buttonsLayout.getVisibility() == View.VISIBLE);

        // In question-number order, though the server lists question 2 first.
        assertEquals("How many days has a week?", text(question(quiz), R.id.question_text));
        pick(quiz, 2);
        next(quiz, false);
        pick(quiz, 1);
        // The last question is answered and nothing asks for confirmation, yet the results still
        // start.
        next(quiz, false);
        QuizResultsActivity results = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        assertEquals("100%", results.binding.scoreText.getText().toString());
        // This quiz's answers are not sent to the server.
        assertFalse(server.received.contains("Quiz/save_answers"));

        PostActivity open = openPost(707);
        // Once the quiz is passed, the post's own content loads in place of the dialog. It loads
        // in the background, so the test waits for it.
        StandIn.waitFor(() -> shows(open.getWindow().getDecorView(), "Past the quiz."));
    }

    @Test
    public void navigationRules() {
        QuizActivity quiz = openQuiz(31);
        // Confirm mode 2: an unanswered question asks first, and its OK moves on (the quiz goes on).
        quiz.binding.nextButton.performClick();
        Dialog ask = dialog();
        assertEquals(quiz.appText.getAreYouGoingToNextQuestion(), text(ask.getWindow().getDecorView(), R.id.desc));
        // Cancel keeps the quiz on question 0.
        ask.findViewById(R.id.cancel_btn).performClick();
        assertEquals(0, quiz.currentQuestion);
        // The same dialog shows again, and OK moves on to question 1.
        next(quiz, true);
        assertEquals(1, quiz.currentQuestion);
        assertFalse(quiz.isFinishing());

        // Previous, clamped at the first question; the answer given is shown again.
        pick(quiz, 1);
        // Moves back from question 1. A second press on question 0 leaves the index at 0.
        quiz.binding.previousButton.performClick();
        assertEquals(0, quiz.currentQuestion);
        quiz.binding.previousButton.performClick();
        assertEquals(0, quiz.currentQuestion);
        pick(quiz, 3);
        next(quiz, false);
        // Option numbers double as the radio buttons' view ids, so checked id 1 is the pick made
        // on this question before going back.
        assertEquals(1, ((RadioGroup) question(quiz).findViewById(R.id.options_group)).getCheckedRadioButtonId());

        // The last question: mode 2 finishes at once when all are answered.
        next(quiz, false);
        assertTrue(quiz.isFinishing());

        // Going back prevented: no previous button, and the question says so.
        JsonObject settings = serverQuiz(31).getAsJsonObject("settings");
        settings.addProperty("prevent_user_to_go_back", 1);
        settings.addProperty("ask_user_to_confirm_on_next_button", 1);
        QuizActivity noBack = openQuiz(31);
        assertEquals(View.GONE, noBack.binding.previousButton.getVisibility());
        noBack.binding.nextButton.performClick();
        // With going back prevented, the unanswered-question dialog gets a different text.
        assertEquals(noBack.appText.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion(),
                text(dialog().getWindow().getDecorView(), R.id.desc));
        // dialog() returns the same dialog that was just checked.
        dialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(1, noBack.currentQuestion);
    }

    @Test
    public void aTurnedScreenKeepsTheQuestionShownAndTheAnswersGiven() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        SessionManager session = new SessionManager(host.get());
        // Launches through IntentLauncher directly, not through screens, so the test holds the
        // ActivityController and can recreate it.
        new IntentLauncher(host.get().getWindow().getDecorView(), host.get(), session, rootConfig).launch("110", "31");
        session.close();
        // Only the controllers of this test's own start are kept. This one is registered too, for
        // teardown.
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        controllers.add(controller);
        StandIn.waitFor(() -> controller.get().binding.buttonsLayout.getVisibility() == View.VISIBLE);
        pick(controller.get(), 3);
        next(controller.get(), false);
        String second = text(question(controller.get()), R.id.question_text);

        // Destroys and rebuilds the activity with its saved state, as turning the screen does.
        // controller.get() then returns the new instance.
        controller.recreate();
        // The quiz must be read after recreate, because the earlier instance has been destroyed.
        QuizActivity quiz = controller.get();
        StandIn.waitFor(() -> quiz.binding.buttonsLayout.getVisibility() == View.VISIBLE);
        assertEquals(second, text(question(quiz), R.id.question_text));
        quiz.binding.previousButton.performClick();
        // Checked id 3 is the option picked on the first question before the rebuild.
        assertEquals(3, ((RadioGroup) question(quiz).findViewById(R.id.options_group)).getCheckedRadioButtonId());
    }

    @Test
    public void aGuestIsAskedToLogInForAQuizWhoseAnswersTheServerKeeps() {
        // startServer stored the config with Accounts.store, and this quiz needs a signed-in
        // account.
        QuizActivity quiz = screens.open(QuizActivity.class, "110", "32");
        Dialog login = dialog();
        assertEquals(quiz.appText.getYouNeedLoginToAccessThis(), text(login.getWindow().getDecorView(), R.id.desc));
        // Without a login the quiz never shows its buttons.
        assertEquals(View.GONE, quiz.binding.buttonsLayout.getVisibility());
        login.findViewById(R.id.ok_btn).performClick();
        // The dialog's OK starts the account screen.
        assertEquals(AccountActivity.class.getName(), ListScreens.started(quiz).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ answers and key

    @Test
    public void answersAreSentAndTheDescriptiveAnswersComeFromTheServer() {
        // Signs in before any screen opens, so the answers can be sent.
        rootConfig = Accounts.signIn(server);
        QuizActivity quiz = openQuiz(32);
        assertEquals(View.GONE, quiz.binding.previousButton.getVisibility());
        ((EditText) question(quiz).findViewById(R.id.answer_input)).setText("At 100 degrees Celsius.");
        // The first question's text answer is left in place. The second question is skipped empty.
        next(quiz, false);
        next(quiz, false);
        ((EditText) question(quiz).findViewById(R.id.answer_input)).setText("About a year.");
        next(quiz, true);
        // The results start only after the send finishes, so the test waits for the started
        // intent.
        StandIn.waitFor(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        // The first saved entry's user_answer_key holds the typed answers. A text never typed in
        // this test must not appear in it.
        String kept = server.data.getAsJsonArray("quiz_answers").get(0).getAsJsonObject().get("user_answer_key").getAsString();
        assertTrue(kept.contains("About a year."));
        assertFalse(kept.contains("From the soil."));

        QuizResultsActivity results = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        results.binding.descriptiveAnswersButton.performClick();
        QuizDescriptiveAnswersActivity answers = start(QuizDescriptiveAnswersActivity.class, shadowOf(results).getNextStartedActivity());
        StandIn.waitFor(() -> answers.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsDescFragment") != null);
        // Review mode 1 means the answers are read back from the server, which the request check
        // below confirms.
        assertEquals(1, answers.reviewMode);
        assertTrue(server.received.contains("Quiz/get_user_answers"));

        // The list: question 2 unanswered; a tap opens question 3 with both answers.
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        // Rows follow question order. The answered icon is hidden on the question left empty.
        assertEquals(View.VISIBLE, ListScreens.row(list, 0).itemView.findViewById(R.id.answered_icon).getVisibility());
        assertEquals(View.GONE, ListScreens.row(list, 1).itemView.findViewById(R.id.answered_icon).getVisibility());
        ListScreens.row(list, 2).itemView.performClick();
        // Row 2 is the third of three questions, so the screen marks it as the last.
        assertTrue(answers.lastQuestion);
        assertEquals(answers.getString(R.string.quiz_your_answer) + " About a year.", answers.binding.userAnswer.getText().toString());
        assertEquals(answers.getString(R.string.quiz_key_answer) + " The Earth goes round the Sun in about 365 days.",
                answers.binding.keyAnswer.getText().toString());

        // Hide, refresh, previous; next on the last question goes back to the list (open mode 2).
        answers.binding.hideAnswers.performClick();
        assertEquals(View.GONE, answers.binding.answersView.getVisibility());
        // Moving to question index 1 keeps the answers hidden. Refresh shows them again.
        answers.binding.previousButton.performClick();
        assertEquals(1, answers.currentIndex);
        assertEquals(View.GONE, answers.binding.answersView.getVisibility());
        answers.binding.refreshIcon.performClick();
        StandIn.waitFor(() -> answers.binding.answersView.getVisibility() == View.VISIBLE);
        // The first press moves to the last question. The second, on the last, returns to the
        // list.
        answers.binding.nextButton.performClick();
        answers.binding.nextButton.performClick();
        assertNotNull(answers.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsDescFragment"));
    }

    @Test
    public void theDescriptiveAnswersOfAQuizTheServerDoesNotKeepComeFromTheDevice() {
        // Quiz 31 as a guest: the first question is answered and the second is left unanswered, so
        // the final next asks for confirmation.
        QuizActivity quiz = openQuiz(31);
        pick(quiz, 3);
        next(quiz, false);
        next(quiz, true);
        QuizResultsActivity results = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        // Each quiz has its own fail message.
        assertEquals("Not yet: try again.", results.binding.resultMessage.getText().toString());

        // Opened on its first question (open mode 1), next on the last one closes it.
        results.binding.descriptiveAnswersButton.performClick();
        // The test itself adds open_mode 1 to the intent the results screen sent.
        Intent intent = shadowOf(results).getNextStartedActivity().putExtra("open_mode", 1);
        QuizDescriptiveAnswersActivity answers = start(QuizDescriptiveAnswersActivity.class, intent);
        StandIn.waitFor(() -> answers.binding.answersView.getVisibility() == View.VISIBLE);
        // Review mode 0: the answers come from what the device recorded, not from a server
        // request.
        assertEquals(0, answers.reviewMode);
        // Choice answers show as the option number, a dot and the option text.
        assertEquals(answers.getString(R.string.quiz_your_answer) + " 3. Ten", answers.binding.userAnswer.getText().toString());
        assertEquals(answers.getString(R.string.quiz_key_answer) + " 2. Seven", answers.binding.keyAnswer.getText().toString());
        answers.binding.nextButton.performClick();
        // An unanswered question shows "-" as the user's answer.
        assertEquals(answers.getString(R.string.quiz_your_answer) + " -", answers.binding.userAnswer.getText().toString());
        answers.binding.nextButton.performClick();
        assertTrue(answers.isFinishing());
    }

    @Test
    public void theKeyComparisonMarksEachAnswer() {
        // The config is stored with the inactive color overridden, so the color check below
        // compares against a known value.
        rootConfig = Accounts.store(server, "app_environment_inactive_color", "#C62828FF");
        QuizActivity quiz = openQuiz(33);
        pick(quiz, 3);
        next(quiz, false);
        pick(quiz, 2);
        next(quiz, false);
        next(quiz, false);
        next(quiz, true);
        QuizResultsActivity results = start(QuizResultsActivity.class, shadowOf(quiz).getNextStartedActivity());
        results.binding.keyCompareButton.performClick();
        QuizKeyCompareActivity compare = start(QuizKeyCompareActivity.class, shadowOf(results).getNextStartedActivity());

        ViewGroup rows = compare.binding.rowsContainer;
        // One row per question of quiz 33, answered or not.
        assertEquals(4, rows.getChildCount());
        assertEquals("3. Paris", text(rows.getChildAt(0), R.id.user_answer));
        assertEquals("2. Osaka", text(rows.getChildAt(1), R.id.user_answer));
        assertEquals("1. Tokyo", text(rows.getChildAt(1), R.id.key_answer));
        assertEquals("-", text(rows.getChildAt(2), R.id.user_answer));
        // A right answer takes the config's active color and a wrong one its inactive color, both
        // parsed by AppUtil.parseColor.
        int right = AppUtil.parseColor(rootConfig.getAppConfig().getAppEnvironmentActiveColor());
        int wrong = AppUtil.parseColor(rootConfig.getAppConfig().getAppEnvironmentInactiveColor());
        assertEquals(right, ((TextView) rows.getChildAt(0).findViewById(R.id.user_answer)).getCurrentTextColor());
        assertEquals(wrong, ((TextView) rows.getChildAt(1).findViewById(R.id.user_answer)).getCurrentTextColor());
        compare.binding.backIcon.performClick();
        assertTrue(compare.isFinishing());
    }

    @Test
    public void aFailedSendStaysOnTheQuizAndItsLoaderHides() {
        rootConfig = Accounts.signIn(server);
        QuizActivity quiz = openQuiz(32);
        // Changing the token on the server makes the send of answers fail for the account signed
        // in.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("token", "someone-else");
        next(quiz, false);
        next(quiz, false);
        next(quiz, true);
        // On failure the loader shows a close button and the server's message instead of leaving
        // the quiz.
        StandIn.waitFor(() -> quiz.binding.loadingClose.getVisibility() == View.VISIBLE);
        assertEquals("log in to save your answers", quiz.binding.loadingText.getText().toString());
        assertFalse(quiz.isFinishing());
        quiz.binding.loadingClose.performClick();
        assertEquals(View.GONE, quiz.binding.loadingView.getVisibility());
        // Closing the loader also clears the quiz's loading flag.
        assertFalse(quiz.loading);
        // Moves the main looper 500 ms forward so that delayed work runs before the next button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(quiz.binding.nextButton.isEnabled());
    }
}
