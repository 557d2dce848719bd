/*
 * Binds one row per status through the real OrderAdapter and PurchaseListAdapter, then compares
 * each badge's text and background colour with a table of expected values. Each test builds its
 * own JSON list from that table, fills the adapter's fields by hand and creates a fresh holder per
 * row. Colours are compared as the ints AppUtil.parseColor gives for the expected strings, so both
 * sides go through the same parser.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The status badges of the orders' and the purchases' rows: each known status with its label and
 * colour; any other order status shows as it is on the unpaid colour, any other purchase as not
 * paid.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBadgesTest {

    /**
     * Reads the colour from the badge's GradientDrawable background; the cast fails the test if
     * the badge gets any other kind of background.
     */
    private static int color(TextView badge) {
        return ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor();
    }

    private static RootConfig config() throws Exception {
        // The path is relative to the working directory the tests run in, and only root_config is
        // used.
        JsonObject root = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/app.json"))).getAsJsonObject().getAsJsonObject("root_config");
        JsonObject appConfig = root.getAsJsonObject("app_config");
        // Three distinct environment colours, so a badge that took the wrong one would fail.
        appConfig.addProperty("app_environment_active_color", "#00AA00FF");
        appConfig.addProperty("app_environment_inactive_color", "#777777FF");
        appConfig.addProperty("app_environment_unpaid_color", "#AA0000FF");
        return RootConfig.fromJson(root.toString());
    }

    @Test
    public void eachOrderStatusHasItsLabelAndColour() throws Exception {
        RootConfig config = config();
        AppText text = config.getAppText();
        // Each row holds a status, the expected label and the expected colour. The last row uses a
        // status the adapter doesn't know, and expects the raw text with the unpaid colour set
        // above.
        Object[][] statuses = {{"working", text.getOrderWorking(), "#833BFA"}, {"finished", text.getOrderFinished(), "#0CAF23"},
                {"waiting", text.getOrderWaiting(), "#D8841A"}, {"refunded", text.getOrderRefunded(), "#E02F89"},
                {"checking", text.getOrderChecking(), "#6BA91C"}, {"canceled", text.getOrderCanceled(), "#1CA599"},
                {"canceled_byuser", text.getOrderCanceledByuser(), "#E26410"},
                {"return_req_byuser", text.getOrderReturnReqByuser(), "#A428B5"}, {"lost", "lost", "#AA0000FF"}};
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < statuses.length; i++) {
            // One order per table row in the same order, so position i binds row i; i = 0 gives id
            // 1 with status working and no items.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"date\":\"2024-04-02 10:15:00\",\"status\":\"")
                    .append(statuses[i][0]).append("\",\"shipping_method_cost\":\"0\",\"items\":[]}");
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fields are filled directly instead of through a screen; the FontLoader and the
        // activity come from a Robolectric activity.
        OrderAdapter adapter = new OrderAdapter();
        adapter.orders = Order.fromJsonArray(json.append("]").toString());
        adapter.config = config.getAppConfig();
        adapter.text = text;
        adapter.fontLoader = new FontLoader(activity);
        adapter.activity = activity;
        for (int i = 0; i < statuses.length; i++) {
            // A new holder for every row keeps one bind from leaving state for the next; the cast
            // is needed for onCreateViewHolder's return type.
            OrderAdapter.OrderViewHolder holder = (OrderAdapter.OrderViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(statuses[i][1], holder.binding.status.getText().toString());
            assertEquals(AppUtil.parseColor((String) statuses[i][2]), color(holder.binding.status));
        }
    }

    @Test
    public void eachPurchaseStatusHasItsLabelAndColour() throws Exception {
        RootConfig config = config();
        AppText text = config.getAppText();
        // checking and pending both expect the unpaid colour but different labels; pending has no
        // label of its own and shows as not paid.
        String[][] statuses = {{"paid", text.getPaid(), "#00AA00FF"}, {"expired", text.getExpired(), "#777777FF"},
                {"checking", text.getChecking(), "#AA0000FF"}, {"pending", text.getNotPaid(), "#AA0000FF"}};
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < statuses.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"title\":\"t\",\"amount\":\"1000\",")
                    .append("\"date\":\"2024-04-02 10:15:00\",\"tracking_code\":\"x\",\"status\":\"").append(statuses[i][0]).append("\"}");
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PurchaseListAdapter adapter = new PurchaseListAdapter();
        adapter.purchases = Purchase.fromJsonArray(json.append("]").toString());
        adapter.appConfig = config.getAppConfig();
        adapter.appText = text;
        adapter.fontLoader = new FontLoader(activity);
        adapter.activity = activity;
        for (int i = 0; i < statuses.length; i++) {
            // Here onCreateViewHolder already returns the purchase holder type, so no cast is
            // needed.
            PurchaseListAdapter.PurchaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(statuses[i][1], holder.binding.status.getText().toString());
            assertEquals(AppUtil.parseColor(statuses[i][2]), color(holder.binding.status));
        }
    }
}
