/*
 * Drives the wallet screen under Robolectric. A plain host activity asks IntentLauncher to launch
 * code 130, and the intent it starts is used to build WalletActivity. The test then waits for the
 * balance from the server and checks the amount, the two items, and where the second item's buy
 * button leads. The server starts before each test and stops after both activities are torn down.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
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
public class WalletActivityTest {

    private StandInServer server;
    private ActivityController<AppCompatActivity> host;
    private ActivityController<WalletActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        // Both controllers are set only inside the test, and the wallet is torn down before the
        // activity that launched it.
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theWalletShowsTheServersBalanceAndATopUpOpensThePaymentScreen() {
        RootConfig rootConfig = Payments.store(server, "zarinpal", "");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The null argument is passed as it is. Robolectric records the launch on the host instead
        // of starting it, and the next line reads that intent back.
        new IntentLauncher(host.get().getWindow().getDecorView(), host.get(), null, rootConfig).launch("130", "");
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(WalletActivity.class, started).setup();
        WalletActivity wallet = controller.get();

        // The balance comes from the server asynchronously, so the test waits for the view to turn
        // visible before reading it; otherwise the checks could see an empty field.
        StandIn.waitFor(() -> wallet.binding.walletBalance.getVisibility() == View.VISIBLE);
        // The expected 25000 is formatted with the same AppUtil rule the screen uses, so the
        // assertion does not depend on the currency format.
        assertEquals(AppUtil.formatPrice(rootConfig.getAppConfig(), 25000), wallet.binding.walletBalance.getText().toString());
        assertEquals(2, wallet.binding.walletItemsRoot.getChildCount());
        // The price takes the button's text colour, so it sits on the button.
        assertTrue(Payments.contains(wallet.binding.walletItemsRoot.getChildAt(1).findViewById(R.id.buy_btn_card),
                AppUtil.formatPrice(rootConfig.getAppConfig(), 50000)));

        // The second item's button, priced 50000, must start GatewayActivity with purchase type
        // wallet and type_id "1".
        wallet.binding.walletItemsRoot.getChildAt(1).findViewById(R.id.buy_btn_card).performClick();
        Intent payment = shadowOf(wallet).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("wallet", payment.getStringExtra("purchase_type"));
        assertEquals("1", payment.getStringExtra("type_id"));
    }
}
