/*
 * Writes a distinct colour for every priority and status key into the config before parsing it,
 * then binds six tickets through the real TicketAdapter and checks both badges of each row. The
 * expected labels and colours run parallel to the PRIORITIES and STATUSES tables, with unknown
 * values mapped onto the low and closed entries.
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

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Ticket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ticket row's badges: priority 2 is middle, 3 high and any other value low; the five
 * statuses, anything else showing as closed; each with its configured colour.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketAdapterTest {

    /**
     * Each row holds a priority, a config key and a colour. 0 and 7 expect the low key, so the low
     * colour is written three times with the same value.
     */
    private static final String[][] PRIORITIES = {
            {"1", "priority_low_color", "#00AA00FF"}, {"2", "priority_middle_color", "#AAAA00FF"},
            {"3", "priority_hight_color", "#AA0000FF"}, {"0", "priority_low_color", "#00AA00FF"},
            {"7", "priority_low_color", "#00AA00FF"}};
    /**
     * archived has no key of its own and expects the closed colour and label.
     */
    private static final String[][] STATUSES = {
            {"useranswered", "ticket_status_color_useranswered", "#000011FF"}, {"answered", "ticket_status_color_answered", "#000022FF"},
            {"waiting", "ticket_status_color_waiting", "#000033FF"}, {"working", "ticket_status_color_working", "#000044FF"},
            {"closed", "ticket_status_color_closed", "#000055FF"}, {"archived", "ticket_status_color_closed", "#000055FF"}};

    private static int color(TextView badge) {
        return ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void showsEachPriorityAndStatusWithItsOwnLabelAndColour() throws Exception {
        JsonObject root = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/app.json"))).getAsJsonObject().getAsJsonObject("root_config");
        JsonObject appConfig = root.getAsJsonObject("app_config");
        // The keys are added before RootConfig.fromJson, so the parsed config carries them;
        // addProperty replaces an existing value of the same name.
        for (String[] p : PRIORITIES) {
            appConfig.addProperty(p[1], p[2]);
        }
        for (String[] s : STATUSES) {
            appConfig.addProperty(s[1], s[2]);
        }
        RootConfig config = RootConfig.fromJson(root.toString());
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < STATUSES.length; i++) {
            // There are six statuses but five priorities, so the priority cycles with i % 5: i = 5
            // gives 5 % 5 = 0, which is priority 1 again.
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"subject\":\"s\",\"date\":\"2024-03-20 09:30:00\",\"priority\":")
                    .append(PRIORITIES[i % PRIORITIES.length][0]).append(",\"status\":\"").append(STATUSES[i][0]).append("\"}");
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TicketAdapter adapter = new TicketAdapter();
        adapter.tickets = Ticket.fromJsonArray(json.append("]").toString());
        adapter.config = config.getAppConfig();
        adapter.text = config.getAppText();
        adapter.typefaces = new FontLoader(activity);
        adapter.activity = activity;
        // Parallel to PRIORITIES: low, middle and high, then low again for 0 and for 7.
        String[] priorityLabels = {config.getAppText().getLow(), config.getAppText().getMiddle(), config.getAppText().getHigh(),
                config.getAppText().getLow(), config.getAppText().getLow()};
        String[] statusLabels = {config.getAppText().getUserAnswered(), config.getAppText().getAnswered(), config.getAppText().getWaiting(),
                config.getAppText().getWorking(), config.getAppText().getClosed(), config.getAppText().getClosed()};

        for (int i = 0; i < STATUSES.length; i++) {
            TicketAdapter.TicketViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            // The badges are looked up by id on the item view rather than through a binding.
            TextView priority = holder.itemView.findViewById(R.id.priority_value);
            TextView status = holder.itemView.findViewById(R.id.status_value);
            // The same i % 5 index as the JSON above keeps each ticket matched to its own priority
            // row.
            assertEquals(priorityLabels[i % PRIORITIES.length], priority.getText().toString());
            assertEquals(AppUtil.parseColor(PRIORITIES[i % PRIORITIES.length][2]), color(priority));
            assertEquals(statusLabels[i], status.getText().toString());
            assertEquals(AppUtil.parseColor(STATUSES[i][2]), color(status));
        }
    }
}
