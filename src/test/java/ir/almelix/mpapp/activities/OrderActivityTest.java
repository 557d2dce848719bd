/*
 * Exercises the order list and order screens against a StandInServer. The tests cover opening a
 * waiting order from the list, paying for it, canceling it, asking for a return with an
 * explanation, and a cancel the server refuses. Each test gets a fresh server wrapped in a Shop,
 * which opens screens and reads orders back from the server's data, so the assertions check both
 * the views and what the server recorded. openOrder waits until a screen has loaded its order. The
 * local waitFor also moves the main looper's clock forward, because the screen reloads the order a
 * second after a request.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.adapters.OrderAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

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

    /** Waits, with the clock moving on, as an order is loaded again a second after a request. */
    private static void waitFor(BooleanSupplier condition) {
        // Every poll first idles the main looper for 200 ms of virtual time, so a reload delayed
        // by one second can run after about five polls (1000 / 200).
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private OrderActivity openOrder(Intent intent) {
        OrderActivity page = shop.start(OrderActivity.class, intent);
        // The order field stays null until the screen's load returns, so callers can read
        // page.order and page.binding directly after this.
        StandIn.waitFor(() -> page.order != null);
        return page;
    }

    @Test
    public void theListOpensAWaitingOrderWhichIsPaidOrCanceled() {
        // deepCopy leaves order 2 unchanged in the server data while the copy becomes order 3 with
        // status waiting. Appending it gives three orders, and row 0 is expected to show this new
        // one.
        JsonObject waiting = shop.order("2").deepCopy();
        waiting.addProperty("id", 3);
        waiting.addProperty("status", "waiting");
        server.data.getAsJsonArray("orders").add(waiting);
        OrdersListActivity list = shop.open(OrdersListActivity.class, "129");
        StandIn.waitFor(() -> list.views.recyclerView.getAdapter() != null);
        assertEquals(3, list.views.recyclerView.getAdapter().getItemCount());
        OrderAdapter.OrderViewHolder newest = (OrderAdapter.OrderViewHolder) ListScreens.row(list.views.recyclerView, 0);
        assertEquals(list.appText.getOrderWaiting(), newest.binding.status.getText().toString());

        newest.binding.card.performClick();
        // Tapping the card starts OrderActivity for a result with request code 2611 and the id as
        // a string extra. The test then launches that same intent itself.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(2611, opened.requestCode);
        assertEquals("3", opened.intent.getStringExtra("order_id"));
        OrderActivity page = openOrder(opened.intent);
        assertEquals(View.VISIBLE, page.binding.payButton.getVisibility());
        assertEquals(View.GONE, page.binding.returnButton.getVisibility());

        page.binding.payButton.performClick();
        // Paying needs a click on the confirmation dialog's ok button before GatewayActivity is
        // started. The price and the id travel as strings, and 1200 comes from order 2's data
        // copied above.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        ShadowActivity.IntentForResult payment = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GatewayActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals("1200", payment.intent.getStringExtra("order_price"));
        assertEquals("3", payment.intent.getStringExtra("type_id"));

        page.binding.cancelButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "Yes, cancel it" is the confirming button, "cancel" the other.
        assertEquals(page.appText.getYesCancelIt(), ((TextView) confirm.findViewById(R.id.ok_btn_text)).getText().toString());
        assertEquals(page.appText.getCancel(), ((TextView) confirm.findViewById(R.id.cancel_btn_text)).getText().toString());
        confirm.findViewById(R.id.ok_btn).performClick();
        // The cancel request goes to the server, and page.order shows canceled_byuser only after
        // the delayed reload, which is why the clock-moving waitFor is used. After that, the
        // server's own record, the hidden button and the RESULT_OK result for the list are
        // checked.
        waitFor(() -> page.order.getStatus().equals("canceled_byuser"));
        assertEquals("canceled_byuser", shop.order("3").get("status").getAsString());
        assertEquals(View.GONE, page.binding.cancelButton.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aFinishedOrderIsAskedBackWithAnExplanationAndOthersCannotBe() {
        // Order 1 is finished, so it shows no cancel button, a total with a thousands separator,
        // and a return button.
        OrderActivity page = openOrder(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", "1"));
        assertEquals(View.GONE, page.binding.cancelButton.getVisibility());
        assertTrue(page.binding.totalText.getText().toString().contains("1,300"));
        page.binding.returnButton.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.explain_input)).setText(" ab ");
        // An explanation of " ab " must be refused, with the please-enter text shown inside the
        // form's own window, so the same form can be filled in again.
        form.findViewById(R.id.submit_btn).performClick();
        Accounts.waitForText(form.getWindow().getDecorView(), page.appText.getPleaseEnterExplainField());

        ((EditText) form.findViewById(R.id.explain_input)).setText("It arrived broken");
        form.findViewById(R.id.submit_btn).performClick();
        // A valid explanation opens a second dialog that repeats it for confirmation. Here the
        // click goes to ok_btn_text rather than ok_btn.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("It arrived broken", ((TextView) confirm.findViewById(R.id.reason_text)).getText().toString());
        confirm.findViewById(R.id.ok_btn_text).performClick();
        waitFor(() -> page.order.getStatus().equals("return_req_byuser"));
        // The server's return_note must hold the text exactly as it was typed.
        assertEquals("It arrived broken", shop.order("1").get("return_note").getAsString());
        assertEquals(View.GONE, page.binding.returnButton.getVisibility());

        // An order being worked on can't be canceled: the server says so.
        OrderActivity working = openOrder(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("order_id", "2"));
        // onConfirm is called directly, skipping the dialog. The server's refusal must appear on
        // the page, and the server's status for order 2 must stay working.
        new CancelOrderCallback(working).onConfirm();
        Accounts.waitForText(working.getWindow().getDecorView(), "this order can no longer be canceled");
        assertEquals("working", shop.order("2").get("status").getAsString());
    }
}
