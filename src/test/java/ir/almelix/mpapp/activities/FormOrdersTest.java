/*
 * Tests use two kinds of screens. The list goes through ListScreens and is closed in stopServer.
 * Order pages are built with Robolectric controllers, collected in controllers, and taken through
 * pause, stop and destroy after each test. logIn writes token "u-1" before a screen opens, and
 * tests that skip it follow the guest path. storedOrder edits the server's live orders so the next
 * open sees the change, and requests counts how often a request name reached the server.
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
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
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
 * The user's form orders: the list (IntentLauncher code "144"), one order's page with its status,
 * answers and logs, paying, resending and replying, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FormOrdersTest {

    private StandInServer server;
    private RootConfig rootConfig;
    private AppText text;
    private ListScreens screens;
    /**
     * Every controller built by start or by a test goes here, so stopServer can take each activity
     * through pause, stop and destroy before the server stops.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = StandIn.storeRootConfig(server);
        // Expected labels come from the same AppText that the config gives the screens, so they
        // match what is shown.
        text = rootConfig.getAppText();
        screens = new ListScreens(rootConfig);
    }

    @After
    public void stopServer() {
        screens.close();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Writes token "u-1", the same key storedOrder reads under, so the pages load that user's
     * orders. The session is closed right after the write.
     */
    private static void logIn() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken("u-1");
        session.close();
    }

    private JsonObject storedOrder(int index) {
        // The index follows the server's array for u-1, not the list's on-screen order. Index 0 is
        // order "1" and index 2 is order "3", as the tests that edit and then open them show.
        return server.data.getAsJsonObject("form_orders").getAsJsonArray("u-1").get(index).getAsJsonObject();
    }

    /** Opens the page of the order, as a tap on its row does, once it has loaded. */
    private FormOrderActivity open(String id, String autoRedirect) {
        FormOrderActivity activity = start(id, autoRedirect);
        // The page hides its loading view only after the order has arrived, so GONE is the test's
        // meaning of loaded.
        StandIn.waitFor(() -> activity.views.loading.getVisibility() == View.GONE);
        return activity;
    }

    private FormOrderActivity start(String id, String autoRedirect) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormOrderActivity.class).putExtra("form_order_id", id);
        // A null autoRedirect leaves the extra out entirely. "1" makes a waiting order go straight
        // to payment.
        if (autoRedirect != null) {
            intent.putExtra("auto_redirect", autoRedirect);
        }
        // setup runs create, start and resume, so the order request is already under way when this
        // returns. start does not wait for the load, which the guest test needs because no load
        // ever finishes there.
        ActivityController<FormOrderActivity> controller = Robolectric.buildActivity(FormOrderActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private int requests(String name) {
        // Counts while holding the server object's monitor, so the read is synchronized with any
        // code that locks the same object while appending.
        synchronized (server) {
            // frequency counts exact matches of the request name; 0 means it never reached the
            // server.
            return Collections.frequency(server.received, name);
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the reply dialog of the order's page. */
    private Dialog replyDialog(FormOrderActivity activity) {
        activity.views.gotoNextCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Picks the file through the reply dialog's chooser (10103) and waits for its upload. */
    private String attach(FormOrderActivity activity, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The content does not matter; the file only has to exist under filesDir so that
        // Uri.fromFile points at readable bytes.
        Files.write(file.toPath(), "logo draft notes".getBytes(StandardCharsets.UTF_8));
        activity.attachmentViews.fileWrapper.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started for result with this code, and the result below is delivered
        // back against the same intent.
        assertEquals(10103, chooser.requestCode);
        // Hands the file's Uri back as the chooser's RESULT_OK answer, which starts the upload.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The delete icon shows only after the upload has finished, and fileVal then holds the
        // uploaded URL.
        StandIn.waitFor(() -> activity.attachmentViews.fileDelete.getVisibility() == View.VISIBLE);
        return activity.attachmentViews.fileVal.getText().toString();
    }

    @Test
    public void theListShowsTheOrdersNewestFirstAndATapOpensOne() {
        logIn();
        FormOrdersListActivity list = screens.open(FormOrdersListActivity.class, "144", "");
        StandIn.waitFor(() -> list.views.recyclerview.getAdapter() != null);
        // Three orders for u-1. Row 0 reads getOrder() + " 3", so the highest id comes first.
        assertEquals(3, list.views.recyclerview.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = ListScreens.row(list.views.recyclerview, 0);
        assertEquals(text.getOrder() + " 3", text(first.itemView, R.id.title));
        assertEquals("Logo design order", text(first.itemView, R.id.title_mini));
        assertEquals(text.getFormOrderWorking(), text(first.itemView, R.id.status));
        assertEquals(text.getFormOrderNeedResubmit(), text(ListScreens.row(list.views.recyclerview, 1).itemView, R.id.status));

        // Row 2 is the lowest id, so its tap must carry form_order_id "1".
        ListScreens.row(list.views.recyclerview, 2).itemView.findViewById(R.id.card).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // The page is started for result with the same request code that the payment screen later
        // gets from an order page.
        assertEquals(2611, opened.requestCode);
        assertEquals(FormOrderActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("1", opened.intent.getStringExtra("form_order_id"));
    }

    @Test
    public void aGuestGetsTheLoginPromptOnTheListAndItsCancelClosesIt() {
        // No logIn, so there is no token: the list asks for login and never requests the orders.
        FormOrdersListActivity list = screens.open(FormOrdersListActivity.class, "144", "");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(list.isFinishing());
        assertEquals(0, requests("Form/get_all_form_orders"));
    }

    @Test
    public void anOrderShowsItsStatusAmountAnswersAndLogs() {
        logIn();
        FormOrderActivity activity = open("1", null);
        assertEquals(text.getFormOrderWaiting(), activity.views.statusData.getText().toString());
        assertEquals("Logo design order", activity.views.formOrderRealTitle.getText().toString());
        // The stored amount 50000, shown with a thousands separator.
        assertEquals("50,000", activity.views.finalAmountData.getText().toString());
        // The system log and the answers, one card each; the answers as a table of the fields.
        assertEquals(2, activity.views.orderNotesRoot.getChildCount());
        TableLayout answers = null;
        // Only the answers card shows its response table, so the loop keeps the visible one
        // whichever order the two cards come in.
        for (int i = 0; i < 2; i++) {
            TableLayout table = activity.views.orderNotesRoot.getChildAt(i).findViewById(R.id.response_container);
            if (table.getVisibility() == View.VISIBLE) {
                answers = table;
            }
        }
        // Two answered fields: a text field shows its value, and a file field's cell shows the
        // download label.
        assertEquals(2, answers.getChildCount());
        assertEquals("Company name", text(answers.getChildAt(0), R.id.textTitle));
        assertEquals("Acme", text(answers.getChildAt(0), R.id.textResponse));
        assertEquals(text.getDownloadFile(), text(answers.getChildAt(1), R.id.textResponse));
        // A waiting order offers paying as its bottom action.
        assertEquals(text.getPayNow(), activity.views.gotoNextText.getText().toString());
    }

    @Test
    public void payNowOpensThePaymentScreenForTheOrdersAmountWhichStaysUnpaid() {
        // Replaces the config from startServer with one from Payments.store that has a payment
        // gateway set.
        Payments.store(server, "zarinpal", "");
        FormOrderActivity activity = open("1", null);
        activity.views.gotoNextCard.performClick();
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2611, payment.requestCode);
        assertEquals(GatewayActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals("form_order", payment.intent.getStringExtra("purchase_type"));
        assertEquals("1", payment.intent.getStringExtra("type_id"));
        // Removes the next plain started intent so it does not linger for later checks.
        shadowOf(activity).getNextStartedActivity();

        ActivityController<GatewayActivity> controller = Robolectric.buildActivity(GatewayActivity.class, payment.intent).setup();
        controllers.add(controller);
        GatewayActivity gateway = controller.get();
        StandIn.waitFor(() -> gateway.walletBalanceReceived);
        // The payment screen reads the order's amount as the number 50000, not the "50,000" shown
        // on the page.
        assertEquals(50000, gateway.finalAmount);
        gateway.binding.payButton.performClick();
        StandIn.waitFor(() -> shadowOf(gateway).peekNextStartedActivity() != null);
        JsonArray purchases = Payments.purchases(server);
        // The last purchase in the server's list is the one this tap filed.
        JsonObject purchase = purchases.get(purchases.size() - 1).getAsJsonObject();
        assertEquals("form_order", purchase.get("purchase_type").getAsString());
        assertEquals("pending", purchase.get("status").getAsString());
        // The order stays "waiting": filing a pending purchase does not change its status.
        assertEquals("waiting", storedOrder(0).get("status").getAsString());
    }

    @Test
    public void theBottomActionFollowsTheStatus() {
        logIn();
        // Opened after a submit: a waiting order goes on to the payment screen by itself.
        FormOrderActivity redirected = open("1", "1");
        ShadowActivity.IntentForResult payment = shadowOf(redirected).getNextStartedActivityForResult();
        assertEquals(GatewayActivity.class.getName(), payment.intent.getComponent().getClassName());
        // The price travels as a plain string with no separators.
        assertEquals("50000", payment.intent.getStringExtra("form_order_final_price"));

        // Order 2 needs a resubmit and order 3 is being worked on, so each gets its own label.
        assertEquals(text.getResendForm(), open("2", null).views.gotoNextText.getText().toString());
        assertEquals(text.getFormOrderSubmitReplyBtn(), open("3", null).views.gotoNextText.getText().toString());
        // Changing the stored order before reopening makes the next request return the new status.
        // Pages already open are not updated.
        storedOrder(2).addProperty("status", "finished");
        FormOrderActivity finished = open("3", "1");
        // A finished order hides the bottom bar, and even with autoRedirect "1" it starts nothing.
        assertEquals(View.GONE, finished.views.bottomLayoutBackground.getVisibility());
        assertEquals(null, shadowOf(finished).getNextStartedActivityForResult());
        storedOrder(2).addProperty("status", "checking");
        // With the status back to checking, what_user_can_reply "none" alone hides the bar, so
        // replying hangs on that field and not only on the status.
        storedOrder(2).addProperty("what_user_can_reply", "none");
        assertEquals(View.GONE, open("3", null).views.bottomLayoutBackground.getVisibility());
    }

    @Test
    public void anOrderWithAnswersButNoLogsStillShowsItsAnswers() {
        logIn();
        // Without logs only the answers card is left, and the notes area must still be visible.
        storedOrder(0).remove("form_order_logs");
        FormOrderActivity activity = open("1", null);
        assertEquals(View.VISIBLE, activity.views.orderNotesRoot.getVisibility());
        assertEquals(1, activity.views.orderNotesRoot.getChildCount());
    }

    @Test
    public void resendOpensTheOrdersFormForAResubmit() {
        logIn();
        FormOrderActivity activity = open("2", null);
        // For an order that needs a resubmit, the bottom action opens the form page.
        activity.views.gotoNextCard.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("ir.almelix.mpapp.activities.PostActivity", form.getComponent().getClassName());
        assertTrue(form.hasExtra("for_direct_form_present"));
        // form_id "3" comes from the stored order. form_order_id "2" and form_resubmit "1" mark
        // the form as a resubmit of this order.
        assertEquals("3", form.getStringExtra("form_id"));
        assertEquals("2", form.getStringExtra("form_order_id"));
        assertEquals("1", form.getStringExtra("form_resubmit"));
    }

    @Test
    public void aLogsButtonOpensItsTarget() {
        logIn();
        FormOrderActivity activity = open("2", null);
        View button = null;
        // Keeps the card whose log button is visible; only a log entry with a button target shows
        // one.
        for (int i = 0; i < activity.views.orderNotesRoot.getChildCount(); i++) {
            View card = activity.views.orderNotesRoot.getChildAt(i);
            if (card.findViewById(R.id.log_btn).getVisibility() == View.VISIBLE) {
                button = card.findViewById(R.id.log_btn);
            }
        }
        assertEquals("Our guide", ((TextView) button).getText().toString());
        button.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The button opens its target as an ACTION_VIEW intent whose data is the stored address.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/guide", opened.getData().toString());
    }

    @Test
    public void aTextReplyIsSentAndTheOrderReloaded() {
        logIn();
        FormOrderActivity activity = open("3", null);
        // Counted before the reply so the wait below can tell when the reloaded order has one more
        // log card.
        int cards = activity.views.orderNotesRoot.getChildCount();
        Dialog dialog = replyDialog(activity);
        activity.attachmentViews.replyEt.setText("Please make it blue.");
        activity.attachmentViews.submitCard.performClick();

        // A successful reply reloads the order, and one more card means the new log has arrived.
        StandIn.waitFor(() -> activity.views.orderNotesRoot.getChildCount() == cards + 1);
        assertFalse(dialog.isShowing());
        // After a reply the page reports RESULT_OK to whatever started it for result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The input is cleared after a successful send, so the next reply starts empty.
        assertEquals("", activity.attachmentViews.replyEt.getText().toString());
        JsonArray logs = storedOrder(2).getAsJsonArray("form_order_logs");
        JsonObject reply = logs.get(logs.size() - 1).getAsJsonObject();
        assertEquals("user", reply.get("role_label").getAsString());
        assertEquals("Please make it blue.", reply.get("response_text").getAsString());
        // A text-only reply is stored with an empty response_file.
        assertEquals("", reply.get("response_file").getAsString());
    }

    @Test
    public void aFileReplyIsUploadedCanBeRemovedAndIsSent() throws Exception {
        logIn();
        FormOrderActivity activity = open("3", null);
        replyDialog(activity);
        String first = attach(activity, "notes.txt");
        // Uploads land under the server's files/u-1/ path. The URL is passed as the assert message
        // so a failure prints it.
        assertTrue(first, first.startsWith(server.url() + "files/u-1/"));
        // The picker is disabled while a file is attached, so one reply carries at most one file.
        assertFalse(activity.attachmentViews.fileWrapper.isEnabled());

        // Delete resets the value, the icon and the label, and enables the picker again.
        activity.attachmentViews.fileDelete.performClick();
        assertEquals("", activity.attachmentViews.fileVal.getText().toString());
        assertEquals(View.GONE, activity.attachmentViews.fileDelete.getVisibility());
        assertEquals(text.getSelectFile(), activity.attachmentViews.fileText.getText().toString());
        assertTrue(activity.attachmentViews.fileWrapper.isEnabled());

        String url = attach(activity, "notes2.txt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.attachmentViews.submitCard.performClick();
        // The dialog closes once the reply is sent. The stored log must hold the second upload's
        // URL, not the deleted first one.
        StandIn.waitFor(() -> !dialog.isShowing());
        JsonArray logs = storedOrder(2).getAsJsonArray("form_order_logs");
        assertEquals(url, logs.get(logs.size() - 1).getAsJsonObject().get("response_file").getAsString());
    }

    @Test
    public void anEmptyReplyIsRefusedWithoutARequest() {
        logIn();
        FormOrderActivity activity = open("3", null);
        Dialog dialog = replyDialog(activity);
        activity.attachmentViews.submitCard.performClick();
        // Runs the main looper for a moment so any posted work has run; the dialog must still be
        // open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dialog.isShowing());
        assertTrue(Payments.contains(dialog.getWindow().getDecorView(), text.getFieldsCantBeEmpty()));
        // The empty reply is refused on the device: no reply request is counted.
        assertEquals(0, requests("Form/add_form_order_replay"));
    }

    @Test
    public void aGuestGetsTheLoginPromptOnAnOrder() {
        // Uses start, not open, because a guest's page never finishes loading and a wait on its
        // loading view would not return.
        FormOrderActivity activity = start("1", null);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's OK button reads the login label.
        assertEquals(text.getLogin(), ((TextView) prompt.findViewById(R.id.ok_btn_text)).getText().toString());
        prompt.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, requests("Form/get_form_order"));
    }
}
