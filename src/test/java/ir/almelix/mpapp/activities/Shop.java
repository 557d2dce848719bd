/*
 * Collects what the shop tests share: a StandInServer, a signed-in config for user "u-1", and
 * helpers that add cart lines or look up orders in the server's live JSON. Screens are opened
 * either by their intent type through ListScreens or from an intent another screen recorded.
 * Products are opened through a host activity and AppUtil.openPost. Each controller built here is
 * kept so that close can destroy it before closing screens.
 */
package ir.almelix.mpapp.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import session.SessionManager;
import standin.StandInServer;

/**
 * The shop tests' server data (carts, orders, products) and the screens they open, as the app
 * opens them; closes what it opened.
 */
final class Shop {

    final StandInServer server;
    /**
     * Set once from Accounts.signIn, so every screen opened here sees the signed-in account.
     */
    final RootConfig rootConfig;
    private final ListScreens screens;
    /**
     * Every controller built by start and openProduct, torn down by close in start order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Sara (user "u-1") signed in. */
    Shop(StandInServer server) {
        this.server = server;
        rootConfig = Accounts.signIn(server);
        screens = new ListScreens(rootConfig);
    }

    /** A screen opened by its intent type code, as the menus open it. */
    <T extends Activity> T open(Class<T> screen, String type) {
        // Opens with an empty extra, which is the form the menus use.
        return screens.open(screen, type, "");
    }

    /** A screen started with the intent another screen sent. */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Unlike the quiz test's helper, this does not check that the intent is non-null or
        // targets the given class.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** A product's page, opened from a list as every list opens a post, once it is loaded. */
    PhysicalProductActivity openProduct(String postId) {
        // A bare host activity receives the PostActivity-style intent that AppUtil.openPost starts
        // for a product post.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        SessionManager session = new SessionManager(host.get());
        AppUtil.openPost(host.get(), rootConfig, session, host.get().getWindow().getDecorView(),
                Post.fromJson(find(server.data.getAsJsonArray("posts"), postId).toString()), 0, "");
        session.close();
        PhysicalProductActivity product = start(PhysicalProductActivity.class, shadowOf(host.get()).getNextStartedActivity());
        // product stays null until the page has loaded, so the wait returns a usable page.
        StandIn.waitFor(() -> product.product != null);
        return product;
    }

    /** A line of Sara's cart on the server. */
    void cartLine(String productId, String variableId, int quantity) {
        // Appended to the live carts array in server.data, so the server's later responses include
        // it.
        JsonObject line = new JsonObject();
        line.addProperty("user_id", "u-1");
        line.addProperty("product_id", productId);
        line.addProperty("variable_id", variableId);
        line.addProperty("quantity", quantity);
        server.data.getAsJsonArray("carts").add(line);
    }

    JsonArray cart() {
        // The live array, so tests see lines the app adds or removes.
        return server.data.getAsJsonArray("carts");
    }

    JsonObject order(String id) {
        return find(server.data.getAsJsonArray("orders"), id);
    }

    /**
     * Compares ids as strings and returns null when no item matches.
     */
    static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Destroys this object's own activities before closing the ones ListScreens opened.
     */
    void close() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        screens.close();
    }
}
