/*
 * Tests IntentLauncher.launch, which takes an intent code and a value, on a plain
 * AppCompatActivity whose content view hosts any snackbar. An empty code, or "0" with spaces
 * around it, does nothing. An unknown code shows a snackbar naming it and opens no screen. The
 * codes 133 and 134 start TicketsActivity and ContactUsActivity.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noIntentDoesNothingAndAnUnknownCodeSaysSoWithoutOpeningAScreen() throws Exception {
        server = StandIn.start();
        RootConfig rootConfig = StandIn.storeRootConfig(server);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        View content = activity.findViewById(android.R.id.content);
        SessionManager session = new SessionManager(activity);
        IntentLauncher launcher = new IntentLauncher(content, activity, session, rootConfig);

        launcher.launch("", "");
        // Neither call starts an activity or shows a snackbar, so the spaces around "0" do not
        // turn it into an unknown code.
        launcher.launch(" 0 ", "anything");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(content.findViewById(com.google.android.material.R.id.snackbar_text));

        launcher.launch("999", "x");
        // Runs posted work first, so a snackbar or activity started late would still be caught by
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView message = content.findViewById(com.google.android.material.R.id.snackbar_text);
        // The unknown code appears in square brackets after the fixed text. The value "x" plays no
        // part in the message.
        assertEquals("Intent Type Not Supported: [999]", message.getText().toString());
        session.close();
        controller.pause().stop().destroy();
    }

    @Test
    public void theTicketsAndContactUsCodesOpenTheirScreens() throws Exception {
        server = StandIn.start();
        RootConfig rootConfig = StandIn.storeRootConfig(server);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        SessionManager session = new SessionManager(activity);
        IntentLauncher launcher = new IntentLauncher(activity.findViewById(android.R.id.content), activity, session, rootConfig);

        // Each call is checked straight away, since getNextStartedActivity hands back the started
        // intents one at a time, in order.
        launcher.launch("133", "");
        assertEquals(TicketsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        launcher.launch("134", "");
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        session.close();
        controller.pause().stop().destroy();
    }
}
