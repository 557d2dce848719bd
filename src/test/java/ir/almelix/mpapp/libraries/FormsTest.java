/*
 * Exercises the form and poll loader rows that FormContext draws, in a bare AppCompatActivity or,
 * for post 710, inside PostActivity, against a server that StandIn.start() runs fresh for each
 * test. render builds an OnlineDAO, waits for its completion callback, then builds the row and
 * adds it to a vertical container. Helpers such as field, type, choose and submit act on that row.
 * Others read back what the server stored: requests reads its received action names, and lastEntry
 * and first read its data. Tests call logIn before rendering when they need a signed-in user;
 * those that skip it act as guests.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.activities.FormOrderActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import session.SessionManager;
import standin.StandInServer;

/**
 * Forms and polls inside content, as the content renderer (FormContext) draws their loader rows on
 * a screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private StandInServer server;
    /**
     * The screen under test, kept so stopServer can take it down. It stays null until render runs
     * or a test assigns it.
     */
    private ActivityController<? extends AppCompatActivity> host;
    private FormContext content;
    /**
     * The loader view that render or the PostActivity test puts here; every field lookup searches
     * inside it.
     */
    private View row;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // Must come before any render, which reads the root config back through
        // SessionManager.getRootConfig().
        StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        // host is null when a test fails before its screen is built. The activity is torn down
        // before the server stops, so it makes no calls to a stopped server.
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The token "u-1" set here is what the server later stores as user_id and as the folder of
     * uploaded files (files/u-1/). The session is closed because render and the activities open
     * their own SessionManager.
     */
    private static void logIn() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken("u-1");
        session.close();
    }

    /** A screen whose content is the renderer's row for the value. */
    private void render(boolean poll, String id) {
        // Passes "0" for both resubmit ids, as every plain form and poll test does. Only
        // aResentFormResubmitsItsOrderAndReturnsToIt passes real ones.
        render(poll, id, "0", "0");
    }

    private void render(boolean poll, String id, String resubmitId, String resubmitFormOrderId) {
        // setup() takes the activity through create, start and resume, so its window exists for
        // the dialogs, toasts and snackbars the tests look for.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = screen;
        AppCompatActivity activity = screen.get();
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(container);
        SessionManager session = new SessionManager(activity);
        RootConfig rootConfig = session.getRootConfig();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; onComplete flips the flag.
        boolean[] ready = new boolean[1];
        OnlineDAO dao = new OnlineDAO(rootConfig.getAppText(), rootConfig.getAppConfig(), activity, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                ready[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        // FormContext is built only after the DAO reports completion. onError does nothing, so a
        // failed load never sets the flag.
        StandIn.waitFor(() -> ready[0]);
        content = new FormContext(container, new FontLoader(activity), activity, activity.getLayoutInflater(),
                rootConfig.getAppConfig(), false, session, rootConfig, dao, new NativeStringParser(activity, dao), null);
        // For id "1" this gives {"id":"1","margin":"0","margin_bottom":"0"}. Both PollLoaderVal
        // and FormLoaderVal read this same shape.
        String value = "{\"id\":\"" + id + "\",\"margin\":\"0\",\"margin_bottom\":\"0\"}";
        row = poll ? content.createPollLoaderView(PollLoaderVal.fromJson(value))
                : content.createFormLoaderView(FormLoaderVal.fromJson(value), resubmitId, resubmitFormOrderId);
        container.addView(row);
    }

    private void renderForm(String id) {
        render(false, id);
        // The row exists at once, but its fields arrive after the server answers, so the wait
        // lasts until form_fields_root has at least one child.
        StandIn.waitFor(() -> fields().getChildCount() > 0);
    }

    private LinearLayout fields() {
        return row.findViewById(R.id.form_fields_root);
    }

    /** The row of the form field with that title. */
    private View field(String title) {
        // fields() is looked up again on each pass. A title must match the R.id.title text
        // exactly. A missing title fails the test with an AssertionError naming it, rather than
        // returning null.
        for (int i = 0; i < fields().getChildCount(); i++) {
            View field = fields().getChildAt(i);
            if (((TextView) field.findViewById(R.id.title)).getText().toString().equals(title)) {
                return field;
            }
        }
        throw new AssertionError("no field " + title);
    }

    private void type(String title, String text) {
        ((EditText) field(title).findViewById(R.id.edittext)).setText(text);
    }

    /**
     * Clicking the spinner opens a list dialog, and the item is clicked on the newest AlertDialog.
     * This only works when no other alert dialog opened after the spinner's.
     */
    private void choose(View spinner, int position) {
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    private void solveCaptcha() {
        View captcha = field("Captcha");
        // Copies the answer the captcha field itself shows into its edit text, so the typed answer
        // always matches whatever captcha was drawn.
        type("Captcha", ((TextView) captcha.findViewById(R.id.answer)).getText().toString());
    }

    private void submit() {
        row.findViewById(R.id.submit_card).performClick();
    }

    /**
     * Counts how often an action name such as "Form/write" appears in server.received, reading the
     * list while holding the server's monitor.
     */
    private int requests(String name) {
        synchronized (server) {
            return Collections.frequency(server.received, name);
        }
    }

    private boolean shows(String text) {
        // Moves the main looper's clock 100 ms first, so that UI updates posted by callbacks have
        // run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return contains(host.get().getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search over the tree that matches any substring of a TextView's text. EditText
     * is a TextView, so text the test typed also counts as shown.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean snackbarShows(String part) {
        TextView text = host.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Both checks are needed: shows alone would also match the text in some other view, and
        // the snackbar view may still hold an older message.
        return shows(part) && text != null && text.getText().toString().contains(part);
    }

    /**
     * The text of the message bar once it shows the part (the clock moves on, so that a bar still
     * shown from before gives way).
     */
    private String snackbar(String part) {
        // Up to 100 rounds, each moving the clock by the 100 ms here plus the 100 ms inside shows.
        // That gives roughly 20 s of main-looper time for an earlier bar to leave and the wanted
        // one to appear, before waitFor takes over.
        for (int i = 0; i < 100 && !snackbarShows(part); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        StandIn.waitFor(() -> snackbarShows(part));
        TextView text = host.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    /** The answers of the form's last stored entry, by field title. */
    private JsonObject lastEntry() {
        JsonArray entries = server.data.getAsJsonArray("form_entries");
        JsonObject answers = new JsonObject();
        // Each stored entry keeps its answers as a JSON string under "response", so it is parsed
        // again. entries.get(-1) throws when no entry was stored. With two answers of the same
        // title, the later one wins, since JsonObject.add replaces.
        String response = entries.get(entries.size() - 1).getAsJsonObject().get("response").getAsString();
        for (JsonElement answer : JsonParser.parseString(response).getAsJsonArray()) {
            answers.add(answer.getAsJsonObject().get("title").getAsString(), answer.getAsJsonObject());
        }
        return answers;
    }

    private static String first(JsonObject answers, String title) {
        // Only suits answers whose response array holds plain strings. Plan and Extras hold
        // objects, so the tests read item_code from those directly.
        return answers.getAsJsonObject(title).getAsJsonArray("response").get(0).getAsString();
    }

    @Test
    public void everyFieldKindIsFilledAndTheFormIsSent() {
        logIn();
        renderForm("1");
        type("Name", "Sara");
        type("Phone", "09120000001");
        type("Email", "sara@example.com");
        type("Password", "secret");
        type("Age", "30");
        type("Height", "1.70");
        // The date box opens a DatePickerDialog. Picking only counts once its positive button is
        // clicked and the looper has run the posted callback.
        field("Birthday").findViewById(R.id.date_show).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 here appears as month 01 in the stored
        // answer asserted below.
        date.updateDate(2000, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        field("Best time to call").findViewById(R.id.date_show).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both spinners take position 1. Topic stores the item's label text, while Plan stores an
        // object with item_code "p2" and a conditional_operator.
        choose(field("Topic").findViewById(R.id.spinner), 1);
        choose(field("Plan").findViewById(R.id.spinner), 1);
        ViewGroup interests = field("Interests").findViewById(R.id.flex_root);
        // Checks the second Interests box (index 1), whose stored label is asserted as "Music".
        interests.getChildAt(1).findViewById(R.id.checkbox).performClick();
        ViewGroup extras = field("Extras").findViewById(R.id.flex_root);
        extras.getChildAt(0).findViewById(R.id.checkbox).performClick();

        // The file box asks the screen for a file (10101), keyed by the field's row tag; the
        // screen's upload then leaves the file's URL in the field.
        View file = field("Attachment");
        file.findViewById(R.id.file_wrapper).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(10101, pick.requestCode);
        String tag = host.get().getIntent().getStringExtra("layoutTag");
        assertEquals(file.findViewById(R.id.root), fields().findViewWithTag(tag));
        ((TextView) file.findViewById(R.id.file_val)).setText("https://example.org/files/u-1/cv.pdf");
        solveCaptcha();
        submit();

        StandIn.waitFor(() -> shows("your form has been submitted"));
        JsonObject answers = lastEntry();
        // The user_id comes from the token logIn stored, read from entry 0, while the answers come
        // from the last entry.
        assertEquals("u-1", server.data.getAsJsonArray("form_entries").get(0).getAsJsonObject().get("user_id").getAsString());
        assertEquals("Sara", first(answers, "Name"));
        assertEquals("sara@example.com", first(answers, "Email"));
        assertEquals("1.70", first(answers, "Height"));
        assertEquals("2000-01-02", first(answers, "Birthday"));
        assertEquals("09:05", first(answers, "Best time to call"));
        assertEquals("Suggestion", first(answers, "Topic"));
        JsonObject plan = answers.getAsJsonObject("Plan").getAsJsonArray("response").get(0).getAsJsonObject();
        assertEquals("p2", plan.get("item_code").getAsString());
        assertEquals("+", answers.getAsJsonObject("Plan").get("conditional_operator").getAsString());
        assertEquals("Music", first(answers, "Interests"));
        assertEquals("e1", answers.getAsJsonObject("Extras").getAsJsonArray("response").get(0).getAsJsonObject()
                .get("item_code").getAsString());
        assertEquals("https://example.org/files/u-1/cv.pdf", first(answers, "Attachment"));
        // The test never touched Source, so its value comes from the form itself. The captcha is
        // checked on the device and is not among the stored answers.
        assertEquals("hidden_item", first(answers, "Source"));
        assertFalse(answers.has("Captcha"));
        // After a successful send the fields are hidden and the footer takes their place, carrying
        // the resend text.
        assertEquals(View.GONE, fields().getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.footer).getVisibility());

        // Resend: the fields come back emptied, with a new captcha.
        TextView resend = row.findViewById(R.id.footer_message);
        assertEquals(content.appText.getResendForm(), resend.getText().toString());
        resend.performClick();
        assertEquals(View.VISIBLE, fields().getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.submit_card).getVisibility());
        assertEquals("", ((EditText) field("Name").findViewById(R.id.edittext)).getText().toString());
        // A Topic was chosen before the send, so this proves the resend reset the spinner and not
        // just the text boxes.
        assertFalse(((AlmelixSpinner) field("Topic").findViewById(R.id.spinner)).isSelected());
    }

    @Test
    public void aPostsFormTakesAnUploadedFileAndIsSent() throws Exception {
        logIn();
        // Post 710 is one form whose file field is required.
        ActivityController<PostActivity> post = Robolectric.buildActivity(PostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", "710")).setup();
        host = post;
        PostActivity activity = post.get();
        row = activity.binding.linearLayout59;
        // The wait covers both the row appearing and its two fields (Subject and File) loading.
        StandIn.waitFor(() -> row.findViewById(R.id.form_fields_root) != null && fields().getChildCount() == 2);
        type("Subject", "My report");
        submit();
        // Submitting with no file is refused with "File" followed by the required text, so nothing
        // can be stored before the file is given.
        StandIn.waitFor(() -> shows("File " + activity.appText.getIsRequired()));

        // A real file is written so that the URI returned through receiveResult can be read and
        // uploaded to the server.
        File file = new File(activity.getFilesDir(), "report.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        field("File").findViewById(R.id.file_wrapper).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10101, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TextView url = field("File").findViewById(R.id.file_val);
        StandIn.waitFor(() -> url.getText().length() > 0);
        // The uploaded file's URL is under the server's files/u-1/ path, u-1 being the token set
        // by logIn.
        assertTrue(url.getText().toString(), url.getText().toString().startsWith(server.url() + "files/u-1/"));

        // The delete icon empties the field; a new pick fills it again.
        field("File").findViewById(R.id.file_delete).performClick();
        assertEquals("", url.getText().toString());
        field("File").findViewById(R.id.file_wrapper).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StandIn.waitFor(() -> url.getText().length() > 0);
        submit();
        StandIn.waitFor(() -> shows("your form has been submitted"));
        // The stored answer is exactly the URL shown after the second pick, which confirms that
        // deleting and picking again replaced the value.
        assertEquals(url.getText().toString(), first(lastEntry(), "File"));
    }

    @Test
    public void theFieldRulesRefuseTheFormWithEveryProblemListedAndNothingIsSent() {
        logIn();
        renderForm("1");
        // Required text and select left empty, a short text, a bad email, a wrong captcha.
        type("Email", "not-an-email");
        // "1000" is taken to be a wrong answer here. Name and Topic stay empty and the Email is
        // malformed, so four problems should be reported at once.
        type("Captcha", "1000");
        submit();
        // The wait keys on the captcha part only. The other three problems must then sit in that
        // same snackbar text, which is why each check uses message.contains.
        String message = snackbar(content.appText.getWrongCaptcha());
        assertTrue(message, message.contains("Name " + content.appText.getIsRequired()));
        assertTrue(message, message.contains("Topic " + content.appText.getIsRequired()));
        assertTrue(message, message.contains(String.format(content.appText.getEmailAddressIsNotValid(), "Email")));
        assertTrue(message, message.contains(content.appText.getWrongCaptcha()));
        // After a refused send the submit card is enabled again, so the user can correct the
        // fields and retry.
        assertTrue(row.findViewById(R.id.submit_card).isEnabled());
        assertEquals(0, requests("Form/write"));
    }

    @Test
    public void aTooShortTextIsRefusedAndNothingIsSent() {
        logIn();
        renderForm("1");
        // "Sa" has two characters, one below the minimum of 3 used in the message below. The Email
        // is left empty and a Topic is chosen.
        type("Name", "Sa");
        type("Email", "");
        choose(field("Topic").findViewById(R.id.spinner), 0);
        solveCaptcha();
        submit();
        String message = snackbar(String.format(content.appText.getMustBeAtLeastXCharacters(), 3));
        // The whole message equals the Name error alone, so an empty Email and a chosen Topic
        // raise no problem.
        assertEquals("Name " + String.format(content.appText.getMustBeAtLeastXCharacters(), 3), message);
        // Runs any posted work before counting, so a write that was queued but not yet sent would
        // still be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("Form/write"));
    }

    @Test
    public void aGuestGetsTheLoginPromptInsteadOfSending() {
        // No logIn, so the session has no token and submit shows a login dialog instead of
        // writing.
        renderForm("1");
        submit();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(contains(prompt.getWindow().getDecorView(), content.appText.getFormNeedLoginDesc()));
        assertEquals(0, requests("Form/write"));
    }

    @Test
    public void aFormOrderIsFiledAndItsPageOpensForPayment() {
        logIn();
        renderForm("2");
        type("Company name", "Gamma");
        submit();
        StandIn.waitFor(() -> shows("your order has been submitted"));
        // Index 3 of u-1's orders is the fourth entry, the one just filed, which is why the opened
        // page below gets id "4".
        JsonObject order = server.data.getAsJsonObject("form_orders").getAsJsonArray("u-1").get(3).getAsJsonObject();
        assertEquals("waiting", order.get("status").getAsString());
        assertEquals("50000", order.get("final_amount").getAsString());

        // After a moment the new order's page opens, to go on to the payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(FormOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("form_order_id"));
        // A new order opens with auto_redirect "1" and the form's screen finishes, unlike a
        // resubmitted order, which gets "0".
        assertEquals("1", opened.getStringExtra("auto_redirect"));
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void aResentFormResubmitsItsOrderAndReturnsToIt() {
        logIn();
        // As the order page's "resend" opens it: form 3 for order 2, which needs a resubmit.
        render(false, "3", "1", "2");
        StandIn.waitFor(() -> fields().getChildCount() > 0);
        type("Question", "How do I renew my plan?");
        submit();
        StandIn.waitFor(() -> shows(content.appText.getFormResubmissionSuccessful()));
        JsonObject order = server.data.getAsJsonObject("form_orders").getAsJsonArray("u-1").get(1).getAsJsonObject();
        assertEquals("submitted", order.get("status").getAsString());
        // The resubmission adds a second response to the order and moves its status to "submitted"
        // instead of creating a new order.
        assertEquals(2, order.getAsJsonArray("form_order_responses").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(FormOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("form_order_id"));
        assertEquals("0", opened.getStringExtra("auto_redirect"));
    }

    @Test
    public void aLoadErrorShowsTheServersMessage() {
        logIn();
        // No form with id 99 exists, so the loader shows its error card with the text the server
        // replied.
        render(false, "99");
        StandIn.waitFor(() -> row.findViewById(R.id.error_card).getVisibility() == View.VISIBLE);
        assertEquals("form not found", ((TextView) row.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void aVoteShowsTheResultsWithTheNewCounts() {
        logIn();
        render(true, "1");
        ViewGroup items = row.findViewById(R.id.items);
        StandIn.waitFor(() -> items.getChildCount() == 2);
        View offline = items.getChildAt(1);
        assertEquals("Offline mode", ((TextView) offline.findViewById(R.id.title)).getText().toString());
        // Before a vote, results stay hidden; the item's result row is GONE.
        assertEquals(View.GONE, offline.findViewById(R.id.result_row).getVisibility());

        offline.performClick();
        StandIn.waitFor(() -> offline.findViewById(R.id.result_row).getVisibility() == View.VISIBLE);
        // Lets the main looper run for a second so the percent texts are set before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 3 and 2 votes of 5.
        assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.percent)).getText().toString().contains("60"));
        assertTrue(((TextView) offline.findViewById(R.id.percent)).getText().toString().contains("40"));
        JsonObject item = server.data.getAsJsonArray("polls").get(0).getAsJsonObject().getAsJsonArray("items").get(1).getAsJsonObject();
        // The server appends the voter's id after the ids already there, separated by a comma.
        assertEquals("u-10,u-1", item.get("voters").getAsString());
        // isVoting is back to false once the vote has finished.
        assertFalse(content.isVoting);

        // The refresh icon loads the poll again.
        row.findViewById(R.id.refresh).performClick();
        // The first Poll/get came from render, so a count of 2 proves the refresh asked again.
        // pollLoading false means that second load has finished.
        StandIn.waitFor(() -> requests("Poll/get") == 2 && !content.pollLoading);
    }

    @Test
    public void aUserWhoVotedSeesTheResultsAndAnEndedPollTakesNoVote() {
        logIn();
        // Poll 2 sits at index 2 of the polls array. Putting u-1 among its first item's voters
        // before render makes the logged-in user one who has already voted.
        server.data.getAsJsonArray("polls").get(2).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .addProperty("voters", "u-7,u-1");
        render(true, "2");
        ViewGroup items = row.findViewById(R.id.items);
        // Because this user has voted, results show as soon as the poll loads, with no click
        // needed.
        StandIn.waitFor(() -> items.getChildCount() == 2
                && items.getChildAt(0).findViewById(R.id.result_row).getVisibility() == View.VISIBLE);

        items.getChildAt(1).performClick();
        // Clicking another item raises a toast with the poll-ended text and sends no Poll/vote
        // request.
        assertEquals(content.appText.getPollHasEnded(), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("Poll/vote"));
    }

    @Test
    public void aGuestIsAskedToLogInToVote() {
        // No logIn, so tapping an item asks the guest to log in and sends no vote.
        render(true, "1");
        ViewGroup items = row.findViewById(R.id.items);
        StandIn.waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(contains(prompt.getWindow().getDecorView(), content.appText.getYouNeedLoginToVote()));
        assertEquals(0, requests("Poll/vote"));
    }
}
