/*
 * Robolectric tests drive the product page of a physical product against a StandIn server that
 * starts before each test and stops after it. Each test builds a Shop over that server and opens
 * product "21" or "22" through it. It then taps views through the page's binding and checks two
 * things: the page's own state, and what the server recorded (its favorites array, the cart read
 * back through shop.cart(), and the request paths in server.received). Adding, liking and refusals
 * come back from the server asynchronously, so checks that follow a tap wait with StandIn.waitFor
 * on a condition instead of asserting at once.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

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
public class PhysicalProductActivityTest {

    private StandInServer server;
    private Shop shop;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        // The shop is closed while the server it was built over is still running; the server stops
        // last.
        shop.close();
        server.stop();
    }

    /** Taps the option at the index of the product's first variable. */
    private static void pick(PhysicalProductActivity page, int index) {
        // The first child of selectedVariablesLayout is the row of the product's first variable,
        // and its options layout holds one child per option, so index 1 is the second option.
        LinearLayout options = page.binding.selectedVariablesLayout.getChildAt(0).findViewById(R.id.options);
        // The click goes to variable_item_root inside the option, the view that carries the
        // option's click handling.
        options.getChildAt(index).findViewById(R.id.variable_item_root).performClick();
    }

    @Test
    public void aProductsOptionIsPickedLikedAndAddedToTheCartTwice() {
        shop = new Shop(server);
        PhysicalProductActivity page = shop.openProduct("21");
        assertEquals("Garden chair", page.binding.title.getText().toString());
        // Until an option is picked, the product's own price shows and nothing can be added.
        assertEquals("900", page.binding.price.getText().toString());
        assertFalse(page.binding.addToCart.isEnabled());

        // For product "21", option 1 is variable 102, priced 1,300 with no old price, so priceOld
        // is hidden.
        pick(page, 1);
        assertEquals("102", page.selectedVariable.getId());
        assertEquals("1,300", page.binding.price.getText().toString());
        assertEquals(View.GONE, page.binding.priceOld.getVisibility());
        // Option 0 is variable 101, shown at 900 with 1,200 as its old price; any pick enables the
        // add button.
        pick(page, 0);
        assertEquals("101", page.selectedVariable.getId());
        assertEquals("900", page.binding.price.getText().toString());
        assertEquals("1,200", page.binding.priceOld.getText().toString());
        assertTrue(page.binding.addToCart.isEnabled());

        page.binding.likeButton.performClick();
        // The like goes to the server first, and the product's fav flag only turns to 1 once its
        // reply is handled, so the test waits instead of asserting right after the click.
        StandIn.waitFor(() -> page.product.getIsUserFav() == 1);
        JsonObject favorite = server.data.getAsJsonArray("favorites").get(0).getAsJsonObject();
        assertEquals("21", favorite.get("post_id").getAsString());
        assertEquals("product", favorite.get("post_type").getAsString());

        page.binding.addToCart.performClick();
        // Each add waits for cartCount to reach its number before the next tap, so the two
        // requests never overlap.
        StandIn.waitFor(() -> page.cartCount == 1);
        page.binding.addToCart.performClick();
        StandIn.waitFor(() -> page.cartCount == 2);
        assertEquals("2", page.binding.cartBadge.getText().toString());
        assertEquals(View.VISIBLE, page.binding.cartBadge.getVisibility());
        // Two adds of the same variable leave the first cart line at quantity 2 for variable 101.
        JsonObject line = shop.cart().get(0).getAsJsonObject();
        assertEquals("101", line.get("variable_id").getAsString());
        assertEquals(2, line.get("quantity").getAsInt());

        // The cart icon opens the cart.
        page.binding.cartIcon.performClick();
        assertEquals(CartActivity.class.getName(), ListScreens.started(page).getComponent().getClassName());
    }

    @Test
    public void addingBeyondWhatOneOrderMayHoldOnlyShowsTheServersMessage() {
        shop = new Shop(server);
        // The cart is seeded with 2 of variable 101 before the page opens, so this add goes past
        // the per-order limit and the server refuses it.
        shop.cartLine("21", "101", 2);
        PhysicalProductActivity page = shop.openProduct("21");
        pick(page, 0);
        page.binding.addToCart.performClick();
        // Waits until the server's refusal text shows anywhere under rootLayout.
        Accounts.waitForText(page.binding.rootLayout, "you have the most of this product that one order may hold");
        // After the refusal the count stays 0, the badge stays hidden, the button's text is back,
        // and the seeded quantity is unchanged.
        assertEquals(0, page.cartCount);
        assertEquals(View.GONE, page.binding.cartBadge.getVisibility());
        assertEquals(View.VISIBLE, page.binding.addToCartText.getVisibility());
        assertEquals(2, shop.cart().get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void anOptionOutOfStockIsRefusedAndTheButtonComesBack() {
        shop = new Shop(server);
        PhysicalProductActivity page = shop.openProduct("21");
        // Option 1 (variable 102) is the one the server reports out of stock.
        pick(page, 1);
        page.binding.addToCart.performClick();
        // The button's text coming back marks the end of the add attempt; the refusal is shown in
        // a dialog's desc view, not on the page.
        StandIn.waitFor(() -> page.binding.addToCartText.getVisibility() == View.VISIBLE);
        assertEquals("this product is out of stock",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, page.binding.addToCartLoading.getVisibility());
        assertEquals(0, page.cartCount);
        assertEquals(0, shop.cart().size());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeAddingToTheCart() {
        shop = new Shop(server);
        // An empty user token makes the session a guest's.
        Accounts.session().setUserToken("");
        PhysicalProductActivity page = shop.openProduct("22");
        // Without variables the product can be added at once.
        assertTrue(page.binding.addToCart.isEnabled());
        page.binding.addToCart.performClick();
        // The login prompt's ok button leads to AccountActivity, and no add_to_cart request is
        // ever sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertEquals(AccountActivity.class.getName(), ListScreens.started(page).getComponent().getClassName());
        assertFalse(server.received.contains("Cart/add_to_cart"));
    }
}
