/*
 * Drives ContactUsActivity under Robolectric against a StandInServer that is started fresh before
 * each test and stopped after it. Each test opens the form with open(), fills the four inputs with
 * fill(), and derives the captcha answer from the activity's two captcha operands. Results are
 * checked on both sides: what the server stored in contact_messages or recorded in received, and
 * what the screen shows. Snackbar and dialog text is found by walking view trees with shown() and
 * contains().
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    private StandInServer server;
    private RootConfig rootConfig;
    /**
     * Set only by open(), so it stays null in any test that never opens the screen; stopServer
     * checks for that before tearing down.
     */
    private ActivityController<ContactUsActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        if (controller != null) {
            // Takes the activity all the way to destroyed before the server stops, so the screen's
            // teardown runs while the server is still up.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the contact form and waits until it can send (the server connection is up). */
    private ContactUsActivity open() {
        controller = Robolectric.buildActivity(ContactUsActivity.class).setup();
        ContactUsActivity activity = controller.get();
        // performClick on a view with no listener does nothing, so the listener's arrival is the
        // sign the form is ready; clicking earlier would click into nothing.
        StandIn.waitFor(() -> activity.views.sendButton.hasOnClickListeners());
        return activity;
    }

    private static void fill(ContactUsActivity activity, String subject, String phoneEmail, String message, String captcha) {
        activity.views.subjectInput.setText(subject);
        activity.views.phoneEmailInput.setText(phoneEmail);
        activity.views.messageInput.setText(message);
        activity.views.captchaInput.setText(captcha);
    }

    private static String answer(ContactUsActivity activity) {
        // The expected answer is the product of the two operands as text, for example 3 and 4 give
        // "12".
        return String.valueOf(activity.captchaFirst * activity.captchaSecond);
    }

    /** A new snackbar waits for the one shown to animate out: moves the clock on until the text shows. */
    private static boolean shown(View root, String text) {
        // At most 50 steps of 200 ms, up to 10 seconds of main-looper time, stopping early once
        // the text appears; the check after the loop gives the result when the loop runs out.
        for (int i = 0; i < 50 && !contains(root, text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return contains(root, text);
    }

    private static boolean contains(View view, String text) {
        // Matches only the whole text exactly, so a snackbar whose text adds a prefix or suffix is
        // not found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Depth-first walk over every child, returning on the first match anywhere below.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void sendsTheMessageAndShowsTheServersAnswer() {
        ContactUsActivity activity = open();
        fill(activity, "Delivery", "sara@example.com", "My order has not arrived yet.", answer(activity));

        activity.views.sendButton.performClick();
        // Sending is asynchronous, so the test waits for the stored row and then for the dialog;
        // the checks below read both.
        StandIn.waitFor(() -> server.data.getAsJsonArray("contact_messages").size() == 1);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        JsonObject stored = server.data.getAsJsonArray("contact_messages").get(0).getAsJsonObject();
        assertEquals("Delivery", stored.get("subject").getAsString());
        assertEquals("sara@example.com", stored.get("phone_email").getAsString());
        assertEquals("My order has not arrived yet.", stored.get("text").getAsString());
        // No sign-in happens in this test, and the stored user_id is an empty string.
        assertEquals("", stored.get("user_id").getAsString());
        // The form stays, cleared and with its send button back, under the server's message.
        assertEquals("", activity.views.messageInput.getText().toString());
        assertTrue(activity.views.messageInput.isShown());
        assertTrue(activity.views.sendButton.isShown());
        assertEquals(View.GONE, activity.views.loadingView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(contains(dialog.getWindow().getDecorView(), "Your message was received"));
    }

    @Test
    public void anEmptyFieldAWrongCaptchaOrATooShortMessageIsRefusedAndNothingIsSent() {
        ContactUsActivity activity = open();
        AppText text = rootConfig.getAppText();
        View root = activity.getWindow().getDecorView();

        // The phone or email field is left empty, which must raise the empty-fields message.
        fill(activity, "Delivery", "", "My order has not arrived yet.", answer(activity));
        activity.views.sendButton.performClick();
        assertTrue(shown(root, text.getFieldsCantBeEmpty()));

        // Appending "1" spoils the answer, for example "12" becomes "121".
        fill(activity, "Delivery", "sara@example.com", "My order has not arrived yet.", answer(activity) + "1");
        activity.views.sendButton.performClick();
        assertTrue(shown(root, text.getWrongCaptcha()));

        // Nine characters after trimming: one fewer than the ten the form asks for.
        fill(activity, "Delivery", "sara@example.com", "  Too short  ", answer(activity));
        activity.views.sendButton.performClick();
        assertTrue(shown(root, text.getMessageIsTooShort()));

        assertEquals(View.VISIBLE, activity.views.sendButton.getVisibility());
        // The write path never reaching the server shows all three refusals were made before any
        // request.
        assertFalse(server.received.contains("ContactUs/write"));
    }

    @Test
    public void aServerErrorShowsItsMessageAndLeavesTheFormWithItsSendButton() {
        // Every write request now fails with status 400 and the message the test later looks for
        // on screen.
        server.on("ContactUs/write", (params, s) -> {
            throw new StandInServer.Failure(400, 26400, "Try again later");
        });
        ContactUsActivity activity = open();
        fill(activity, "Delivery", "sara@example.com", "My order has not arrived yet.", answer(activity));

        activity.views.sendButton.performClick();
        // The send button coming back is the sign the failure has been handled.
        StandIn.waitFor(() -> activity.views.sendButton.isShown());

        assertTrue(shown(activity.getWindow().getDecorView(), "Try again later"));
        assertEquals(View.GONE, activity.views.loadingView.getVisibility());
        // Unlike a successful send, a failure leaves the typed message in place.
        assertEquals("My order has not arrived yet.", activity.views.messageInput.getText().toString());
    }

    @Test
    public void theBackIconClosesTheScreen() {
        ContactUsActivity activity = open();

        activity.views.backIcon.performClick();

        // The back icon finishes the activity rather than starting another screen.
        assertTrue(activity.isFinishing());
    }
}
