/*
 * Robolectric tests of the checkout flow, which runs from the items step through shipping to
 * verification and then payment, each step a fragment found by its tag. They cover item sums, the
 * empty cart, a cart without objects that skips shipping, the shipping form's checks and how it
 * saves to the session and to the server's profile, and placing an order. A Shop helper fills the
 * cart and opens the screen; step lookups wait through StandIn.waitFor because loads finish after
 * the server answers. The server's data is edited through live JSON objects before a screen opens,
 * so the screen reads the edited values.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import app.categories.ui.CartFragment;
import checkout.CartShippingFragment;
import checkout.CartVerifyFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.models.ShippingDataObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private StandInServer server;
    /**
     * Stays null when a test fails before creating it, which is why stopServer checks it before
     * closing.
     */
    private Shop shop;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        if (shop != null) {
            shop.close();
        }
        server.stop();
    }

    /** The cart, opened by its code, once its first step is loaded. */
    private CartActivity openCart() {
        // Returns only once the items step exists, has its binding and has hidden its loading
        // view, so callers can read totals or tap checkout straight away.
        CartActivity cart = shop.open(CartActivity.class, "128");
        StandIn.waitFor(() -> step(cart, "CartFragment") != null && ((CartFragment) step(cart, "CartFragment")).binding != null
                && ((CartFragment) step(cart, "CartFragment")).binding.loadingView.getVisibility() == View.GONE);
        return cart;
    }

    /**
     * Null while no fragment with that tag has been added yet.
     */
    private static Object step(CartActivity cart, String tag) {
        return cart.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Waits until the fragment also has a view, so its binding is usable; the unchecked cast means
     * a wrong T fails with ClassCastException at the caller's assignment.
     */
    private static <T> T waitForStep(CartActivity cart, String tag) {
        StandIn.waitFor(() -> step(cart, tag) != null && ((androidx.fragment.app.Fragment) step(cart, tag)).getView() != null);
        @SuppressWarnings("unchecked") T fragment = (T) step(cart, tag);
        return fragment;
    }

    /**
     * Tapping the spinner opens a list dialog, and the latest dialog's entry at the index is
     * picked, so 1 selects the second entry.
     */
    private static void choose(Dialog form, int spinner, int item) {
        form.findViewById(spinner).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Dialog form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void theCartShowsItsItemsAndTheirSumsThenGoesOnToShipping() {
        shop = new Shop(server);
        shop.cartLine("21", "101", 2);
        shop.cartLine("22", "", 1);
        CartActivity cart = openCart();
        CartFragment items = (CartFragment) step(cart, "CartFragment");
        assertEquals(View.VISIBLE, items.binding.contentView.getVisibility());
        assertEquals(2, items.binding.itemsLayout.getChildCount());
        // 2 x 900 (1200 before its discount) and 1 x 500.
        assertTrue(items.binding.total.getText().toString().contains("2,300"));
        assertEquals("2,900", items.binding.totalOld.getText().toString());
        // "object" mode means the cart holds physical items, so checkout continues to the shipping
        // step.
        assertEquals("object", cart.checkoutMode);

        items.binding.checkoutButton.performClick();
        CartShippingFragment shipping = waitForStep(cart, "CartShippingFragment");
        // With no saved address the step shows the nothing-found text and hides Next, so checkout
        // cannot go on.
        assertEquals(cart.appText.getNothingFound(), shipping.binding.addressText.getText().toString());
        assertEquals(View.GONE, shipping.binding.nextButton.getVisibility());
    }

    @Test
    public void anEmptyCartShowsTheEmptyViewAndACartWithoutObjectsSkipsShipping() {
        shop = new Shop(server);
        CartActivity empty = openCart();
        CartFragment none = (CartFragment) step(empty, "CartFragment");
        assertEquals(View.VISIBLE, none.binding.emptyView.getVisibility());
        assertEquals(View.GONE, none.binding.contentView.getVisibility());

        // Post 22 becomes a "duty" item before it goes into the cart, so the second cart opened
        // has no objects and switches to "virtual" mode.
        Shop.find(server.data.getAsJsonArray("posts"), "22").addProperty("pp_type", "duty");
        shop.cartLine("22", "", 1);
        CartActivity cart = openCart();
        assertEquals("virtual", cart.checkoutMode);
        ((CartFragment) step(cart, "CartFragment")).binding.checkoutButton.performClick();
        CartVerifyFragment verify = waitForStep(cart, "CartVerifyFragment");
        // In virtual mode the verify step hides the address, as there is nothing to ship.
        assertEquals(View.GONE, verify.binding.addressText.getVisibility());
        assertTrue(verify.binding.totalText.getText().toString().contains("500"));
    }

    @Test
    public void theShippingFormRefusesAMissingFieldAndSavesTheAddressToTheProfile() {
        // A national code set on the live user record beforehand lets the test prove that saving
        // the address keeps it.
        Accounts.user(server, "u-1").addProperty("melli_code", "0012345678");
        shop = new Shop(server);
        shop.cartLine("22", "", 1);
        CartActivity cart = openCart();
        ((CartFragment) step(cart, "CartFragment")).binding.checkoutButton.performClick();
        CartShippingFragment shipping = waitForStep(cart, "CartShippingFragment");
        shipping.binding.editButton.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form opens with the profile: Sara and her phone.
        assertEquals("Sara", ((EditText) form.findViewById(R.id.name_input)).getText().toString());
        // Second province and second city entries, which the asserts show as Isfahan and Kashan.
        choose(form, R.id.province_spinner, 1);
        choose(form, R.id.city_spinner, 1);
        assertEquals("Kashan", ((AlmelixSpinner) form.findViewById(R.id.city_spinner)).getSelectedItemStringData());

        form.findViewById(R.id.save_button).performClick();
        // Address and postal code are still empty, so save is refused: the form stays open and the
        // session holds no shipping JSON.
        Accounts.waitForText(form.getWindow().getDecorView(), cart.appText.getFieldsCantBeEmpty());
        assertTrue(form.isShowing());
        assertEquals("", Accounts.session().getShippingJson());

        type(form, R.id.address_input, "4 Bagh St");
        type(form, R.id.postal_code_input, "8715");
        form.findViewById(R.id.save_button).performClick();
        StandIn.waitFor(() -> !form.isShowing());
        // The saved address is read back from the session; its phone comes from the profile, not
        // from a field the test filled.
        ShippingDataObject saved = ShippingDataObject.fromJson(Accounts.session().getShippingJson());
        assertEquals("Kashan", saved.getShippingCity());
        assertEquals("09120000001", saved.getShippingPhone());
        JsonObject user = Accounts.user(server, "u-1");
        assertEquals("Isfahan", user.get("province").getAsString());
        assertEquals("4 Bagh St", user.get("address").getAsString());
        // The national code stays the profile's; the phone does not take its place.
        assertEquals("0012345678", user.get("melli_code").getAsString());
        // After saving, the shipping step shows the new address and reveals Next.
        assertTrue(shipping.binding.addressText.getText().toString().contains("4 Bagh St"));
        assertEquals(View.VISIBLE, shipping.binding.nextButton.getVisibility());
    }

    @Test
    public void verifyingMakesTheOrderAndOpensItsPaymentThenTheOrders() {
        shop = new Shop(server);
        // An address saved in the session beforehand lets the shipping step offer Next without
        // opening the form.
        ShippingDataObject address = new ShippingDataObject();
        address.setShippingName("Sara");
        address.setShippingPhone("09120000001");
        address.setShippingProvince("Fars");
        address.setShippingCity("Shiraz");
        address.setShippingAddress("9 Zand St");
        address.setShippingPostalCode("7134");
        SessionManager session = Accounts.session();
        session.saveShippingJson(address.toJson());
        session.close();
        shop.cartLine("21", "101", 2);
        shop.cartLine("22", "", 1);
        CartActivity cart = openCart();
        ((CartFragment) step(cart, "CartFragment")).binding.checkoutButton.performClick();
        CartShippingFragment shipping = waitForStep(cart, "CartShippingFragment");
        shipping.binding.nextButton.performClick();
        CartVerifyFragment verify = waitForStep(cart, "CartVerifyFragment");
        assertEquals(2, verify.binding.itemsLayout.getChildCount());
        assertTrue(verify.binding.addressText.getText().toString().contains("9 Zand St"));

        verify.binding.submitButton.performClick();
        // orderId stays 0 until the server's reply to submit arrives, so waiting on it waits for
        // the order.
        StandIn.waitFor(() -> cart.orderId != 0);
        ShadowActivity.IntentForResult payment = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(GatewayActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals(2611, payment.requestCode);
        assertEquals("order", payment.intent.getStringExtra("purchase_type"));
        assertEquals(String.valueOf(cart.orderId), payment.intent.getStringExtra("type_id"));
        // The items' 2300 and the shipping's 300.
        assertEquals("2600", payment.intent.getStringExtra("order_price"));
        JsonObject order = shop.order(String.valueOf(cart.orderId));
        assertEquals("waiting", order.get("status").getAsString());
        assertEquals("Shiraz", order.getAsJsonObject("shipping").get("shipping_city").getAsString());
        // Placing the order empties the cart.
        assertEquals(0, shop.cart().size());

        // Even a cancelled payment result moves on to the orders list and finishes the cart,
        // without asking the server to cancel the order.
        shadowOf(cart).receiveResult(payment.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(OrdersListActivity.class.getName(), ListScreens.started(cart).getComponent().getClassName());
        assertTrue(cart.isFinishing());
        assertNotNull(order.get("date"));
        assertFalse(server.received.contains("Order/cancel_order"));
    }
}
