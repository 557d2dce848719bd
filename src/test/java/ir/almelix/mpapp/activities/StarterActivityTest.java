/*
 * Checks where StarterActivity's start ends up, run under Robolectric against a StandInServer. It
 * should reach MainActivity when the server answers with a valid config, or when a config is
 * already held in the session. It should stop at a message dialog when the server is unreachable
 * and nothing is held, answers with an error code, answers null, or leaves out the app texts. Each
 * test builds the activity with start() and then blocks in waitForTheStart until either a next
 * activity has been started or a dialog has appeared. A null intent from that wait means the start
 * stopped at a dialog.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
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
public class StarterActivityTest {

    /**
     * Set only by tests that keep their server running. Tests that stop their server themselves
     * leave this null, so stopServer has nothing to do.
     */
    private StandInServer server;
    /**
     * The Robolectric application: its shadow records started activities, and SessionManager reads
     * and writes the held config through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() runs create, start and resume, so the activity's startup work is already under way
     * when this returns.
     */
    private StarterActivity start() {
        return Robolectric.buildActivity(StarterActivity.class).setup().get();
    }

    /** Waits for the start to open the next screen or to stop at a dialog; the started intent or null. */
    private Intent waitForTheStart() {
        // A one-element array, because the lambda cannot assign to a local variable that is not
        // effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's recorded list, so it is kept
        // in next[0] rather than asked for again afterwards; the dialog check runs only while no
        // intent has been seen.
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null);
        return next[0];
    }

    /**
     * Reads a text view inside the most recent dialog, so it fails with a NullPointerException if
     * no dialog was shown or the id is not in it.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void theLauncherReachesTheHomeBuiltFromTheServersConfig() throws Exception {
        server = StandIn.start();
        StarterActivity starter = start();
        Intent next = waitForTheStart();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // server.received holds the names of the endpoints that were called, in order.
        assertTrue(server.received.contains("AppConfig/get"));
        // The starter closes itself once it has handed over to the home screen.
        assertTrue(starter.isFinishing());
        JsonObject config = server.data.getAsJsonObject("root_config");
        SessionManager session = new SessionManager(app);
        // Both sides go through RootConfig's toJson, so the raw server JSON and the held config
        // are compared in the same serialized form rather than as text.
        assertEquals(RootConfig.fromJson(config.toString()).toJson(), session.getRootConfig().toJson());
        session.close();

        // The exact intent the starter sent is replayed into MainActivity, so whatever extras it
        // carries reach the home screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity home = controller.get();
        // The menu rows are added after the activity is set up, so the test waits until at least
        // one row exists.
        StandIn.waitFor(() -> home.binding.main.mainMenuRoot.getChildCount() > 0);

        // The content rows, the action bar title, the drawer rows (the one for logged-in users
        // left out) and the bottom bar, as the server's config gives them.
        JsonArray rows = JsonParser.parseString(config.get("homepage_android").getAsString()).getAsJsonArray();
        List<String> shown = texts(home.binding.main.mainMenuRoot);
        // Homepage rows differ in shape: the first row's text sits under "title", the second row's
        // under "text".
        assertTrue(shown.contains(rows.get(0).getAsJsonObject().getAsJsonObject("title").get("text").getAsString()));
        assertTrue(shown.contains(rows.get(1).getAsJsonObject().getAsJsonObject("text").get("text").getAsString()));
        assertEquals(config.getAsJsonObject("app_text").get("main_menu_header_logo_text").getAsString(),
                home.binding.main.actionbarTitle.getText().toString());
        List<String> drawer = texts(home.binding.drawer.navItemsHolder);
        assertTrue(drawer.contains("Articles"));
        assertTrue(drawer.contains("About"));
        assertFalse(drawer.contains("My account"));
        assertEquals(View.VISIBLE, home.binding.main.bottombar.getVisibility());
        // The second bottom bar item of the config is expected in b2Text, so the mapping is
        // position-based.
        assertEquals(config.getAsJsonArray("bottombar_items").get(1).getAsJsonObject().get("text").getAsString(),
                home.binding.main.b2Text.getText().toString());
        // Runs the home screen down through its lifecycle so nothing it started outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAServerAndWithNoConfigHeldTheStartStopsAtTheErrorDialog() throws Exception {
        // The setting points at a port where nothing listens any more.
        StandIn.start().stop();
        // The server started just above has already been stopped and no config was stored, so the
        // starter has neither a network answer nor a fallback.
        StarterActivity starter = start();

        // A null result means the wait ended on a dialog rather than on a started screen.
        assertNull(waitForTheStart());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        // Runs whatever the click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(starter.isFinishing());
    }

    @Test
    public void withoutAServerAHeldConfigCarriesTheStartOnToTheHome() throws Exception {
        StandInServer gone = StandIn.start();
        // The server's config is written into the session before the server stops, so the starter
        // can only go on with the held config.
        StandIn.storeRootConfig(gone);
        gone.stop();
        start();

        Intent next = waitForTheStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theServersErrorCode26409StopsTheStartAtItsMessage() throws Exception {
        server = StandIn.start();
        StandIn.storeRootConfig(server);
        // Replaces the AppConfig/get handler with one that fails with HTTP status 403, error code
        // 26409 and a message that the dialog is expected to show verbatim.
        server.on("AppConfig/get", (params, s) -> {
            throw new StandInServer.Failure(403, 26409, "this app is blocked");
        });
        StarterActivity starter = start();

        assertNull(waitForTheStart());
        assertEquals("this app is blocked", dialogText(android.R.id.message));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(starter.isFinishing());
    }

    @Test
    public void aNullConfigStopsTheStartAndKeepsTheHeldConfig() throws Exception {
        server = StandIn.start();
        // storeRootConfig returns the RootConfig it put in the session; its JSON is kept to prove
        // it is unchanged afterwards.
        String held = StandIn.storeRootConfig(server).toJson();
        // The endpoint answers with JSON null instead of an object.
        server.on("AppConfig/get", (params, s) -> JsonNull.INSTANCE);
        start();

        assertNull(waitForTheStart());
        assertTrue(dialogText(android.R.id.message).contains("NULL for AppConfig"));
        SessionManager session = new SessionManager(app);
        // The null answer must not overwrite what the session already held.
        assertEquals(held, session.getRootConfig().toJson());
        session.close();
    }

    @Test
    public void aConfigWithoutTextsIsAPanelTooOldAndStopsTheStart() throws Exception {
        server = StandIn.start();
        server.on("AppConfig/get", (params, s) -> {
            // deepCopy keeps the removal of app_text off the shared server.data, which other
            // handlers still read.
            JsonObject config = s.data.getAsJsonObject("root_config").deepCopy();
            config.remove("app_text");
            return config;
        });
        start();

        assertNull(waitForTheStart());
        assertEquals("panel is deprecated please update panel first", dialogText(android.R.id.message));
    }

    /**
     * Collects the text of every TextView in the tree, depth first with a parent before its
     * children; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
