/*
 * Static helpers shared by the Robolectric tests. start resets Material's snackbar state and
 * starts a server, waitFor pumps the main looper until a condition holds, and storeRootConfig
 * writes the server's root config into the app's session. start comes first in each test, since
 * storeRootConfig needs the server it returns.
 */
package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import ir.almelix.mpapp.models.RootConfig;
import org.robolectric.RuntimeEnvironment;
import session.SessionManager;
import standin.StandInServer;

/**
 * Test helpers around the stand-in server: start it where the app's setting points, wait for the
 * app's background requests, and hold the root config as the start screen stores it.
 */
public final class StandIn {

    /** Starts the stand-in server on a free loopback port and points the app's setting at it. */
    public static StandInServer start() throws IOException {
        forgetSnackbars();
        StandInServer server = new StandInServer("stubs/server/data", 0);
        System.setProperty("mpapp.server", server.url());
        return server;
    }

    /**
     * Material's SnackbarManager is one per process and outlives each test's main looper: a snackbar
     * that an earlier test left current (its timeout dropped with that looper) would hold back every
     * later one. Each test starts with a new manager.
     */
    private static void forgetSnackbars() {
        try {
            // The field is static, so set ignores its first argument. A renamed or missing field
            // fails the test with an AssertionError instead of passing silently with the old
            // manager.
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where the app's requests post their results, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit. The condition is checked before the looper runs, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks already posted to the main looper; the short sleep gives
            // background request threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the server's root config in the session, as the start screen does, and returns it. */
    public static RootConfig storeRootConfig(StandInServer server) {
        String json = server.data.get("root_config").toString();
        // The session is closed before returning, and the returned RootConfig is parsed from the
        // same JSON that was saved.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.saveRootConfig(json);
        session.close();
        return RootConfig.fromJson(json);
    }
}
