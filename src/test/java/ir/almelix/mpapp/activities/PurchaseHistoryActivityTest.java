/*
 * Checks the purchase history screen for id "132" against the server started for each test. One
 * test reads the first row and its formatted fields; the other clears the session token so the
 * screen meets a guest. The Shop is built on the server after it starts and is closed before the
 * server stops.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.adapters.PurchaseListAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {

    private StandInServer server;
    private Shop shop;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        shop = new Shop(server);
    }

    @After
    public void stopServer() {
        shop.close();
        server.stop();
    }

    @Test
    public void theHistoryShowsEachPurchaseNewestFirst() {
        PurchaseHistoryActivity history = shop.open(PurchaseHistoryActivity.class, "132");
        StandIn.waitFor(() -> history.views.recyclerView.getAdapter() != null);
        // Three purchases reach the list, and row 0 must be the newest one.
        assertEquals(3, history.views.recyclerView.getAdapter().getItemCount());
        PurchaseListAdapter.PurchaseViewHolder newest =
                (PurchaseListAdapter.PurchaseViewHolder) ListScreens.row(history.views.recyclerView, 0);
        assertEquals("Order 2", newest.binding.title.getText().toString());
        // The price shows the amount with a thousands comma, then a space and the localized
        // currency label, so 1200 appears as "1,200 " plus that label.
        assertEquals("1,200 " + history.appText.getCurrency(), newest.binding.priceAmount.getText().toString());
        // The factor id and tracking code each appear as a localized label, a colon and a space,
        // then the value.
        assertEquals(history.appText.getFactorId() + ": 503", newest.binding.factorId.getText().toString());
        assertEquals(history.appText.getTrackingCode() + ": C-0090", newest.binding.trackingCode.getText().toString());
        // The status shows the localized "checking" text, not a raw code from the server.
        assertEquals(history.appText.getChecking(), newest.binding.status.getText().toString());
        // The empty-state layout stays hidden because the list has rows.
        assertEquals(View.GONE, history.views.emptyLayout.getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogInAndCancelCloses() {
        // The token is cleared before the activity opens, so it starts with a guest session.
        Accounts.session().setUserToken("");
        PurchaseHistoryActivity history = shop.open(PurchaseHistoryActivity.class, "132");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(history.isFinishing());
        // server.received records request paths, so this shows the purchase list was never
        // requested.
        assertFalse(server.received.contains("Purchase/get_purchases_list"));
    }
}
