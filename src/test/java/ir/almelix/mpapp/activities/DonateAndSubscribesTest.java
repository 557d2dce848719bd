/*
 * Checks the donation and subscription lists that IntentLauncher opens for a code, and how buying
 * from them hands off to GatewayActivity. launch() builds a plain AppCompatActivity as host, lets
 * IntentLauncher start the screen for the code, then builds that recorded intent into the real
 * activity. Every controller, host or screen, goes into one list so stopServer destroys them all
 * before stopping the server. Before each test Payments.store sets up the server with the
 * "zarinpal" gateway; one test swaps in a freshly started server with a signed-in user instead.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DonateAndSubscribesTest {

    private StandInServer server;
    private RootConfig rootConfig;
    /**
     * Holds every controller a test creates, including hosts and gateway screens, so none outlives
     * the server.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = Payments.store(server, "zarinpal", "");
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens the screen that IntentLauncher starts for the code. */
    private <T extends AppCompatActivity> T launch(Class<T> screen, String code, String data) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        // launch only records the start on the host; the next line reads that intent back from the
        // host's shadow and builds the target screen from it.
        new IntentLauncher(host.get().getWindow().getDecorView(), host.get(), null, rootConfig).launch(code, data);
        ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(host.get()).getNextStartedActivity()).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static ViewGroup items(AppCompatActivity activity) {
        return activity.findViewById(R.id.items_root);
    }

    @Test
    public void aDonationOpensThePaymentScreen() {
        DonateActivity donate = launch(DonateActivity.class, "131", "");
        assertEquals(2, items(donate).getChildCount());
        items(donate).getChildAt(0).findViewById(R.id.buy_btn_card).performClick();
        Intent payment = shadowOf(donate).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), payment.getComponent().getClassName());
        // The purchase type and the item's type_id travel to the payment screen as string extras.
        assertEquals("donate", payment.getStringExtra("purchase_type"));
        assertEquals("7", payment.getStringExtra("type_id"));
    }

    @Test
    public void theSeededDonationsAreListedAndOneGoesToTheSeededGatewayWhereItStaysUnpaid() throws Exception {
        // The server as its data seeds it, with Sara signed in.
        server.stop();
        server = StandIn.start();
        // rootConfig is replaced here, so launch() below hands IntentLauncher the signed-in
        // config.
        rootConfig = Accounts.signIn(server);
        DonateActivity donate = launch(DonateActivity.class, "131", "");
        assertEquals(2, items(donate).getChildCount());
        items(donate).getChildAt(1).findViewById(R.id.buy_btn_card).performClick();
        ActivityController<GatewayActivity> gateway = Robolectric.buildActivity(GatewayActivity.class,
                shadowOf(donate).getNextStartedActivity()).setup();
        controllers.add(gateway);
        // finalAmount is only checked once the gateway has its wallet balance.
        StandIn.waitFor(() -> gateway.get().walletBalanceReceived);
        assertEquals(90000, gateway.get().finalAmount);

        gateway.get().binding.payButton.performClick();
        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // take it.
        StandIn.waitFor(() -> shadowOf(gateway.get()).peekNextStartedActivity() != null);
        assertEquals(server.url() + "pay/zarinpal", shadowOf(gateway.get()).getNextStartedActivity().getDataString());
        JsonObject purchase = Payments.purchases(server).get(0).getAsJsonObject();
        assertEquals("donate", purchase.get("purchase_type").getAsString());
        assertEquals("2", purchase.get("type_id").getAsString());
        // Only the browser intent is recorded and no payment completes, so the purchase stays
        // pending.
        assertEquals("pending", purchase.get("status").getAsString());
    }

    @Test
    public void code104ListsThePostsSubscriptionsAndBuyingOneOpensThePaymentScreen() {
        // The data is a JSON array of ids; with it one subscription is listed, while the same code
        // with empty data lists two.
        SubscribesActivity subscribes = launch(SubscribesActivity.class, "104", "[\"1\"]");
        assertEquals(1, items(subscribes).getChildCount());
        items(subscribes).getChildAt(0).findViewById(R.id.buy_btn_card).performClick();
        Intent payment = shadowOf(subscribes).getNextStartedActivity();
        assertEquals("subscribe", payment.getStringExtra("purchase_type"));
        assertEquals("1", payment.getStringExtra("type_id"));

        // Its details open as the subscription's intent says (here a page outside).
        items(subscribes).getChildAt(0).findViewById(R.id.card).performClick();
        // Clicking the card itself, not its buy button, starts a view intent for the page.
        assertEquals("https://example.org/month", shadowOf(subscribes).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHeldSubscriptionThatCantBeExtendedIsNotSoldAgain() {
        SubscribesActivity subscribes = launch(SubscribesActivity.class, "104", "");
        assertEquals(2, items(subscribes).getChildCount());
        items(subscribes).getChildAt(1).findViewById(R.id.buy_btn_card).performClick();
        StandIn.waitFor(() -> Payments.shows(subscribes, rootConfig.getAppText().getSubscribeIsNotExtendable()));
        // The refusal is shown as text and no payment screen is started.
        assertNull(shadowOf(subscribes).getNextStartedActivity());
    }
}
