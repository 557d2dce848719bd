/*
 * Prepares the server-side config for payment tests and searches view trees for text. store edits
 * the server's root_config in place, has StandIn.storeRootConfig store it, and logs user u-1 in
 * through SessionManager, so payment screens opened afterwards see that config and session.
 * purchases returns the server's live array of filed purchases. shows and contains walk a window's
 * views depth-first, looking for a TextView whose text contains the given string.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.RootConfig;
import org.robolectric.RuntimeEnvironment;
import session.SessionManager;
import standin.StandInServer;

/** The config the payment tests run with, stored as the start screen stores it, and view lookups. */
final class Payments {

    /**
     * Gateways as given, a wallet of two top-ups, two donations, two subscriptions (2 not
     * extendable and held), a bank account; user "u-1" logged in, with 25000 in the wallet.
     */
    static RootConfig store(StandInServer server, String gateway, String gateway2) {
        // These JsonObjects belong to server.data, so every edit below changes the server's data
        // for the rest of the test.
        JsonObject root = server.data.getAsJsonObject("root_config");
        JsonObject config = root.getAsJsonObject("app_config");
        config.addProperty("payment_gateway", gateway);
        config.addProperty("payment_gateway2", gateway2);
        config.addProperty("payment_wallet_active", "1");
        config.addProperty("payment_transfer1_data", "6037-0000-0000-0001");
        config.addProperty("transfer_money_attachment_max_size", "2");
        root.add("wallet", JsonParser.parseString("[{\"title\":\"Ten\",\"price\":\"10000\"},{\"title\":\"Fifty\",\"price\":\"50000\"}]"));
        root.add("donates", JsonParser.parseString("[{\"id\":7,\"title\":\"Coffee\",\"price\":\"20000\"},{\"id\":8,\"title\":\"Lunch\",\"price\":\"90000\"}]"));
        JsonArray subscribes = JsonParser.parseString("[{\"id\":1,\"name\":\"Month\",\"price\":\"30000\",\"extendable\":1,"
                + "\"icon_code\":\"\",\"icon_color\":\"#000000FF\",\"intent_type\":\"1\",\"intent_data\":\"https://example.org/month\"},"
                + "{\"id\":2,\"name\":\"Year\",\"price\":\"300000\",\"extendable\":0,\"icon_code\":\"\",\"icon_color\":\"#000000FF\","
                + "\"intent_type\":\"\",\"intent_data\":\"\"}]").getAsJsonArray();
        root.add("subscribes", subscribes);
        // subscribe_orders is added as a JSON string, not as an array like the other lists here,
        // and it marks subscription 2 as active.
        root.addProperty("subscribe_orders", "[{\"subscribe_id\":\"2\",\"status\":\"active\"}]");
        root.add("user_object", new JsonObject());
        // Storing comes after every edit above, so the stored config includes all of them.
        RootConfig rootConfig = StandIn.storeRootConfig(server);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken("u-1");
        // The token is set on a SessionManager that is opened only for this and closed straight
        // away.
        session.close();
        return rootConfig;
    }

    /** The purchases the server filed. */
    static JsonArray purchases(StandInServer server) {
        // The live array is returned rather than a snapshot, so purchases the server files later
        // are visible through it.
        return server.data.getAsJsonArray("pending_purchases");
    }

    /** Whether a view of the activity's window (its snackbars included) shows the text. */
    static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    static boolean contains(View view, String text) {
        // The match is on a substring: a TextView showing "Pay 25000" matches "25000".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Children are searched depth-first in their order, and the search stops at the first
        // match. A view that is neither a matching TextView nor a ViewGroup gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
