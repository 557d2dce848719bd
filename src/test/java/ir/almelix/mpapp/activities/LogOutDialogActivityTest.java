/*
 * Checks the log-out dialog screen against a server started fresh for each test, with a user
 * signed in before each test. Each test opens LogOutDialogActivity through ListScreens with the
 * menu code "143" and empty data. It waits for the dialog the screen shows, then taps one of its
 * buttons. Confirming is checked through the result code, the session stored on the device and the
 * server's list of sessions; cancelling is checked through the stored user id and the actions the
 * server received.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogOutDialogActivityTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void signIn() throws Exception {
        // The server has to be running first, because Accounts.signIn works against it and returns
        // the config that ListScreens launches with.
        server = StandIn.start();
        screens = new ListScreens(Accounts.signIn(server));
    }

    @After
    public void stopServer() {
        // The screens are destroyed while the server is still up, and only then is the server
        // stopped.
        screens.close();
        server.stop();
    }

    @Test
    public void theConfirmedLogOutEndsThisDevicesSessionAndClearsTheUser() {
        LogOutDialogActivity activity = screens.open(LogOutDialogActivity.class, "143", "");
        // The dialog appears asynchronously, so waitFor polls until Accounts.latestDialog()
        // returns one.
        StandIn.waitFor(() -> Accounts.latestDialog() != null);
        Accounts.latestDialog().findViewById(R.id.ok_btn).performClick();
        // The confirmed log-out goes through the server, so the screen finishes only after the
        // answer arrives; waitFor polls isFinishing until then.
        StandIn.waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A new SessionManager reads what the screen stored; it is closed right after so it stays
        // open no longer than the check.
        SessionManager session = Accounts.session();
        assertFalse(session.isLoggedIn());
        session.close();
        // Only the tablet's session is left.
        assertEquals(1, server.data.getAsJsonArray("sessions").size());
        // The remaining entry is picked out by its device_id, which shows that the removed session
        // was this device's own.
        assertEquals("sara-tablet", server.data.getAsJsonArray("sessions").get(0).getAsJsonObject().get("device_id").getAsString());
    }

    @Test
    public void cancelKeepsTheUser() {
        LogOutDialogActivity activity = screens.open(LogOutDialogActivity.class, "143", "");
        StandIn.waitFor(() -> Accounts.latestDialog() != null);
        Accounts.latestDialog().findViewById(R.id.cancel_btn).performClick();
        // Cancel finishes the screen at once, with no server round trip, so no waiting is needed.
        assertEquals(true, activity.isFinishing());
        SessionManager session = Accounts.session();
        assertEquals("u-1", session.getUserId());
        session.close();
        // server.received records action names, so the absence of "User/logout" shows that
        // cancelling sent nothing.
        assertFalse(server.received.contains("User/logout"));
    }
}
