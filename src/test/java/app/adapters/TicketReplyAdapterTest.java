/*
 * Every assertion goes through date, which rebuilds the config with one calendar type, month type
 * and layout direction. It binds a single reply through the real TicketReplyAdapter and returns
 * the text of that reply's date view. Everything else about the reply is fixed, so only the
 * formatting settings vary between calls.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.TicketReply;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A reply's date in the configured calendar (jalali, gregorian, hijri, or gregorian for any other
 * value), with the month by number or by name, in Persian digits for right-to-left apps.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketReplyAdapterTest {

    /**
     * A fresh activity and adapter are made per call, so no setting or view carries over between
     * assertions.
     */
    private String date(String serverDate, String calendar, String monthType, String direction) throws Exception {
        JsonObject root = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/app.json"))).getAsJsonObject().getAsJsonObject("root_config");
        JsonObject appConfig = root.getAsJsonObject("app_config");
        appConfig.addProperty("app_calendar_type", calendar);
        appConfig.addProperty("app_calendar_show_month_type", monthType);
        appConfig.addProperty("app_layouts_direction", direction);
        RootConfig config = RootConfig.fromJson(root.toString());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TicketReplyAdapter adapter = new TicketReplyAdapter();
        // Only the date field matters here; the other reply fields hold fixed short values.
        adapter.replies = TicketReply.fromJsonArray("[{\"rule_label\":\"admin\",\"text\":\"t\",\"attachment\":\"\",\"date\":\"" + serverDate + "\"}]");
        adapter.config = config.getAppConfig();
        adapter.text = config.getAppText();
        adapter.fontLoader = new FontLoader(activity);
        adapter.parser = new NativeStringParser(activity, null);
        adapter.activity = activity;
        TicketReplyAdapter.TicketReplyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.reply_date)).getText().toString();
    }

    @Test
    public void formatsTheDateInEachCalendar() throws Exception {
        String at = "2024-03-20 09:30:00";
        // Jalali and hijri put the year first and gregorian puts the day first; months and hours
        // carry no leading zero.
        assertEquals("1403/1/1 - 9:30", date(at, "jalali", "number", ""));
        assertEquals("1 فروردین 1403 - 9:30", date(at, "jalali", "name", ""));
        assertEquals("20/3/2024 - 9:30", date(at, "gregorian", "number", ""));
        assertEquals("20 March 2024 - 9:30", date(at, "gregorian", "name", ""));
        assertEquals("1445/9/10 - 9:30", date(at, "hijri", "number", ""));
        assertEquals("10 رمضان 1445 - 9:30", date(at, "hijri", "name", ""));
        // An empty calendar type falls back to the gregorian number form, even though the month
        // type asks for the name.
        assertEquals("20/3/2024 - 9:30", date(at, "", "name", ""));
        // The hour of the day, so an afternoon reply isn't read as a morning one.
        assertEquals("20/3/2024 - 15:30", date("2024-03-20 15:30:00", "gregorian", "number", ""));
        // rtl turns every digit into a Persian digit and keeps the separators.
        assertEquals("۱۴۰۲/۱۰/۱ - ۹:۳۰", date("2023-12-22 09:30:00", "jalali", "number", "rtl"));
    }

    @Test
    public void aDateThatCannotBeReadIsShownAsItIs() throws Exception {
        // A value that isn't a date comes back unchanged, even under rtl and month names.
        assertEquals("yesterday", date("yesterday", "jalali", "name", "rtl"));
    }
}
