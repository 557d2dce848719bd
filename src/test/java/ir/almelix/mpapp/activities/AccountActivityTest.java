/*
 * Runs the account screen end to end against the StandInServer. Each test seeds server settings
 * through open, fills the real form's views and clicks the submit card. It then reads both the
 * app's session and the server's data: users, sessions, otp_log and the received request paths.
 * The tests cover sign-up by password, log-in of a known user, sign-up by a one-time code and the
 * form's own checks. screens is opened per test and closed in teardown before the server stops.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.SessionManager;
import standin.StandInServer;
import ui.account.AccountRegisterFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        // screens is null when a test failed before open, so the close is skipped.
        if (screens != null) {
            screens.close();
        }
        server.stop();
    }

    /** The account screen as a login prompt opens it ("105"), once its form can be sent. */
    private AccountActivity open(String... config) {
        // config goes to Accounts.store as alternating setting names and values, written before
        // the screen opens.
        screens = new ListScreens(Accounts.store(server, config));
        AccountActivity activity = screens.open(AccountActivity.class, "105", "");
        // Returns only once the submit card is visible, so tests start clicking on a form that is
        // shown.
        StandIn.waitFor(() -> form(activity).binding.submitCard.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static AccountRegisterFragment form(AccountActivity activity) {
        return (AccountRegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    private static void assertSignedIn(AccountActivity activity, JsonObject user, String name) {
        // The activity finishing is the sign of a sign-in; after it, the result code and the
        // session's stored token and name are checked.
        StandIn.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SessionManager session = Accounts.session();
        // The session's user id is expected to equal the user's token on the server.
        assertEquals(user.get("token").getAsString(), session.getUserId());
        assertEquals(name, session.getUserName());
        session.close();
    }

    private JsonObject userByEmail(String email) {
        for (int i = 0; i < server.data.getAsJsonArray("users").size(); i++) {
            JsonObject user = server.data.getAsJsonArray("users").get(i).getAsJsonObject();
            // A linear search over the server's users by email; it returns null when no user has
            // that email.
            if (user.get("email").getAsString().equals(email)) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void aPasswordSignUpStoresTheNewUserAndAKnownUserLogsInTheSameWay() {
        AccountActivity activity = open("signup_password_or_otp", "password", "signup_phone_or_email", "email",
                "signup_name", "1", "signup_username", "1", "signup_show_rules_checkbox", "1", "password_min_length", "6");
        AccountRegisterFragment form = form(activity);
        form.binding.name.setText("Reza");
        form.binding.username.setText("reza");
        form.binding.email.setText("reza@example.com");
        form.binding.password.setText("reza-pass");
        // The rules text ticks the box it labels.
        form.binding.rulesText.performClick();
        assertTrue(form.binding.iAgreeCheckbox.isChecked());
        // isLoading turns true on the click itself, before any reply comes back.
        form.binding.submitCard.performClick();
        assertTrue(activity.isLoading);

        StandIn.waitFor(activity::isFinishing);
        // The new user is read back from the server's data, where the sign-up created it with the
        // typed username.
        JsonObject reza = userByEmail("reza@example.com");
        assertSignedIn(activity, reza, "Reza");
        assertEquals("reza", reza.get("username").getAsString());
        // The server also recorded a session for this token on the test's device.
        assertNotNull(findSession(reza.get("token").getAsString()));

        // "Login now": the same form, retitled, logs a known user in; a wrong password is refused.
        Accounts.session().setUserToken("");
        AccountActivity again = screens.open(AccountActivity.class, "105", "");
        StandIn.waitFor(() -> form(again).binding.submitCard.getVisibility() == View.VISIBLE);
        AccountRegisterFragment login = form(again);
        login.binding.loginNowText.performClick();
        assertEquals("Login", login.binding.submitText.getText().toString());
        login.binding.name.setText("Sara");
        login.binding.username.setText("sara");
        login.binding.email.setText("sara@example.com");
        login.binding.password.setText("not-her-pass");
        // The box is ticked directly this time; the rules-text path was covered above.
        login.binding.iAgreeCheckbox.setChecked(true);
        login.binding.submitCard.performClick();
        // The server's refusal brings the form back: the submit card shows again and isLoading is
        // false, so the same form can be sent again with the right password.
        Accounts.waitForText(again.getWindow().getDecorView(), "wrong username or password");
        assertEquals(View.VISIBLE, login.binding.submitCard.getVisibility());
        assertFalse(again.isLoading);

        login.binding.password.setText("sara-pass");
        login.binding.submitCard.performClick();
        // u-1 is a user already in the server's data; its right password signs it in through the
        // same form.
        assertSignedIn(again, Accounts.user(server, "u-1"), "Sara");
        assertNotNull(findSession("u-1"));
    }

    @Test
    public void anOtpSignUpTakesTheCodeTheServerRecordedAndRefusesAWrongOne() {
        AccountActivity activity = open("signup_password_or_otp", "otp", "signup_phone_or_email", "email", "signup_name", "1");
        AccountRegisterFragment form = form(activity);
        form.binding.name.setText("Nika");
        form.binding.email.setText("nika@example.com");
        form.binding.submitCard.performClick();

        // Accounts.latestDialog is the code entry that OtpRegisterCallback opened; it is polled
        // until it shows.
        StandIn.waitFor(() -> Accounts.latestDialog() != null && Accounts.latestDialog().isShowing());
        Dialog entry = Accounts.latestDialog();
        View root = entry.getWindow().getDecorView();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.code_container).getVisibility());
        // The message above the field is the server's reply text for the address.
        assertEquals("code sent to nika@example.com", ((TextView) entry.findViewById(R.id.otp_text)).getText().toString());
        String code = Accounts.lastCode(server, "nika@example.com");
        EditText field = entry.findViewById(R.id.otp_field);

        // A code sure to be wrong: 11111 when the real code is 00000, otherwise 00000.
        field.setText(code.equals("00000") ? "11111" : "00000");
        entry.findViewById(R.id.otp_submit).performClick();
        // A refusal keeps the dialog open with its form shown again, and the screen does not
        // finish.
        Accounts.waitForText(root, "wrong code");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.otp_form).getVisibility());
        assertFalse(activity.isFinishing());

        // A new code by mail; the one before it no longer counts.
        int codes = server.data.getAsJsonArray("otp_log").size();
        entry.findViewById(R.id.resend).performClick();
        // The resend is done once the server logs one more code; with the email setting it goes
        // through the email route.
        StandIn.waitFor(() -> server.data.getAsJsonArray("otp_log").size() == codes + 1);
        assertTrue(server.received.contains("User/otp_send_via_email"));
        // The newest logged code for the address is typed and sent.
        field.setText(Accounts.lastCode(server, "nika@example.com"));
        entry.findViewById(R.id.otp_submit).performClick();

        JsonObject nika = userByEmail("nika@example.com");
        assertSignedIn(activity, nika, "Nika");
        // email_verify is 1 after a sign-up by emailed code.
        assertEquals(1, nika.get("email_verify").getAsInt());
        assertNotNull(findSession(nika.get("token").getAsString()));
    }

    @Test
    public void theFormRefusesEmptyFieldsAShortPasswordAnInvalidEmailAndUnacceptedRulesWithItsMessages() {
        AccountActivity activity = open("signup_password_or_otp", "password", "signup_phone_or_email", "email",
                "signup_name", "1", "signup_username", "1", "signup_show_rules_checkbox", "1", "password_min_length", "6");
        AppText text = activity.appText;
        AccountRegisterFragment form = form(activity);
        View window = activity.getWindow().getDecorView();

        // Each click fails on the first rule not yet met, in this order: name, username, empty
        // password, password length, empty email, email format, rules.
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getNameCantBeEmpty());
        form.binding.name.setText("Reza");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getUsernameCantBeEmpty());
        form.binding.username.setText("reza");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getPasswordCantBeEmpty());
        // Five characters against a minimum of 6 fails; six in the next step passes, so the
        // minimum is inclusive.
        form.binding.password.setText("abc12");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, String.format(text.getPasswordMustBeAtLeastNChars(), 6));
        form.binding.password.setText("abc123");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getEmailCantBeEmpty());
        form.binding.email.setText("reza@");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getEmailIsWrong());
        form.binding.email.setText("reza@example.com");
        form.binding.submitCard.performClick();
        Accounts.waitForText(window, text.getYouCantSignupWithoutAgreeWithRules());

        // All these refusals come from the app itself: no register request reached the server, the
        // form stays sendable and the result is not OK.
        assertFalse(server.received.contains("User/register"));
        assertEquals(View.VISIBLE, form.binding.submitCard.getVisibility());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private JsonObject findSession(String token) {
        for (int i = 0; i < server.data.getAsJsonArray("sessions").size(); i++) {
            JsonObject session = server.data.getAsJsonArray("sessions").get(i).getAsJsonObject();
            // A session counts only when both its user and its device_id match, the latter against
            // Accounts.DEVICE.
            if (session.get("user").getAsString().equals(token) && session.get("device_id").getAsString().equals(Accounts.DEVICE)) {
                return session;
            }
        }
        return null;
    }
}
