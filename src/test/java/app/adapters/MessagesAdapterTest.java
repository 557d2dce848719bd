/*
 * Drives a MessageIntentAction by hand against a real activity and session. It then reads
 * Robolectric's record of started activities to check which screen the message opened and with
 * what URL. The root config is stored before the session is made, so the adapter gets the server's
 * settings.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.activities.WebViewActivity;
import ir.almelix.mpapp.models.MessagesItem;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import session.SessionManager;
import standin.StandInServer;

/**
 * A message row's tap launches the message's intent through the adapter that owns the row.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAdapterTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> host;
    private SessionManager session;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.storeRootConfig(server);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        session = new SessionManager(host.get());
    }

    @After
    public void stop() {
        // Teardown runs in reverse order: the session closes, the activity goes through its
        // lifecycle to destroyed, and the server stops last.
        session.close();
        host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aTappedMessageOpensItsIntent() {
        RootConfig rootConfig = session.getRootConfig();
        FrameLayout container = new FrameLayout(host.get());
        MessagesAdapter adapter = new MessagesAdapter(container, host.get(), session, rootConfig);
        String page = server.url() + "static/page.html";
        // The message's target is a page the server itself serves, so the url extra can be
        // compared exactly.
        MessagesItem message = new Gson().fromJson("{\"intent_type\": \"121\", \"intent_data\": \"" + page + "\"}", MessagesItem.class);

        // MessageHolder is an inner class of the adapter, hence adapter.new. The listener sits on
        // a bare FrameLayout, so no RecyclerView is needed to click it.
        container.setOnClickListener(new MessageIntentAction(adapter.new MessageHolder(), message));
        container.performClick();

        // Robolectric records the Intent instead of launching anything, so the component and the
        // extra can be read back.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("url"));
    }
}
