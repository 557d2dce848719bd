/*
 * Robolectric tests of the comments screen: the list with replies under their comments, the empty
 * state, the login prompt for guests, writing and replying, the captcha and empty-field checks,
 * and the close and back icons. The screen is opened as the post screen opens it: an
 * IntentLauncher on a plain host activity starts an intent that is then used to build
 * CommentsActivity, so the launcher's extras are tested too. Rows are bound straight from the
 * adapter, and dialogs are reached through Robolectric's latest dialog. Every controller is kept
 * so stopServer can tear it down before stopping the server.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CommentAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    private StandInServer server;
    private RootConfig rootConfig;
    /**
     * Holds both the host and the comments activities so each one is paused, stopped and destroyed
     * after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Saving a token is what signs the user in; tests that skip this run as guests.
     */
    private static void logIn(String token) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken(token);
        session.close();
    }

    /** Opens a post's comments the way the post screen does: IntentLauncher code "119" with the post id. */
    private CommentsActivity openComments(String postId) {
        // A bare host activity is enough for IntentLauncher to start the screen; its started
        // intent is captured below.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        AppCompatActivity activity = host.get();
        SessionManager session = new SessionManager(activity);
        new IntentLauncher(activity.getWindow().getDecorView(), activity, session, rootConfig).launch("119", postId);
        session.close();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, started).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Waits until the adapter exists and holds exactly size rows, which also waits out a reload
     * after sending.
     */
    private static CommentAdapter waitForList(CommentsActivity activity, int size) {
        StandIn.waitFor(() -> activity.bindings.recyclerView.getAdapter() != null
                && activity.bindings.recyclerView.getAdapter().getItemCount() == size);
        return (CommentAdapter) activity.bindings.recyclerView.getAdapter();
    }

    /** One row of the list, bound as the list binds it. */
    private static View row(CommentsActivity activity, CommentAdapter adapter, int position) {
        // Builds and binds a fresh holder with view type 0 outside the layout, so any position can
        // be read whether or not it is on screen.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.bindings.recyclerView, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Exact-text depth-first search, as Accounts.shows does it.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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

    /** Fills the open comment dialog and taps send. */
    private Dialog send(CommentsActivity activity, String name, String comment, String captcha) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText nameEt = dialog.findViewById(R.id.name_et);
        // A disabled name field is left as the dialog filled it.
        if (nameEt.isEnabled()) {
            nameEt.setText(name);
        }
        ((EditText) dialog.findViewById(R.id.comment_et)).setText(comment);
        ((EditText) dialog.findViewById(R.id.captcha_et)).setText(captcha);
        dialog.findViewById(R.id.submit_card).performClick();
        return dialog;
    }

    /**
     * The right captcha answer is the product of the activity's two numbers; with 3 and 4 it is
     * "12".
     */
    private String answer(CommentsActivity activity) {
        return String.valueOf(activity.captchaNumberA * activity.captchaNumberB);
    }

    /**
     * Walks to the last stored comment; an empty comments array leaves last null and this throws.
     */
    private JsonObject lastStoredComment() {
        JsonElement last = null;
        for (JsonElement e : server.data.getAsJsonArray("comments")) {
            last = e;
        }
        return last.getAsJsonObject();
    }

    @Test
    public void listsThePostsCommentsWithEachReplyUnderItsComment() {
        CommentsActivity activity = openComments("701");
        assertEquals("701", activity.postId);
        // Three rows: Reza's comment, Sara's reply to it, then Nima's comment.
        CommentAdapter adapter = waitForList(activity, 3);

        View first = row(activity, adapter, 0);
        assertEquals("Reza", text(first, R.id.arthur));
        assertEquals("Thanks for the clear explanation.", text(first, R.id.comment_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.reply_of).getVisibility());

        View reply = row(activity, adapter, 1);
        assertEquals("Sara", text(reply, R.id.arthur));
        // A reply row names the comment it answers and hides its own reply button.
        assertEquals(rootConfig.getAppText().getInReply() + " Reza", text(reply, R.id.reply_of));
        assertEquals(View.GONE, reply.findViewById(R.id.reply).getVisibility());

        assertEquals("Nima", text(row(activity, adapter, 2), R.id.arthur));
    }

    @Test
    public void aPostWithoutCommentsShowsTheEmptyStateAndAGuestTheLoginPrompt() {
        CommentsActivity activity = openComments("42");
        StandIn.waitFor(() -> activity.bindings.nothingFoundView.getVisibility() == View.VISIBLE);

        assertEquals("No comments yet", activity.bindings.nothingFoundText.getText().toString());
        assertTrue(activity.bindings.nothingFoundText.isShown());
        // The config does not allow guest comments: the first load asks the guest to log in.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(contains(prompt.getWindow().getDecorView(), rootConfig.getAppText().getYouNeedLoginToAccessThis()));
    }

    @Test
    public void aUserGetsTheDialogOnAPostWithoutCommentsAndTheFirstCommentReplacesTheEmptyState() {
        logIn("u-1");
        CommentsActivity activity = openComments("42");
        StandIn.waitFor(() -> activity.bindings.nothingFoundView.getVisibility() == View.VISIBLE);

        // For a signed-in user the comment dialog is already open, so send fills it without
        // tapping write.
        send(activity, "Ali", "The first word", answer(activity));
        waitForList(activity, 1);

        assertEquals(View.GONE, activity.bindings.nothingFoundView.getVisibility());
    }

    @Test
    public void aGuestTappingWriteGetsTheLoginPromptInsteadOfTheDialog() {
        CommentsActivity activity = openComments("701");
        waitForList(activity, 3);

        activity.bindings.writeNew.performClick();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(contains(prompt.getWindow().getDecorView(), rootConfig.getAppText().getYouNeedLoginToAccessThis()));
        // The prompt has no comment field, which shows it is not the comment dialog.
        assertEquals(null, prompt.findViewById(R.id.comment_et));
    }

    @Test
    public void writesANewCommentAndListsItAfterTheReload() {
        logIn("u-1");
        CommentsActivity activity = openComments("701");
        waitForList(activity, 3);

        activity.bindings.writeNew.performClick();
        Dialog dialog = send(activity, "Ali", "A new question about this post", answer(activity));
        CommentAdapter adapter = waitForList(activity, 4);

        assertFalse(dialog.isShowing());
        JsonObject stored = lastStoredComment();
        assertEquals("A new question about this post", stored.get("comment_text").getAsString());
        assertEquals("u-1", stored.get("user_id").getAsString());
        // A new top-level comment is stored with reply id 0.
        assertEquals(0, stored.get("reply_of_comment_id").getAsInt());
        assertEquals("A new question about this post", text(row(activity, adapter, 3), R.id.comment_text));
    }

    @Test
    public void repliesToACommentAndListsTheReplyUnderIt() {
        logIn("u-1");
        CommentsActivity activity = openComments("701");
        CommentAdapter adapter = waitForList(activity, 3);

        // The reply button of Nima's comment (the third row).
        row(activity, adapter, 2).findViewById(R.id.reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(rootConfig.getAppText().getSendNewCommentInReply() + " Nima",
                ((TextView) dialog.findViewById(R.id.header_tv)).getText().toString());
        send(activity, "Ali", "Yes, next week", answer(activity));
        adapter = waitForList(activity, 4);

        // The stored reply points at comment 3, the one that was answered.
        assertEquals(3, lastStoredComment().get("reply_of_comment_id").getAsInt());
        View reply = row(activity, adapter, 3);
        assertEquals("Yes, next week", text(reply, R.id.comment_text));
        assertEquals(rootConfig.getAppText().getInReply() + " Nima", text(reply, R.id.reply_of));
    }

    @Test
    public void aWrongCaptchaOrAnEmptyFieldIsRefusedWithTheCodesMessageAndNothingIsSent() {
        logIn("u-1");
        CommentsActivity activity = openComments("701");
        waitForList(activity, 3);
        activity.bindings.writeNew.performClick();

        // Appending "1" makes the answer wrong, "12" becoming "121"; idling the main looper lets
        // the message appear.
        Dialog dialog = send(activity, "Ali", "Some text", answer(activity) + "1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(contains(dialog.getWindow().getDecorView(), rootConfig.getAppText().getWrongCaptcha()));

        // A comment of blanks counts as empty.
        send(activity, "Ali", "  ", answer(activity));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(contains(dialog.getWindow().getDecorView(), rootConfig.getAppText().getFieldsCantBeEmpty()));

        assertTrue(dialog.isShowing());
        // Neither attempt reached the server, and the stored comments stay at three.
        assertFalse(server.received.contains("Comment/write"));
        assertEquals(3, server.data.getAsJsonArray("comments").size());
    }

    @Test
    public void theCloseIconClosesTheDialog() {
        logIn("u-1");
        CommentsActivity activity = openComments("701");
        waitForList(activity, 3);
        activity.bindings.writeNew.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.close).performClick();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBackIconClosesTheScreen() {
        CommentsActivity activity = openComments("701");

        // Works for a guest as well, as no sign-in happens before it.
        activity.bindings.backIcon.performClick();

        assertTrue(activity.isFinishing());
    }
}
