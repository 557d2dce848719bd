/*
 * Tests the shop arithmetic in AppUtil (cart and order totals, and which product kind skips
 * shipping) and how CitySpinnerListener refills DialogHelper's cityNames when a province is
 * picked. Prices are strings on CartItem and Order. A price_off of "0" or "" counts as no
 * discount. The city test shares one list between the helper and the shipping form's city spinner,
 * so a province change shows at once in the spinner.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import databinding.ShippingFormViews;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import session.SessionManager;
import standin.StandInServer;

/**
 * The shop's rules: what a cart and an order sum to, which carts skip the shipping step, and the
 * cities each province offers in the shipping form.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a CartItem with prices kept as strings, as they come from the server.
     */
    private static CartItem item(String price, String priceOff, int quantity) {
        CartItem item = new CartItem();
        item.setPrice(price);
        item.setPriceOff(priceOff);
        item.setQuantity(quantity);
        return item;
    }

    @Test
    public void aCartSumsEachPriceTimesItsQuantityAtTheDiscountedPriceWhenThereIsOne() {
        // Without discounts: 500×2 + 1200×1 + 300×3 = 1000 + 1200 + 900 = 3100. With them, only
        // the 900 off-price counts, since "0" and "" are no discount: 1000 + 900 + 900 = 2800.
        List<CartItem> items = Arrays.asList(item("500", "0", 2), item("1200", "900", 1), item("300", "", 3));
        assertEquals(3100, AppUtil.getCartTotal(items, false));
        assertEquals(2800, AppUtil.getCartTotal(items, true));
        Order order = Order.fromJson("{\"id\":4,\"shipping_method_cost\":\"300\",\"items\":[{\"price\":\"500\",\"price_off\":\"400\","
                + "\"quantity\":2}]}");
        // The order's total leaves its shipping out.
        assertEquals(800, AppUtil.getOrderTotal(order));
        assertEquals(0, AppUtil.getCartTotal(Arrays.asList(), true));

        // With a null first argument the kind alone decides: "virtual" skips the shipping step and
        // "object" does not.
        assertFalse(AppUtil.shouldSkipShipping(null, "object"));
        assertTrue(AppUtil.shouldSkipShipping(null, "virtual"));
    }

    @Test
    public void aProvinceOffersItsOwnCitiesAndClearsTheCityChosenBefore() {
        RootConfig rootConfig = StandIn.storeRootConfig(server);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SessionManager session = new SessionManager(activity);
        DialogHelper helper = new DialogHelper(activity.getWindow().getDecorView(), activity, session, rootConfig);
        ShippingFormViews views = ShippingFormViews.inflate(activity.getLayoutInflater());
        List<City> provinces = Arrays.asList(City.fromJsonArray(
                "[{\"id\":1,\"name\":\"Tehran\",\"province_id\":0},{\"id\":2,\"name\":\"Isfahan\",\"province_id\":0}]").toArray(new City[0]));
        // The spinner is given the helper's own cityNames list, so refilling that list changes the
        // spinner's items too.
        views.citySpinner.setItems(helper.cityNames);
        CitySpinnerListener listener = new CitySpinnerListener(helper, provinces, views);

        // Position 1 and the name "Isfahan" give Isfahan's own cities.
        listener.onItemSelected(1, "Isfahan");
        assertEquals(Arrays.asList("Isfahan", "Kashan"), helper.cityNames);
        views.citySpinner.select("Kashan");
        listener.onItemSelected(0, "Tehran");
        assertEquals(Arrays.asList("Tehran", "Shemiran", "Varamin"), helper.cityNames);
        // Choosing Kashan and then switching province leaves no city selected, so a city from
        // another province is never kept.
        assertEquals("", views.citySpinner.getSelectedItemStringData());
        // A name that is no province offers no city.
        assertEquals(-1, DialogHelper.findProvinceId("Gilan", provinces));
        // Position 0 is the same as Tehran's, yet the list comes out empty. The name, not the
        // position, picks the province.
        listener.onItemSelected(0, "Gilan");
        assertTrue(helper.cityNames.isEmpty());
        session.close();
    }
}
