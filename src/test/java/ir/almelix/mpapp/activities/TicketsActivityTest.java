/*
 * Tests TicketsActivity against a fresh StandInServer per test. open() stores the server's root
 * config and the given user token in the session before building the activity, so any change to
 * the config in server.data must come before open(). Helpers wait until the list adapter reaches a
 * size with the loading view gone, bind rows by hand, count requests by endpoint name, read the
 * tickets the server holds for a user, fill the new-ticket dialog, and return a picked file as the
 * chooser's result. Tests check the screen's views and the server's recorded requests and data.
 * All controllers are destroyed after each test, before the server stops.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.TicketAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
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
import org.robolectric.util.ReflectionHelpers;
import session.SessionManager;
import standin.StandInServer;

/**
 * The ticket list: listing, the empty state, refresh and reload, the guest prompt, and creating a
 * ticket with and without an attachment, all against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsActivityTest {

    private StandInServer server;
    /**
     * Every controller a test builds, so the after-hook can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Stores the config and token first, because the activity reads them when it is created; an
     * empty token opens the screen as a guest.
     */
    private TicketsActivity open(String userToken) {
        StandIn.storeRootConfig(server);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken(userToken);
        session.close();
        ActivityController<TicketsActivity> controller = Robolectric.buildActivity(TicketsActivity.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Waits until the adapter is set, holds exactly size items and the loading view is hidden, so
     * a list still loading does not pass.
     */
    private static TicketAdapter waitForList(TicketsActivity activity, int size) {
        StandIn.waitFor(() -> activity.hooks.recyclerview.getAdapter() != null
                && activity.hooks.recyclerview.getAdapter().getItemCount() == size
                && activity.hooks.loading.getVisibility() == View.GONE);
        return (TicketAdapter) activity.hooks.recyclerview.getAdapter();
    }

    /** One row of the list, bound as the list binds it. */
    private static View row(TicketsActivity activity, TicketAdapter adapter, int position) {
        // Creates and binds one row outside the RecyclerView's layout, so its views and click
        // listeners are those the adapter sets.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.hooks.recyclerview, 0);
        adapter.onBindViewHolder((TicketAdapter.TicketViewHolder) holder, position);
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

    private JsonArray storedTickets(String user) {
        // The server keeps tickets per user token; new tickets are appended to the user's array,
        // so the one created in a test sits after the seeded ticket.
        return server.data.getAsJsonObject("tickets").getAsJsonArray(user);
    }

    /** Taps the create button and fills the new-ticket dialog; priority is a position or -1. */
    private static Dialog fillNewTicket(TicketsActivity activity, String subject, String message, int priority) {
        activity.hooks.writeNew.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.subject_et)).setText(subject);
        ((EditText) dialog.findViewById(R.id.reply_et)).setText(message);
        // A priority below zero leaves the spinner untouched, so the dialog's default priority is
        // sent.
        if (priority >= 0) {
            AlmelixSpinner spinner = dialog.findViewById(R.id.priority_spinner);
            // Clicking the spinner opens an alert dialog with the choices, and the item at the
            // given position is clicked in it.
            spinner.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(priority);
        }
        return dialog;
    }

    @Test
    public void listsTheUsersTicketsWithTheirBadgesAndReloadsOnRefreshAndAfterATicketIsViewed() {
        TicketsActivity activity = open("u-1");
        // User u-1 has one ticket on the server.
        TicketAdapter adapter = waitForList(activity, 1);
        assertEquals(View.GONE, activity.hooks.nothingFoundView.getVisibility());

        View first = row(activity, adapter, 0);
        assertEquals("#1", text(first, R.id.number));
        assertEquals("Cannot open the downloaded file", text(first, R.id.subject));
        // Priority and status labels come from the app texts in the held config, not from the
        // server's raw values.
        assertEquals(activity.appText.getMiddle(), text(first, R.id.priority_value));
        assertEquals(activity.appText.getAnswered(), text(first, R.id.status_value));
        assertEquals("20/3/2024", text(first, R.id.date));

        // Pull to refresh: the listener the screen set on its swipe layout loads the list again.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.hooks.swipeLayout, "mListener");
        // The refresh listener is called directly, as a swipe would call it.
        refresh.onRefresh();
        // Two get_tickets requests: the first load and the refresh.
        StandIn.waitFor(() -> requests("Ticket/get_tickets") == 2);

        // Tapping a ticket opens it for result 111; a RESULT_OK from it reloads the list.
        first.findViewById(R.id.card).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TicketShowActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("1", opened.intent.getStringExtra("ticket_id"));
        assertEquals(111, opened.requestCode);
        // A cancelled result is delivered before the OK one; the wait then expects a third
        // get_tickets request, one past the refresh.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> requests("Ticket/get_tickets") == 3);
    }

    @Test
    public void aUserWithoutTicketsSeesTheEmptyStateWithTheServersText() {
        // User u-2 has no tickets on the server.
        TicketsActivity activity = open("u-2");
        StandIn.waitFor(() -> activity.hooks.nothingFoundView.getVisibility() == View.VISIBLE);
        // The first empty-state line is the server's text as it stands, while the second comes
        // from the app texts.
        assertEquals("no ticket has been found", activity.hooks.nothingFoundText.getText().toString());
        assertEquals(activity.appText.getWithPlusButtonCreateFirstTicket(), activity.hooks.nothingFoundText2.getText().toString());
        assertEquals(View.GONE, activity.hooks.recyclerview.getVisibility());
    }

    @Test
    public void aGuestGetsTheLoginPromptAndItsCancelLeavesTheScreen() {
        // An empty token makes the user a guest.
        TicketsActivity activity = open("");
        // A non-null stringParser is the sign that setup has reached the point where the prompt is
        // shown.
        StandIn.waitFor(() -> activity.stringParser != null);
        Dialog listPrompt = ShadowDialog.getLatestDialog();
        assertTrue(listPrompt.isShowing());
        assertEquals(activity.appText.getYouNeedLoginToAccessThis(), text(listPrompt.getWindow().getDecorView(), R.id.desc));
        // A guest's list never asks the server for tickets.
        assertEquals(0, requests("Ticket/get_tickets"));

        // The create button gives the same prompt; its Cancel closes the tickets screen.
        listPrompt.dismiss();
        activity.hooks.writeNew.performClick();
        Dialog createPrompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.appText.getLogin(), text(createPrompt.getWindow().getDecorView(), R.id.ok_btn_text));
        createPrompt.findViewById(R.id.cancel_btn).performClick();
        // Cancelling the prompt from the create button finishes the tickets screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createsATicketWithTheChosenPriorityAndShowsItFirst() {
        TicketsActivity activity = open("u-1");
        waitForList(activity, 1);
        // Spinner position 2 is stored by the server as priority 3 and shown with the High label.
        Dialog dialog = fillNewTicket(activity, "Wrong invoice", "The invoice shows the old price.", 2);
        dialog.findViewById(R.id.submit_card).performClick();

        // The list grows from one to two tickets, and the new one is shown first.
        TicketAdapter adapter = waitForList(activity, 2);
        assertFalse(dialog.isShowing());
        View first = row(activity, adapter, 0);
        assertEquals("Wrong invoice", text(first, R.id.subject));
        assertEquals(activity.appText.getHigh(), text(first, R.id.priority_value));
        assertEquals(activity.appText.getWaiting(), text(first, R.id.status_value));

        // On the server the new ticket is appended after the seeded one, at index 1, even though
        // the screen lists it first.
        JsonObject stored = storedTickets("u-1").get(1).getAsJsonObject();
        assertEquals(3, stored.get("priority").getAsInt());
        JsonObject message = stored.getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals("The invoice shows the old price.", message.get("text").getAsString());
        // Without a picked file the opening message carries an empty attachment string, not a
        // missing field.
        assertEquals("", message.get("attachment").getAsString());
    }

    @Test
    public void anEmptySubjectOrMessageIsRefusedWithoutARequest() {
        TicketsActivity activity = open("u-1");
        waitForList(activity, 1);
        // A subject of only a space counts as empty and is refused.
        Dialog dialog = fillNewTicket(activity, " ", "A message", -1);
        // The first submit has a blank subject; the second, after the fields change, has an empty
        // message.
        dialog.findViewById(R.id.submit_card).performClick();
        ((EditText) dialog.findViewById(R.id.subject_et)).setText("A subject");
        ((EditText) dialog.findViewById(R.id.reply_et)).setText("");
        dialog.findViewById(R.id.submit_card).performClick();

        // Runs pending main-thread work so a request or a dialog change would show up before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // Refusal keeps the dialog open with its submit button visible, and sends no open_ticket
        // request.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submit_card).getVisibility());
        assertEquals(0, requests("Ticket/open_ticket"));
    }

    /** Picks a file in the new-ticket dialog as the system chooser would hand it back. */
    private static void pickFile(TicketsActivity activity, Dialog dialog, File file) {
        // The file row starts the system chooser for result with request code 10102.
        dialog.findViewById(R.id.file_wrapper).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10102, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Returns the file's URI as the chooser's successful result, which is what starts the size
        // check and the upload.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(String name, String content) throws Exception {
        // Files go under a "picked" folder in the app's files directory; mkdirs does nothing if it
        // exists, and an existing file is overwritten.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void createsATicketWithAnUploadedAttachmentThatTheServerServesBack() throws Exception {
        // The one-megabyte limit is set before open() stores the config, so the screen sees it.
        server.data.getAsJsonObject("root_config").getAsJsonObject("app_config").addProperty("tickets_attachment_max_size", "1");
        TicketsActivity activity = open("u-1");
        waitForList(activity, 1);
        Dialog dialog = fillNewTicket(activity, "Receipt", "Here is the receipt.", -1);
        pickFile(activity, dialog, file("receipt.txt", "paid 150000"));

        // The upload is finished once the check mark shows.
        StandIn.waitFor(() -> dialog.findViewById(R.id.file_upload_check).getVisibility() == View.VISIBLE);
        // file_val shows the URL the server returned for the uploaded file.
        String url = text(dialog.getWindow().getDecorView(), R.id.file_val);
        assertTrue(url, url.startsWith(server.url() + "files/u-1/"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.file_delete).getVisibility());
        // While a file is attached, the delete button shows and the file row is disabled.
        assertFalse(dialog.findViewById(R.id.file_wrapper).isEnabled());

        dialog.findViewById(R.id.submit_card).performClick();
        waitForList(activity, 2);
        JsonObject message = storedTickets("u-1").get(1).getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals(url, message.get("attachment").getAsString());
        // Fetches the URL from the server to prove it serves back the same bytes that were written
        // to the file.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("paid 150000", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Uploading does not open the ticket by itself; only the submit sends open_ticket, once.
        assertEquals(1, requests("Ticket/open_ticket"));
    }

    @Test
    public void aFileOverTheConfiguredSizeIsNotUploaded() throws Exception {
        // The limit is in megabytes: 0 lets no file through.
        server.data.getAsJsonObject("root_config").getAsJsonObject("app_config").addProperty("tickets_attachment_max_size", "0");
        // The size check runs on the picked file before anything is sent.
        TicketsActivity activity = open("u-1");
        waitForList(activity, 1);
        Dialog dialog = fillNewTicket(activity, "Receipt", "Here is the receipt.", -1);
        pickFile(activity, dialog, file("receipt.txt", "paid 150000"));
        assertEquals(activity.appText.getTheUploadedFileSizeIsMoreThanLimit(), ShadowToast.getTextOfLatestToast());
        // No upload request reaches the server for a file refused by the size check.
        assertEquals(0, requests("Upload/file_upload"));
    }
}
