/*
 * Helpers shared by the account tests: they give the device its id, store a root config with
 * chosen app_config overrides, sign in user "u-1", look up users and one-time codes in the
 * server's data, and search a view tree for a text. signIn builds on store, which sets the device
 * id first, so the server session it adds and the device agree on DEVICE. The lookups return the
 * server's live JSON objects, so edits made through them change what the server answers.
 * waitForText polls while moving the main looper's clock, then lets the shown message time out.
 */
package ir.almelix.mpapp.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.UserObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

/**
 * The account tests' device, sign-in and lookups: this device's id, user "u-1" (Sara, of the
 * server's users) signed in on it, the codes the server recorded, and texts shown on a window.
 */
final class Accounts {

    /**
     * Used both as the secure ANDROID_ID and as the server session's device_id, so tests can pick
     * out this device's own session card by this text.
     */
    static final String DEVICE = "this-phone";

    /** Gives this device its id, as the server's sessions know devices by it. */
    static void setDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The root config with these app_config values, stored as the start screen stores it. */
    static RootConfig store(StandInServer server, String... keyValues) {
        JsonObject config = server.data.getAsJsonObject("root_config").getAsJsonObject("app_config");
        // Reads the arguments in key/value pairs, so ("a", "1", "b", "2") sets a=1 and b=2; an odd
        // count makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            config.addProperty(keyValues[i], keyValues[i + 1]);
        }
        // Sets the device id before the config is stored, so later requests made on this device
        // carry DEVICE.
        setDevice();
        return StandIn.storeRootConfig(server);
    }

    /** Sara signed in on this device: her session on the server, her token and user here. */
    static RootConfig signIn(StandInServer server) {
        RootConfig rootConfig = store(server);
        // This server session binds user "u-1" to DEVICE, so the sessions screen lists it as the
        // current device.
        JsonObject session = new JsonObject();
        session.addProperty("id", 2);
        session.addProperty("user", "u-1");
        session.addProperty("device_id", DEVICE);
        session.addProperty("device_name", "Phone");
        server.data.getAsJsonArray("sessions").add(session);
        // Copies the record before removing the password, because user() returns the server's own
        // object and removing the field there would change the server's data; if "u-1" were
        // absent, user() returns null and this line throws.
        JsonObject user = user(server, "u-1").deepCopy();
        user.remove("password");
        rootConfig.setUserObject(UserObject.fromJson(user.toString()));
        // Persists the config, which now carries the user object, together with token "u-1"; a
        // session manager that holds both counts as signed in, and this one is closed once it has
        // saved them.
        SessionManager sessions = new SessionManager(RuntimeEnvironment.getApplication());
        sessions.saveRootConfig(rootConfig.toJson());
        sessions.setUserToken("u-1");
        sessions.close();
        return rootConfig;
    }

    /**
     * Scans the users linearly and compares each one's "token"; it returns the live object, so
     * callers such as the cart test can add properties the server then serves, and it returns null
     * when no user matches.
     */
    static JsonObject user(StandInServer server, String token) {
        for (int i = 0; i < server.data.getAsJsonArray("users").size(); i++) {
            JsonObject user = server.data.getAsJsonArray("users").get(i).getAsJsonObject();
            if (user.get("token").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** The last one-time code the server recorded (instead of sending it) for the identity. */
    static String lastCode(StandInServer server, String identity) {
        JsonArray log = server.data.getAsJsonArray("otp_log");
        // Walks the log from its end, so when several codes were recorded for one identity the
        // newest one wins; null if none.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).getAsJsonObject().get("identity").getAsString().equals(identity)) {
                return log.get(i).getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Each call makes a new SessionManager on the application, seeing whatever earlier managers
     * saved.
     */
    static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric's latest dialog; null if no dialog has appeared yet.
     */
    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a view under the root (a snackbar's text included) shows the text. */
    static boolean shows(View view, String text) {
        // Depth-first search that needs the whole text to match exactly, not just part of it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits until the root shows the text (a message arrives after its request). The clock moves
     * on too, so that a message replacing another gets past the other's animation.
     */
    static void waitForText(View root, String text) {
        StandIn.waitFor(() -> {
            // Each poll advances the main looper by 100 ms before checking, so delayed posts and
            // animations run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(root, text);
        });
        // A message bar then times out, so that the next one shows at once rather than waiting
        // for this one to be cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }
}
