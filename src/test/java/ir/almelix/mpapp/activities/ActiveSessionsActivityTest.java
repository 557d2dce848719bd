/*
 * Robolectric tests of the active sessions screen: a signed-in user sees both devices, is refused
 * when deleting the current device's session and deletes another device's session after confirming
 * it; a guest gets the login prompt. Every test starts a fresh server and assigns screens, which
 * stopServer closes before it stops the server. Session cards are found by the device id text they
 * show.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActiveSessionsActivityTest {

    /**
     * A new server per test, so a test's edits to its data, such as deleted sessions, never reach
     * the next test.
     */
    private StandInServer server;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    /** The card of the session on the device. */
    private static View card(ActiveSessionsActivity activity, String device) {
        // Matches the card whose device_id text equals the device; returns null when none matches,
        // so a missing card makes the caller's findViewById throw.
        ViewGroup list = activity.binding.sessionsContainer;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.device_id)).getText().toString().equals(device)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listsTheDevicesAndDeletesAnotherOneButNotThisOne() {
        screens = new ListScreens(Accounts.signIn(server));
        ActiveSessionsActivity activity = screens.open(ActiveSessionsActivity.class, "142", "");
        // Two cards: this device's session added by signIn and the tablet session already in the
        // server's data.
        StandIn.waitFor(() -> activity.binding.sessionsContainer.getChildCount() == 2);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(activity.appText.getYourDevicesLogedin() + " : 2", activity.binding.devicesCountText.getText().toString());
        assertEquals("Tablet", ((TextView) card(activity, "sara-tablet").findViewById(R.id.title)).getText().toString());

        // This device's own session: only the code's message, no confirmation.
        card(activity, Accounts.DEVICE).findViewById(R.id.delete_session).performClick();
        Accounts.waitForText(activity.getWindow().getDecorView(), activity.appText.getYouCantDeleteYourCurrentDeviceSession());
        // No dialog has been shown earlier in this test, so a null latest dialog proves that no
        // confirmation appeared.
        assertNull(ShadowDialog.getLatestDialog());

        card(activity, "sara-tablet").findViewById(R.id.delete_session).performClick();
        // The delete goes through only after the confirmation dialog's OK button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Waits until the server has dropped the tablet's session, leaving only this device's.
        StandIn.waitFor(() -> server.data.getAsJsonArray("sessions").size() == 1);
        assertEquals(Accounts.DEVICE, server.data.getAsJsonArray("sessions").get(0).getAsJsonObject().get("device_id").getAsString());
        assertTrue(server.received.contains("User/delete_session"));
    }

    @Test
    public void aGuestGetsTheLoginPromptWhoseLoginOpensTheAccountScreen() {
        // Only a stored config, with no token saved, so the screen treats the user as a guest.
        screens = new ListScreens(Accounts.store(server));
        ActiveSessionsActivity activity = screens.open(ActiveSessionsActivity.class, "142", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(AccountActivity.class.getName(), ListScreens.started(activity).getComponent().getClassName());
        // The guest path must not ask the server for sessions.
        assertTrue(!server.received.contains("User/get_sessions"));
    }
}
