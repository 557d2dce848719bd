/*
 * Checks profile editing for a user signed in through Accounts.signIn before each test, opening
 * screens through ListScreens. Email and phone changes go through a field dialog, which
 * submitField fills and sends, and then a code dialog, which enterCode fills once the server
 * reports the code sent; the codes are read from the server with Accounts.lastCode. Every change
 * is checked in three places: the screen, the server's record for user "u-1", and the user in the
 * session's stored root config read by storedUser(). The name change skips the code step and is
 * saved with the profile.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.UserObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void signIn() throws Exception {
        server = StandIn.start();
        screens = new ListScreens(Accounts.signIn(server));
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    /** The profile, once its edits can be sent. */
    private EditProfileActivity open() {
        EditProfileActivity activity = screens.open(EditProfileActivity.class, "140", "");
        // The email card's listener arriving is the sign the profile can send edits; clicking
        // earlier would do nothing.
        StandIn.waitFor(() -> activity.views.emailChangeCard.hasOnClickListeners());
        return activity;
    }

    /** Types the value into the open field dialog and sends it. */
    private static Dialog submitField(String value) {
        // Works on whichever dialog is newest; a refused value keeps the same dialog open, so a
        // second call types into it again.
        Dialog field = Accounts.latestDialog();
        ((EditText) field.findViewById(R.id.input)).setText(value);
        field.findViewById(R.id.submit).performClick();
        return field;
    }

    /** The code dialog, once the server says the code is sent; enters the code and sends it. */
    private static Dialog enterCode(String code) {
        Dialog entry = Accounts.latestDialog();
        // The code field is only filled after code_container becomes visible, which happens once
        // the server says the code is sent.
        StandIn.waitFor(() -> entry.findViewById(R.id.code_container).getVisibility() == View.VISIBLE);
        ((EditText) entry.findViewById(R.id.otp_field)).setText(code);
        entry.findViewById(R.id.otp_submit).performClick();
        return entry;
    }

    private static UserObject storedUser() {
        SessionManager session = Accounts.session();
        UserObject user = session.getRootConfig().getUserObject();
        // The user is taken from the root config before the session is closed.
        session.close();
        return user;
    }

    @Test
    public void theAccountBoxOfASignedInUserOpensTheProfile() {
        AccountActivity account = screens.open(AccountActivity.class, "105", "");
        // For a signed-in user the account screen forwards to the profile and finishes itself.
        assertEquals(EditProfileActivity.class.getName(), ListScreens.started(account).getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    @Test
    public void theEmailAndPhoneChangeWithTheCodesSentToTheNewValues() {
        EditProfileActivity activity = open();
        AppText text = activity.appText;
        assertEquals("sara@example.com", activity.views.inputField.getText().toString());
        assertEquals(text.getEmailIsVerified(), activity.views.emailVerifyText.getText().toString());

        activity.views.emailChangeCard.performClick();
        // An address that stops at the at-sign is refused as malformed, and the dialog stays open.
        Dialog field = submitField("sara@");
        Accounts.waitForText(field.getWindow().getDecorView(), text.getEmailIsWrong());
        // The current email is refused as a duplicate.
        submitField("sara@example.com");
        Accounts.waitForText(field.getWindow().getDecorView(), text.getDuplicateEmail());
        submitField("sara@mail.example");
        // A new, valid email closes the field dialog and a code goes to that address.
        assertFalse(field.isShowing());

        // A wrong code keeps the dialog open with the server's message; the right one changes it.
        StandIn.waitFor(() -> Accounts.lastCode(server, "sara@mail.example") != null);
        String code = Accounts.lastCode(server, "sara@mail.example");
        // Picks a code that surely differs from the real one: "11111" if the real code is "00000",
        // otherwise "00000".
        Dialog entry = enterCode(code.equals("00000") ? "11111" : "00000");
        Accounts.waitForText(entry.getWindow().getDecorView(), "wrong code");
        assertTrue(entry.isShowing());
        enterCode(code);
        StandIn.waitFor(() -> !entry.isShowing());
        assertEquals("sara@mail.example", activity.views.inputField.getText().toString());
        assertEquals("sara@mail.example", Accounts.user(server, "u-1").get("email").getAsString());
        assertEquals("sara@mail.example", storedUser().getEmail());

        activity.views.phoneChangeCard.performClick();
        // A four-digit number is refused as a wrong phone.
        field = submitField("0912");
        Accounts.waitForText(field.getWindow().getDecorView(), text.getPhoneIsWrong());
        submitField("09120000009");
        StandIn.waitFor(() -> Accounts.lastCode(server, "09120000009") != null);
        Dialog phoneEntry = enterCode(Accounts.lastCode(server, "09120000009"));
        StandIn.waitFor(() -> !phoneEntry.isShowing());
        assertEquals("09120000009", activity.views.phoneField.getText().toString());
        JsonObject sara = Accounts.user(server, "u-1");
        assertEquals("09120000009", sara.get("phone").getAsString());
        // A confirmed phone is marked verified both on the server and in the session.
        assertEquals(1, sara.get("phone_verify").getAsInt());
        assertEquals(1, storedUser().getPhoneVerify());
        // After the changes the screen sets RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anUnverifiedEmailGoesStraightToItsCodeAndGetsTheVerifiedBadge() {
        // The unverified state is set on the server and in the session so the two agree; the
        // session edit replaces the JSON text, so it depends on the exact form "email_verify":1.
        Accounts.user(server, "u-1").addProperty("email_verify", 0);
        SessionManager session = Accounts.session();
        session.saveRootConfig(session.getRootConfig().toJson().replace("\"email_verify\":1", "\"email_verify\":0"));
        session.close();
        EditProfileActivity activity = open();
        // An unverified email shows no badge text.
        assertEquals("", activity.views.emailVerifyText.getText().toString());

        activity.views.emailChangeCard.performClick();
        // With the email unverified, clicking the card sends a code to the current address and
        // shows no field dialog.
        StandIn.waitFor(() -> Accounts.lastCode(server, "sara@example.com") != null);
        Dialog entry = enterCode(Accounts.lastCode(server, "sara@example.com"));
        StandIn.waitFor(() -> !entry.isShowing());
        assertEquals(activity.appText.getEmailIsVerified(), activity.views.emailVerifyText.getText().toString());
        assertEquals(1, Accounts.user(server, "u-1").get("email_verify").getAsInt());
        assertEquals(1, storedUser().getEmailVerify());
    }

    @Test
    public void theNameIsSavedWithTheProfileAndAnEmptyOneIsRefused() {
        EditProfileActivity activity = open();
        activity.views.nameField.performClick();
        // A name of spaces only counts as empty, so the value is trimmed before the check.
        Dialog field = submitField("  ");
        Accounts.waitForText(field.getWindow().getDecorView(), activity.appText.getFieldsCantBeEmpty());
        submitField("Sara K");
        Accounts.waitForText(activity.getWindow().getDecorView(), "profile saved");
        assertEquals("Sara K", activity.views.nameField.getText().toString());
        assertEquals("Sara K", Accounts.user(server, "u-1").get("name").getAsString());
        assertEquals("Sara K", storedUser().getName());
        // The name reaches the server through the user_info_update request.
        assertTrue(server.received.contains("User/user_info_update"));
    }
}
