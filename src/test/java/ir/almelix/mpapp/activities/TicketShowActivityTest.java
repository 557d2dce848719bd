/*
 * Tests TicketShowActivity as a user reaches it, by tapping the first row of TicketsActivity,
 * against a StandInServer. Before each test the server's config gets tickets_attachment_max_size
 * "1", and the config is stored in the session. openFirstTicket binds the list's first row by
 * hand, taps it, and builds the ticket screen from the intent the tap started for result. Every
 * controller built is recorded so the after-hook can destroy them before stopping the server.
 * Tests wait for a given reply count with the progress hidden, bind reply rows by hand to read
 * their texts and paddings, and check server effects through server.received and server.data.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.TicketAdapter;
import app.adapters.TicketReplyAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

/**
 * One ticket, opened from the ticket list: its replies, and replying with the captcha and an
 * attachment, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketShowActivityTest {

    private StandInServer server;
    /**
     * Every activity controller a test builds, including the list screen opened on the way to a
     * ticket, so all of them are torn down after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The config is changed before storeRootConfig, so the copy held in the session carries
        // the attachment limit; "1" is enough for the small text file uploaded below.
        server.data.getAsJsonObject("root_config").getAsJsonObject("app_config").addProperty("tickets_attachment_max_size", "1");
        StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            // Activities are paused, stopped and destroyed in the order they were built, and only
            // then is the server stopped.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Writes the user token the activities read when they start; a test that never calls this
     * opens the screens without writing a token.
     */
    private static void logIn(String token) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken(token);
        session.close();
    }

    /** Opens the first ticket of the list as a tap on its row does. */
    private TicketShowActivity openFirstTicket() {
        // The list is set up like any activity, and loads its tickets from the server on its own.
        ActivityController<TicketsActivity> list = Robolectric.buildActivity(TicketsActivity.class).setup();
        controllers.add(list);
        TicketsActivity tickets = list.get();
        // The adapter is only set once the ticket list has been loaded, so the test waits for it
        // before reading rows.
        StandIn.waitFor(() -> tickets.hooks.recyclerview.getAdapter() != null);
        TicketAdapter adapter = (TicketAdapter) tickets.hooks.recyclerview.getAdapter();
        // The row is created and bound by hand, giving a view with the adapter's click listener
        // without relying on RecyclerView layout.
        TicketAdapter.TicketViewHolder holder = adapter.onCreateViewHolder(tickets.hooks.recyclerview, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.card).performClick();
        // The row tap starts the ticket for result; that intent, with its ticket_id extra, is what
        // the ticket screen is built from.
        ShadowActivity.IntentForResult opened = shadowOf(tickets).getNextStartedActivityForResult();
        ActivityController<TicketShowActivity> controller = Robolectric.buildActivity(TicketShowActivity.class, opened.intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * All three conditions must hold together, so a partly filled adapter or a progress bar still
     * showing does not end the wait.
     */
    private static TicketReplyAdapter waitForReplies(TicketShowActivity activity, int size) {
        StandIn.waitFor(() -> activity.binding.repliesRecycler.getAdapter() != null
                && activity.binding.repliesRecycler.getAdapter().getItemCount() == size
                && activity.binding.loadingProgress.getVisibility() == View.GONE);
        return (TicketReplyAdapter) activity.binding.repliesRecycler.getAdapter();
    }

    /**
     * Binds one reply row by hand, the same way as the list rows, so its texts and paddings can be
     * read.
     */
    private static View row(TicketShowActivity activity, TicketReplyAdapter adapter, int position) {
        TicketReplyAdapter.TicketReplyViewHolder holder = adapter.onCreateViewHolder(activity.binding.repliesRecycler, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private long requests(String name) {
        // The count is taken under the server's lock, because received is filled as requests
        // arrive.
        synchronized (server) {
            return Collections.frequency(server.received, name);
        }
    }

    private JsonObject storedTicket() {
        // The first ticket that user u-1 has in the server's data; the reply tests read its status
        // and replies from here.
        return server.data.getAsJsonObject("tickets").getAsJsonArray("u-1").get(0).getAsJsonObject();
    }

    @Test
    public void showsTheTicketAndItsRepliesWithTheUsersAndTheAdminsOnOppositeSides() {
        logIn("u-1");
        TicketShowActivity activity = openFirstTicket();
        // The id comes from the extra of the intent the row tap started.
        assertEquals("1", activity.ticketId);
        TicketReplyAdapter adapter = waitForReplies(activity, 2);
        // The title combines "#", the ticket id and the subject, and is set after loading, hence
        // the wait.
        StandIn.waitFor(() -> activity.binding.actionbarTitle.getText().toString().equals("#1 Cannot open the downloaded file"));
        assertEquals(View.VISIBLE, activity.binding.replyLayout.getVisibility());

        View user = row(activity, adapter, 0);
        assertEquals("The file I bought does not open.", text(user, R.id.reply_text));
        assertEquals("20/3/2024 - 9:30", text(user, R.id.reply_date));
        // A reply without an attachment hides its download link.
        assertEquals(View.GONE, user.findViewById(R.id.attachment_dl).getVisibility());
        // User replies are inset 60dp on the left and admin replies 60dp on the right, which puts
        // them on opposite sides.
        assertEquals(AppUtil.dpToPx(60), user.getPaddingLeft());
        assertEquals(0, user.getPaddingRight());

        View admin = row(activity, adapter, 1);
        assertEquals("Please download it again from your purchases.", text(admin, R.id.reply_text));
        assertEquals(0, admin.getPaddingLeft());
        assertEquals(AppUtil.dpToPx(60), admin.getPaddingRight());
    }

    @Test
    public void aReplyWithAnAttachmentIsSentReloadedAndTheDialogCleared() throws Exception {
        logIn("u-1");
        TicketShowActivity activity = openFirstTicket();
        waitForReplies(activity, 2);
        // Tapping the reply layout opens the reply dialog that the test then fills.
        activity.binding.replyLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The attachment: picked through the chooser (10103), uploaded, its URL kept.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "screenshot.txt");
        // A small file in the app's files directory, well under the one-megabyte limit set before
        // the test.
        Files.write(file.toPath(), "error 42".getBytes(StandardCharsets.UTF_8));
        activity.binding.fileButton.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10103, chooser.requestCode);
        // Hands the file's URI back as the chooser's successful result, which starts the upload.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StandIn.waitFor(() -> activity.binding.fileNameRow.getVisibility() == View.VISIBLE);
        // After the upload, messageText holds the URL the server gave for the file.
        String url = activity.binding.messageText.getText().toString();
        // The server serves uploads from a per-user folder under its own URL; the URL is also the
        // assertion message if the check fails.
        assertTrue(url, url.startsWith(server.url() + "files/u-1/"));

        activity.binding.userInput.setText("It still fails, see the file.");
        // The captcha answer is the product of captchaA and captchaB.
        activity.binding.captchaInput.setText(String.valueOf(activity.captchaA * activity.captchaB));
        // captchaView works as the send button.
        activity.binding.captchaView.performClick();

        TicketReplyAdapter adapter = waitForReplies(activity, 3);
        // After a successful reply the dialog closes, both inputs and the file row are cleared,
        // and RESULT_OK is set so the ticket list that opened this screen reloads.
        assertFalse(dialog.isShowing());
        assertEquals("", activity.binding.userInput.getText().toString());
        assertEquals("", activity.binding.messageText.getText().toString());
        assertEquals(View.GONE, activity.binding.fileNameRow.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        View reply = row(activity, adapter, 2);
        assertEquals("It still fails, see the file.", text(reply, R.id.reply_text));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.attachment_dl).getVisibility());
        assertEquals(activity.appText.getAttachmentDownload(), text(reply, R.id.attachment_dl));
        JsonObject stored = storedTicket();
        // Replying changes the stored ticket's status to "useranswered".
        assertEquals("useranswered", stored.get("status").getAsString());
        JsonArray replies = stored.getAsJsonArray("replies");
        // The new reply is stored third, after the two seeded ones, with the uploaded URL as its
        // attachment.
        assertEquals(url, replies.get(2).getAsJsonObject().get("attachment").getAsString());
    }

    @Test
    public void anEmptyReplyOrAWrongCaptchaIsRefusedWithoutARequest() {
        logIn("u-1");
        TicketShowActivity activity = openFirstTicket();
        waitForReplies(activity, 2);
        activity.binding.replyLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // First attempt: the captcha is right but the reply text is still empty.
        activity.binding.captchaInput.setText(String.valueOf(activity.captchaA * activity.captchaB));
        activity.binding.captchaView.performClick();
        activity.binding.userInput.setText("A reply");
        // Second attempt: there is text, but the captcha answer is off by one.
        activity.binding.captchaInput.setText(String.valueOf(activity.captchaA * activity.captchaB + 1));
        activity.binding.captchaView.performClick();

        // Runs pending main-thread work so any request or dialog change would have happened before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // Refusals leave the send button showing and its progress hidden, and send no
        // add_ticket_reply request at all.
        assertEquals(View.VISIBLE, activity.binding.captchaView.getVisibility());
        assertEquals(View.GONE, activity.binding.captchaProgress.getVisibility());
        assertEquals(0, requests("Ticket/add_ticket_reply"));
    }

    @Test
    public void aGuestGetsTheLoginPromptAndItsCancelClosesTheTicket() {
        ActivityController<TicketShowActivity> controller = Robolectric.buildActivity(TicketShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketShowActivity.class).putExtra("ticket_id", "1")).setup();
        controllers.add(controller);
        TicketShowActivity activity = controller.get();
        // A non-null stringParser is the sign that the screen has set itself up far enough to show
        // the prompt.
        StandIn.waitFor(() -> activity.stringParser != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.appText.getLogin(), text(prompt.getWindow().getDecorView(), R.id.ok_btn_text));
        // A guest's ticket screen never asks the server for replies.
        assertEquals(0, requests("Ticket/get_ticket_replies"));
        // Cancelling the login prompt finishes the ticket screen.
        prompt.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
