/*
 * Drives the home screen against a fresh StandInServer for each test, whose data holds the
 * root_config JSON. Tests edit app_config, app_text, the drawer and bottom-bar items and the
 * homepage rows in that JSON before open(). open() stores the config unless signIn() already has,
 * builds MainActivity and waits for its rows. When app_turbo_load_in_home is "1", it also waits
 * for the AppConfig/get reload, then runs the main looper two seconds past the splash. Checks then
 * read the binding, the queue of started Intents, the latest dialog, toasts, stored preferences
 * and the server's received list. Edits made after open() reach the running home only through a
 * refresh or through reopening.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import session.SessionManager;
import standin.StandInServer;
import storage.PreferenceManager2;

/**
 * The home screen's frame, as the start screen opens it with the stand-in server's root config:
 * action bar, drawer, bottom bar, refresh and the turbo reload, the dialogs after the splash,
 * inline media, back, push, deep links and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context, used for system services, preferences and for new SessionManager
     * instances that read what the home stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Always the latest home built; several tests destroy it themselves and reopen, which replaces
     * this field.
     */
    private ActivityController<MainActivity> controller;
    /**
     * True once the root config is already stored on the device, either by Accounts.signIn or by
     * the test itself, so open() skips its own storeRootConfig call.
     */
    private boolean configHeld;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        Accounts.setDevice();
        // A small home page, unless a test gives its own rows.
        rows("{\"title\": {\"text\": \"Welcome\", \"text_color\": \"\", \"text_size\": \"20\", \"text_weight\": \"700\", \"align\": \"center\", \"margin\": \"\", \"margin_bottom\": \"\"}}");
    }

    @After
    public void stop() {
        // Tests that destroyed the home themselves leave it destroyed, and isDestroyed keeps it
        // from being torn down a second time.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    // ------------------------------------------------------------------ the config and the start

    private JsonObject rootConfig() {
        return server.data.getAsJsonObject("root_config");
    }

    private JsonObject appConfig() {
        return rootConfig().getAsJsonObject("app_config");
    }

    private String text(String key) {
        return rootConfig().getAsJsonObject("app_text").get(key).getAsString();
    }

    /** Sets app_config values of the server's root config. */
    private void set(String... keyValues) {
        // Arguments come in key, value pairs, so set("a", "1", "b", "0") adds a="1" and b="0" as
        // strings; an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            appConfig().addProperty(keyValues[i], keyValues[i + 1]);
        }
    }

    /** The home page's content rows. */
    private void rows(String... rows) {
        // homepage_android holds a JSON array as a string, not as an array: rows("{a}", "{b}")
        // stores "[{a},{b}]". Each call replaces the rows set by the previous one.
        rootConfig().addProperty("homepage_android", "[" + String.join(",", rows) + "]");
    }

    /** Sara signed in on this device, with the config held as the start screen holds it. */
    private void signIn() {
        // Accounts.signIn stores the config along with the user, which is why open() must not
        // store it again.
        Accounts.signIn(server);
        configHeld = true;
    }

    private MainActivity open() {
        return open(new Intent(app, MainActivity.class));
    }

    /**
     * Opens the home screen with the root config held (as the start screen leaves it), waits for
     * its content and for the turbo reload, then lets the splash end.
     */
    private MainActivity open(Intent intent) {
        if (!configHeld) {
            StandIn.storeRootConfig(server);
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity home = controller.get();
        // The first row in mainMenuRoot marks that the config has been read and the home built.
        StandIn.waitFor(() -> home.binding.main.mainMenuRoot.getChildCount() > 0);
        // The switch is read from the server's data at open time, so a test that sets it to "0"
        // beforehand skips this wait.
        if (appConfig().get("app_turbo_load_in_home").getAsString().equals("1")) {
            // Waits both for the request to reach the server and for pull-to-refresh to be enabled
            // again; the turbo-reload test treats the re-enabled refresh as the end of the reload.
            StandIn.waitFor(() -> received("AppConfig/get") > 0 && home.binding.main.swipeLayout.isEnabled());
        }
        // Runs two seconds of queued main-looper work, which lets the splash end and lets the
        // dialogs, the intro and any deep link it holds back run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    private int received(String action) {
        // The count runs under the server's monitor, the same lock any code synchronizing on the
        // server holds while it changes the list.
        synchronized (server) {
            int n = 0;
            for (String name : server.received) {
                // Matches whole names only, so "AppConfig/get" counts that action and nothing that
                // merely contains it.
                if (name.equals(action)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The next screen the home started (the system's permission requests left aside). */
    private static Intent started(MainActivity home) {
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && next.getComponent() == null && PERMISSIONS.equals(next.getAction()));
        return next;
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private static String startedScreen(MainActivity home) {
        Intent next = started(home);
        // Returns null when nothing was started; an implicit Intent here would have no component
        // and throw a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Moves the clock on while the window is drawn, which is what moves a sliding drawer. */
    private static void settle(MainActivity home) {
        View decor = home.getWindow().getDecorView();
        // One bitmap the size of the window is reused for every frame; the decor must already have
        // a size, since createBitmap rejects zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames 16 ms apart move the clock about 960 ms, enough for the drawer's slide to
        // finish.
        for (int i = 0; i < 60; i++) {
            idle(16);
            decor.draw(new Canvas(bitmap));
        }
    }

    private static void waitForText(MainActivity home, String text) {
        Accounts.waitForText(home.getWindow().getDecorView(), text);
    }

    private static boolean shows(MainActivity home, String text) {
        return Accounts.shows(home.getWindow().getDecorView(), text);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked per view only, so a visible TextView inside a GONE parent is still
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the list follows the on-screen order; the
                // market-filter test compares against an ordered list.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The drawer row showing the text. */
    private static View drawerRow(MainActivity home, String text) {
        ViewGroup holder = home.binding.drawer.navItemsHolder;
        for (int i = 0; i < holder.getChildCount(); i++) {
            View row = holder.getChildAt(i);
            // Assumes every child of navItemsHolder has a nav_row_text. It returns the row's click
            // target rather than the row, or null when no text matches.
            if (((TextView) row.findViewById(R.id.nav_row_text)).getText().toString().equals(text)) {
                return row.findViewById(R.id.nav_row_click);
            }
        }
        return null;
    }

    private static Dialog shownDialog() {
        // getLatestDialog still returns a dialog after it is dismissed, so only a showing one
        // counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by that many milliseconds and runs everything
        // due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ------------------------------------------------------------------ action bar

    @Test
    public void theActionBarsMenuTogglesTheDrawerAndItsOptionsOpenTheirScreens() {
        // Uses the config as served, so every expectation in this test comes from the default
        // app_config and app_text.
        MainActivity home = open();
        DrawerLayout drawer = home.binding.drawerLayout;

        assertEquals(text("main_menu_header_logo_text"), home.binding.main.actionbarTitle.getText().toString());
        assertEquals(View.VISIBLE, home.binding.main.actionbarTitle.getVisibility());
        assertEquals(View.GONE, home.binding.main.actionbarImg.getVisibility());

        // The drawer only opens or closes once frames are drawn, so each tap is followed by
        // settle().
        home.binding.main.menuIcon.performClick();
        settle(home);
        assertTrue(drawer.isDrawerOpen(home.binding.drawer.drawerRoot));
        home.binding.main.menuIcon.performClick();
        settle(home);
        assertFalse(drawer.isDrawerOpen(home.binding.drawer.drawerRoot));

        // Option 1 is the search (102), option 2 the cart (128); option 3 has no icon.
        assertEquals(View.VISIBLE, home.binding.main.actionbarIcon.getVisibility());
        home.binding.main.actionbarIcon.performClick();
        assertEquals(SearchActivity.class.getName(), startedScreen(home));
        home.binding.main.actionbarIcon2.performClick();
        assertEquals(CartActivity.class.getName(), startedScreen(home));
        // With no option-3 icon code in the default config, the slot is removed entirely, and the
        // cart badge is hidden as well.
        assertEquals(View.GONE, home.binding.main.actionbarIcon3.getVisibility());
        assertEquals(View.GONE, home.binding.main.bubble.getVisibility());
    }

    @Test
    public void aThirdOptionShowsAndTheMasterSwitchHidesThemAll() {
        set("action_bar_option3_icon_code", "gmi-settings", "action_bar_option3_intent_type", "127");
        MainActivity home = open();
        assertEquals(View.VISIBLE, home.binding.main.actionbarIcon3.getVisibility());
        home.binding.main.actionbarIcon3.performClick();
        assertEquals(SettingsActivity.class.getName(), startedScreen(home));
        // The first home is destroyed before the next open() replaces the controller field, which
        // would otherwise leave it running.
        controller.pause().stop().destroy();

        set("action_bar_option_active", "0");
        home = open();
        // With the switch off, the first slot goes INVISIBLE while the other two go GONE.
        assertEquals(View.INVISIBLE, home.binding.main.actionbarIcon.getVisibility());
        assertEquals(View.GONE, home.binding.main.actionbarIcon2.getVisibility());
        assertEquals(View.GONE, home.binding.main.actionbarIcon3.getVisibility());
    }

    @Test
    public void aLogoThatCantBeLoadedGivesWayToTheTitle() {
        set("main_menu_header_logo_img", server.url() + "files/logo.png");
        StandIn.storeRootConfig(server);
        configHeld = true;
        // Built directly rather than through open(), because open() waits and would only see the
        // state after the load has already failed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals(View.VISIBLE, home.binding.main.actionbarImg.getVisibility());
        assertEquals(View.GONE, home.binding.main.actionbarTitle.getVisibility());

        // The image load ends asynchronously; the title turning visible is the sign that the
        // fallback has run.
        StandIn.waitFor(() -> home.binding.main.actionbarTitle.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.main.actionbarImg.getVisibility());
    }

    // ------------------------------------------------------------------ drawer

    @Test
    public void theDrawerShowsItsHeaderTheGuestsAccountBoxAndRowsThatOpenTheirScreens() {
        MainActivity home = open();

        assertEquals(text("navigation_drawer_header_text"), home.binding.drawer.navTitle.getText().toString());
        assertEquals(text("guest_user_welcome"), home.binding.drawer.accountNameText.getText().toString());
        assertEquals(View.GONE, home.binding.drawer.accountText.getVisibility());
        assertEquals(text("login_or_signup"), home.binding.drawer.accountBtn.getText().toString());
        home.binding.drawer.accountBtn.performClick();
        // The account screen is started for result, so its request code can be checked as well as
        // its class.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(AppUtil.REQUEST_SESSION_CHANGE, login.requestCode);

        // A guest's rows: the ones for signed-in users and buyers are left out.
        List<String> rows = texts(home.binding.drawer.navItemsHolder);
        assertTrue(rows.contains("Articles"));
        assertTrue(rows.contains("Log in"));
        assertFalse(rows.contains("My account"));
        assertFalse(rows.contains("My purchases"));

        home.binding.main.menuIcon.performClick();
        settle(home);
        // The drawer was opened again just before this tap, since the earlier toggles left it
        // closed.
        drawerRow(home, "Articles").performClick();
        Intent category = started(home);
        assertEquals(CategoriesActivity.class.getName(), category.getComponent().getClassName());
        // cat_id comes from the data of the first drawer item in the default config.
        assertEquals("1", category.getStringExtra("cat_id"));
        // Tapping a row closes the drawer, and the slide needs drawn frames to end.
        settle(home);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(home.binding.drawer.drawerRoot));
        drawerRow(home, "About").performClick();
        Intent page = started(home);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Rows that open a page pass their URL as the "url" extra of WebViewActivity.
        assertEquals("https://example.com/", page.getStringExtra("url"));
        drawerRow(home, "Settings").performClick();
        assertEquals(SettingsActivity.class.getName(), startedScreen(home));
    }

    @Test
    public void aSignedInBuyerSeesTheirNameAndTheirRowsInTheDrawer() {
        // Set before signIn() stores the config, so the stored config already marks the user as a
        // buyer.
        rootConfig().addProperty("subscribe_orders", "[{\"id\": 1}]");
        signIn();
        MainActivity home = open();

        assertEquals("Sara", home.binding.drawer.accountNameText.getText().toString());
        assertEquals(text("dear_welcome"), home.binding.drawer.accountText.getText().toString());
        assertEquals(text("account"), home.binding.drawer.accountBtn.getText().toString());
        List<String> rows = texts(home.binding.drawer.navItemsHolder);
        assertTrue(rows.contains("My account"));
        assertTrue(rows.contains("My purchases"));
        assertFalse(rows.contains("Log in"));
    }

    @Test
    public void theServerTellsWhetherTheSignedInUserHasPurchasesAndTheDrawerFollows() throws Exception {
        signIn();
        MainActivity home = open();
        // Sara's records hold a subscription: the config the server answers her shows her row.
        pullToRefresh(home);
        StandIn.waitFor(() -> texts(home.binding.drawer.navItemsHolder).contains("My purchases"));

        // A user without purchase records gets no row.
        server.data.add("purchase_records", new JsonArray());
        pullToRefresh(home);
        StandIn.waitFor(() -> !texts(home.binding.drawer.navItemsHolder).contains("My purchases"));
        assertTrue(texts(home.binding.drawer.navItemsHolder).contains("My account"));
    }

    @Test
    public void drawerRowsAreFilteredByTheMarketOfThisBuild() {
        JsonArray items = new JsonArray();
        // Seven copies of the first drawer item differ only in visible_for, with the text set to
        // the same value, so the collected texts show which rows survived.
        for (String visibleFor : new String[]{"no_one", "only_for_private_users", "except_private_users",
                "only_for_googleplay_users", "except_myket_users", "users_with_no_purchase", "only_for_web_users"}) {
            JsonObject item = rootConfig().getAsJsonArray("navdrawer_items").get(0).getAsJsonObject().deepCopy();
            item.addProperty("text", visibleFor);
            item.addProperty("visible_for", visibleFor);
            items.add(item);
        }
        rootConfig().add("navdrawer_items", items);
        MainActivity home = open();

        // This build is for the private market; values the drawer doesn't know show the row.
        List<String> rows = texts(home.binding.drawer.navItemsHolder);
        // Three values are dropped and the four listed survive, in config order.
        assertEquals(List.of("only_for_private_users", "except_myket_users", "users_with_no_purchase", "only_for_web_users"), rows);
    }

    @Test
    public void theNightSwitchFlipsTheThemeAndRebuildsTheScreen() {
        MainActivity home = open();
        assertEquals(View.VISIBLE, home.binding.drawer.nightSwitcher.getVisibility());
        // darkTheme is the home's own flag for the theme it was built with.
        assertFalse(home.darkTheme);

        home.binding.drawer.nightSwitcher.performClick();
        // The rebuild runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceManager2 preferences = new PreferenceManager2(app);
        assertTrue(preferences.isDarkTheme());
        assertEquals("1", preferences.getString("DarkThemeChangedByUser"));
        // After recreate the controller hands back the new instance, so the old reference in home
        // is destroyed.
        MainActivity rebuilt = controller.get();
        assertTrue(home.isDestroyed());
        StandIn.waitFor(() -> rebuilt.binding.main.mainMenuRoot.getChildCount() > 0);
        assertTrue(rebuilt.darkTheme);
        // Rebuilt for the switch: no splash, and the flag is used up.
        assertEquals(View.GONE, rebuilt.binding.main.splash2.getVisibility());
        // The flag is set for the rebuild and read back as "0", so a later ordinary start shows
        // the splash again.
        assertEquals("0", preferences.getString("RecreateJustForThemeSwitch"));
    }

    @Test
    public void whileTheSystemOwnsTheThemeTheNightSwitchOnlySaysSo() {
        set("app_start_with_dark_theme", "depend_on_device_but_no");
        MainActivity home = open();

        home.binding.drawer.nightSwitcher.performClick();
        waitForText(home, text("dark_theme_is_controlling_by_os_you_cant_change_it"));
        assertFalse(new PreferenceManager2(app).isDarkTheme());
        // Same instance: the switch did not rebuild the screen.
        assertTrue(controller.get() == home);
    }

    // ------------------------------------------------------------------ bottom bar

    @Test
    public void theBottomBarShowsItsItemsWithTheBigCentreOptionAndOpensTheirScreens() {
        MainActivity home = open();
        assertEquals(View.VISIBLE, home.binding.main.bottombar.getVisibility());
        // With three items in the default config, slots 4 and 5 stay GONE.
        assertEquals("Posts", home.binding.main.b1Text.getText().toString());
        assertEquals("Search", home.binding.main.b2Text.getText().toString());
        assertEquals("Settings", home.binding.main.b3Text.getText().toString());
        assertEquals(View.GONE, home.binding.main.b4Layout.getVisibility());
        assertEquals(View.GONE, home.binding.main.b5Layout.getVisibility());
        // With three items the middle one is the big round option.
        assertTrue(home.binding.main.b2Layout.getBackground() instanceof GradientDrawable);
        // The centre item becomes a GradientDrawable circle 75 dp wide.
        assertEquals(AppUtil.dpToPx(75), home.binding.main.b2Layout.getLayoutParams().width);

        home.binding.main.b1Layout.performClick();
        Intent posts = started(home);
        assertEquals(PostListByTypeActivity.class.getName(), posts.getComponent().getClassName());
        // The first item opens the post list with the type "normal" passed as an extra.
        assertEquals("normal", posts.getStringExtra("type"));
        home.binding.main.b2Layout.performClick();
        assertEquals(SearchActivity.class.getName(), startedScreen(home));
        home.binding.main.b3Layout.performClick();
        assertEquals(SettingsActivity.class.getName(), startedScreen(home));
    }

    @Test
    public void withFiveItemsTheCentreOptionIsTheThird() {
        // Copies of items 0 and 1 bring the bar from three items to five.
        JsonArray items = rootConfig().getAsJsonArray("bottombar_items");
        items.add(items.get(0).deepCopy());
        items.add(items.get(1).deepCopy());
        MainActivity home = open();

        assertEquals(View.VISIBLE, home.binding.main.b5Layout.getVisibility());
        assertEquals(AppUtil.dpToPx(75), home.binding.main.b3Layout.getLayoutParams().width);
        // With five items the big round option moves to the third slot, and the second slot loses
        // the round background.
        assertFalse(home.binding.main.b2Layout.getBackground() instanceof GradientDrawable);
    }

    @Test
    public void aConfigWithoutDrawerAndBottomBarShowsTheHomeWithoutThem() {
        set("navigation_drawer_active", "0", "bottombar_active", "0");
        MainActivity home = open();

        assertTrue(texts(home.binding.main.mainMenuRoot).contains("Welcome"));
        assertEquals(View.INVISIBLE, home.binding.main.menuIcon.getVisibility());
        // Besides hiding the menu icon, the drawer is locked closed, so it cannot be swiped open
        // either.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.drawerLayout.getDrawerLockMode(Gravity.START));
        assertEquals(View.GONE, home.binding.main.bottombar.getVisibility());
        // The home's rows lose the bottom padding that the bar would otherwise take.
        assertEquals(0, home.binding.main.mainMenuRoot.getPaddingBottom());
    }

    @Test
    public void aBottomBarOfFewerThanThreeItemsIsLeftOut() {
        JsonArray items = rootConfig().getAsJsonArray("bottombar_items");
        // Removing index 2 leaves two items, below the three the bar needs.
        items.remove(2);
        MainActivity home = open();

        assertEquals(View.GONE, home.binding.main.bottombar.getVisibility());
        assertEquals(0, home.binding.main.mainMenuRoot.getPaddingBottom());
    }

    // ------------------------------------------------------------------ refresh and turbo reload

    private static void pullToRefresh(MainActivity home) throws Exception {
        // Reads the private mListener field, which holds the listener the home registered, and
        // calls onRefresh on it as a pull gesture would. A rename of that field in the library
        // makes this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.binding.main.swipeLayout)).onRefresh();
    }

    @Test
    public void pullToRefreshSavesTheNewConfigAndRebuildsTheHomeAndTheDrawer() throws Exception {
        MainActivity home = open();
        // These rows and the extra drawer item exist only on the server; the running home gets
        // them only from the refresh.
        rows("{\"title\": {\"text\": \"Fresh news\", \"text_color\": \"\", \"text_size\": \"20\", \"text_weight\": \"700\", \"align\": \"center\", \"margin\": \"\", \"margin_bottom\": \"\"}}");
        JsonObject wallet = rootConfig().getAsJsonArray("navdrawer_items").get(0).getAsJsonObject().deepCopy();
        wallet.addProperty("text", "Wallet");
        rootConfig().getAsJsonArray("navdrawer_items").add(wallet);

        pullToRefresh(home);
        StandIn.waitFor(() -> texts(home.binding.main.mainMenuRoot).contains("Fresh news"));
        assertFalse(texts(home.binding.main.mainMenuRoot).contains("Welcome"));
        assertTrue(texts(home.binding.drawer.navItemsHolder).contains("Wallet"));
        assertFalse(home.binding.main.swipeLayout.isRefreshing());
        SessionManager session = new SessionManager(app);
        // The refreshed config is also saved, so a new SessionManager reads the new homepage rows
        // from storage.
        assertTrue(session.getRootConfig().getHomepageAndroid().contains("Fresh news"));
        session.close();
    }

    @Test
    public void pullToRefreshWithoutANetworkOnlySaysSo() throws Exception {
        MainActivity home = open();
        // Counted first, so a refresh that sends nothing leaves the count unchanged.
        int before = received("AppConfig/get");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the home treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        pullToRefresh(home);
        waitForText(home, text("error_no_internet"));
        assertFalse(home.binding.main.swipeLayout.isRefreshing());
        assertEquals(before, received("AppConfig/get"));
    }

    @Test
    public void aRefreshTheServerRefusesKeepsTheHomeAndShowsTheError() throws Exception {
        MainActivity home = open();
        // The handler answers every AppConfig/get with HTTP 403 and the message "try again later".
        server.on("AppConfig/get", (params, s) -> {
            throw new StandInServer.Failure(403, 26403, "try again later");
        });

        pullToRefresh(home);
        // The home shows the app_text "error" string, a space, then the server's message.
        waitForText(home, text("error") + " try again later");
        // The old rows stay, because a refused refresh does not rebuild the home.
        assertTrue(texts(home.binding.main.mainMenuRoot).contains("Welcome"));
    }

    @Test
    public void theTurboReloadSavesTheConfigAndLogsOutAUserTheServerNoLongerKnows() {
        // The config is stored first and the token "u-gone" is set after it, so the turbo reload
        // sends a token for a user the server has no record of.
        SessionManager session = new SessionManager(app);
        StandIn.storeRootConfig(server);
        configHeld = true;
        session.setUserToken("u-gone");
        session.close();
        MainActivity home = open();

        // Exactly one request: the turbo reload itself.
        assertEquals(1, received("AppConfig/get"));
        assertTrue(shows(home, text("force_logout_happened")));
        session = new SessionManager(app);
        assertFalse(session.isLoggedIn());
        // The force_logout value from the reload's answer is saved with the config as well.
        assertEquals(1, session.getRootConfig().getForceLogout());
        session.close();
        // Refresh is enabled again once the reload, including the log-out, has ended.
        assertTrue(home.binding.main.swipeLayout.isEnabled());
    }

    @Test
    public void withoutTheTurboReloadTheHomeAsksNothingMore() {
        set("app_turbo_load_in_home", "0");
        open();
        // With the switch "0", open() also skips its wait, so this count is taken right after the
        // splash.
        assertEquals(0, received("AppConfig/get"));
    }

    // ------------------------------------------------------------------ dialogs after the splash

    @Test
    public void anAppBelowTheLastSupportedVersionMustBeUpdated() {
        set("last_supported_version_private", "2", "current_version_code_private", "2", "current_version_name_private", "2.0");
        MainActivity home = open();

        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(text("update_description_force_text"), dialogText(dialog, R.id.desc));
        assertEquals(text("app_exist"), dialogText(dialog, R.id.later_tv));
        // The version line is update_new followed by a space and current_version_name_private.
        assertEquals(text("update_new") + " 2.0", dialogText(dialog, R.id.new_ver_tv));
        // Neither back nor a tap outside closes it; Update opens the market and leaves it open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.left_btn_text).performClick();
        Intent market = started(home);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://example.com/mpapp.apk", market.getDataString());
        assertTrue(dialog.isShowing());
        // Its second button is Exit.
        dialog.findViewById(R.id.later_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBeLeftForLater() {
        set("current_version_code_private", "2");
        MainActivity home = open();

        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(text("update_description_normal_text"), dialogText(dialog, R.id.desc));
        assertEquals(text("maybe_later"), dialogText(dialog, R.id.later_tv));
        dialog.findViewById(R.id.later_tv).performClick();
        assertFalse(dialog.isShowing());
        // Later only dismisses the offer; the home stays.
        assertFalse(home.isFinishing());
    }

    @Test
    public void theOfferOfANewerVersionComesBackEveryThirdStartAndNoneForTheCurrentOne() {
        set("current_version_code_private", "2", "show_update_dialog_every_x_time", "3");
        // This open is the first start, and it shows the offer.
        MainActivity home = open();
        assertNotNull(shownDialog());
        shownDialog().dismiss();

        List<Boolean> offered = new ArrayList<>();
        // Each call to checkAppVersionUpdate counts as one more start without rebuilding the home,
        // so the loop covers starts 2 to 7.
        for (int start = 2; start <= 7; start++) {
            home.checkAppVersionUpdate();
            offered.add(shownDialog() != null);
            if (shownDialog() != null) {
                shownDialog().dismiss();
            }
        }
        // Starts 2 to 7: offered at 4 and 7.
        assertEquals(List.of(false, false, true, false, false, true), offered);

        // The same app with the market's current version: never offered.
        set("current_version_code_private", "1");
        // set() only edits the server's JSON; the running home reads its own appConfig field, so
        // the edited config is parsed and assigned to it.
        home.appConfig = RootConfig.fromJson(rootConfig().toString()).getAppConfig();
        for (int start = 0; start < 4; start++) {
            home.checkAppVersionUpdate();
            assertNull(shownDialog());
        }

        // A later build, installed, is the market's current and last supported one: not offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        set("current_version_code_private", "2", "last_supported_version_private", "2");
        home.appConfig = RootConfig.fromJson(rootConfig().toString()).getAppConfig();
        home.checkAppVersionUpdate();
        assertNull(shownDialog());
    }

    @Test
    public void signUpCanBeForcedOnAGuestUntilALoginComesBack() {
        set("force_signup", "1");
        MainActivity home = open();

        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(text("force_login_note"), dialogText(dialog, R.id.desc));
        // Back does not close the sign-up dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn_text).performClick();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), login.intent.getComponent().getClassName());

        // The account screen comes back with a user signed in: the dialog goes.
        signIn();
        // Stores the signed-in user first, then delivers RESULT_OK to the request that opened the
        // account screen; the home checks the stored session and dismisses the dialog.
        shadowOf(home).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGuestMayLeaveInsteadOfSigningUpAndAUserIsNotAsked() {
        set("force_signup", "1");
        MainActivity home = open();
        // The dialog's cancel button finishes the home.
        shownDialog().findViewById(R.id.cancel_btn_text).performClick();
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        // Without the reset, shownDialog() could still find the first home's dialog.
        ShadowDialog.reset();

        // The second home opens with a signed-in user and the same force_signup config.
        signIn();
        open();
        assertNull(shownDialog());
    }

    @Test
    public void anAppUnderConstructionIsClosedToGuests() {
        set("is_app_under_construction", "1");
        // An under-construction app shows a cover view, and the drawer is locked closed beneath
        // it.
        MainActivity home = open();

        assertEquals(View.VISIBLE, home.binding.main.appUnderConstructView.getVisibility());
        assertEquals(text("app_is_under_construction"), home.binding.main.appUnderConstructHeader.getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.drawerLayout.getDrawerLockMode(Gravity.START));
        home.binding.main.appUnderConstructLoginBtn.performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.binding.main.appUnderConstructExitBtn.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anAdminGetsIntoAnAppUnderConstruction() {
        set("is_app_under_construction", "1");
        // The user record gets is_admin before sign-in, so the session stored on the device
        // carries it.
        Accounts.user(server, "u-1").addProperty("is_admin", 1);
        signIn();
        MainActivity home = open();

        assertEquals(View.GONE, home.binding.main.appUnderConstructView.getVisibility());
        // The admin sees the two notices joined by a newline instead of the cover view.
        assertTrue(shows(home, text("app_is_under_construction") + "\n" + text("you_have_access_to_this_as_an_admin")));
    }

    @Test
    public void aConnectionThroughAVpnIsWarnedOf() {
        set("notify_user_for_vpn_connection", "1");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A VPN transport is added to the capabilities of the active network before open(), so the
        // home sees it at start.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        MainActivity home = open();

        assertTrue(shows(home, text("vpn_warning")));
    }

    @Test
    public void theIntroIsShownOnceAndItsLastPageEntersTheApp() {
        set("app_intro_active", "1");
        MainActivity home = open();
        // With the intro on, the first start opens IntroSliderActivity after the splash.
        Intent intro = started(home);
        assertEquals(IntroSliderActivity.class.getName(), intro.getComponent().getClassName());

        ActivityController<IntroSliderActivity> introController = Robolectric.buildActivity(IntroSliderActivity.class, intro).setup();
        IntroSliderActivity screen = introController.get();
        // The default config gives the intro two pages.
        assertEquals(2, screen.adapter.getItemCount());
        ViewPager2 pager = screen.findViewById(R.id.pager);
        // ViewPager2 keeps its pages in an inner RecyclerView, which is laid out at 720x1280 so
        // that page 1's holder exists, as in ListScreens.row.
        pager.setCurrentItem(1, false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 1280);
        View last = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Your account", ((TextView) last.findViewById(R.id.title)).getText().toString());
        TextView enter = last.findViewById(R.id.enter_btn);
        // Only the last page shows the enter button.
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(text("enter_to_app"), enter.getText().toString());
        enter.performClick();
        assertTrue(screen.isFinishing());
        introController.pause().stop().destroy();
        // Both screens are destroyed before the home is reopened.
        controller.pause().stop().destroy();

        // The next start goes straight to the home.
        home = open();
        assertNull(started(home));
    }

    // ------------------------------------------------------------------ inline media

    @Test
    public void inlineAudioAndVideoPlayOneAtATimeAndStopWithTheScreen() {
        // An audio row and a video row, both pointing at files on the test server; the audio comes
        // first.
        rows("{\"audio\": {\"audio_url\": \"" + server.url() + "static/tone.wav\", \"title\": \"A talk\", \"background_color\": \"\", \"color\": \"\", \"radius\": \"8\", \"text_color\": \"\", \"text_weight\": \"400\", \"margin\": \"\", \"margin_bottom\": \"\"}}",
                "{\"video\": {\"video_url\": \"" + server.url() + "files/clip.mp4\", \"autoplay\": \"0\", \"radius\": \"8\", \"margin\": \"\", \"margin_bottom\": \"\"}}");
        MainActivity home = open();
        // Audio players are kept in players and video players in videoPlayers, one per row.
        assertEquals(1, home.players.size());
        assertEquals(1, home.videoPlayers.size());
        // With autoplay "0" the video does not start on its own.
        assertFalse(home.videoPlayers.get(0).getPlayWhenReady());

        // A video is playing; the audio's play button pauses it and plays the audio.
        home.videoPlayers.get(0).play();
        home.voicePlayers.get(0).views.playPause.performClick();
        // playingIndex holds the index in players of the audio now playing.
        assertEquals(0, home.playingIndex);
        assertTrue(home.players.get(0).getPlayWhenReady());
        assertFalse(home.videoPlayers.get(0).getPlayWhenReady());
        // The served sound loads and plays.
        StandIn.waitFor(() -> {
            idle(10);
            // Polls while advancing the looper 10 ms a time until the tone plays and reports its
            // 2000 ms length.
            return home.players.get(0).isPlaying() && home.players.get(0).getDuration() == 2000;
        });

        // The seek bar moves the audio to the second it is let go at.
        android.widget.SeekBar seek = home.voicePlayers.get(0).views.voiceSeek;
        // Progress counts seconds: max 2 and progress 1 put the release at 1 s, which is 1000 ms
        // of the 2000 ms tone.
        seek.setMax(2);
        seek.setProgress(1);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(1000, home.players.get(0).getCurrentPosition());

        // Leaving the screen stops both; closing it releases them.
        home.videoPlayers.get(0).play();
        // Pausing alone stops both players and sets playingIndex back to -1.
        controller.pause();
        assertFalse(home.players.get(0).getPlayWhenReady());
        assertFalse(home.videoPlayers.get(0).getPlayWhenReady());
        assertEquals(-1, home.playingIndex);
        // The playback threads are taken before destroy, so the test can wait for their end once
        // the players are released.
        Thread audioThread = home.players.get(0).getPlaybackLooper().getThread();
        Thread videoThread = home.videoPlayers.get(0).getPlaybackLooper().getThread();
        controller.stop().destroy();
        StandIn.waitFor(() -> !audioThread.isAlive() && !videoThread.isAlive());
    }

    @Test
    public void myLocationOnAHomeMapAsksForTheLocationPermission() {
        // A map row gives the home a my_location button.
        rows("{\"map\": {\"lat\": \"35.6997\", \"lon\": \"51.3380\", \"zoom\": \"15\", \"height\": \"200\", \"margin\": \"\", \"margin_bottom\": \"\"}}");
        // Notifications allowed already, so the home asks for nothing else first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = open();

        home.binding.main.mainMenuRoot.findViewById(R.id.my_location).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Exactly one permission, fine location, is requested.
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));
        // The grant is delivered by hand with the request's own code, since Robolectric shows no
        // permission prompt.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted. Now You Can Get Your Location", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ forms

    @Test
    public void aHomeFormUploadsThePickedFileAndSendsItsUrl() throws Exception {
        // Form 41: a subject and a required file.
        rows("{\"formloader\": {\"id\": \"41\", \"margin\": \"\", \"margin_bottom\": \"\"}}");
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = open();
        ViewGroup fields = home.binding.main.mainMenuRoot.findViewById(R.id.form_fields_root);
        // The form's two fields arrive from the server asynchronously, so the test waits for both.
        StandIn.waitFor(() -> fields.getChildCount() == 2);
        ((EditText) fields.getChildAt(0).findViewById(R.id.edittext)).setText("My report");

        // The file to pick is written under the app's files dir so it can be returned as a file
        // Uri.
        java.io.File file = new java.io.File(home.getFilesDir(), "report.txt");
        java.nio.file.Files.write(file.toPath(), "hello".getBytes());
        fields.getChildAt(1).findViewById(R.id.file_wrapper).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The picker is started for result with request code 10101.
        assertEquals(10101, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        TextView url = fields.getChildAt(1).findViewById(R.id.file_val);
        StandIn.waitFor(() -> url.getText().length() > 0);
        // The upload goes under files/u-1/ on the server, u-1 being the signed-in user's id; the
        // URL is the assertion's message if it does not match.
        assertTrue(url.getText().toString(), url.getText().toString().startsWith(server.url() + "files/u-1/"));

        home.binding.main.mainMenuRoot.findViewById(R.id.submit_card).performClick();
        // A sent form hides its fields.
        StandIn.waitFor(() -> fields.getVisibility() == View.GONE);
        JsonArray entries = server.data.getAsJsonArray("form_entries");
        // The last stored form entry's response holds the uploaded file's URL.
        assertTrue(entries.get(entries.size() - 1).getAsJsonObject().get("response").getAsString().contains(url.getText().toString()));
    }

    // ------------------------------------------------------------------ back and touch

    @Test
    public void backClosesAnOpenDrawerFirst() {
        set("app_exit_type", "0", "fully_kill_app_when_exit", "1");
        MainActivity home = open();
        home.binding.main.menuIcon.performClick();
        settle(home);

        // The first back only closes the drawer; settle() lets the slide end.
        home.onBackPressed();
        settle(home);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(home.binding.drawer.drawerRoot));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void inDoubleTapModeOnlyASecondBackWithin1800MsLeaves() {
        set("app_exit_type", "1", "fully_kill_app_when_exit", "1");
        MainActivity home = open();

        home.onBackPressed();
        assertEquals(text("app_exit_double_tap"), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 1900 ms is past the 1800 ms window, so the next back counts as a new first tap and keeps
        // the home.
        idle(1900);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 1000 ms is inside the window opened by the previous back, so this back leaves.
        idle(1000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void inConfirmModeBackAsksBeforeLeaving() {
        set("app_exit_type", "2", "fully_kill_app_when_exit", "1");
        MainActivity home = open();

        home.onBackPressed();
        Dialog dialog = shownDialog();
        // Exit type "2" shows a confirm dialog titled app_exit_dialog_title.
        assertEquals(text("app_exit_dialog_title"), dialogText(dialog, R.id.title));
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTouchOutsideTheFocusedFieldHidesTheKeyboard() {
        MainActivity home = open();
        EditText field = new EditText(home);
        // The field is added to the home's rows and laid out during the 100 ms idle before it
        // takes focus.
        home.binding.main.mainMenuRoot.addView(field);
        idle(100);
        field.requestFocus();
        // Robolectric keeps the activity's focused view apart from the window's.
        shadowOf(home).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        // Checks that the keyboard is showing before the touch.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) goes through the home's dispatchTouchEvent, which hides
        // the keyboard.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    // ------------------------------------------------------------------ push, deep links, ads

    @Test
    public void pushAsksForNotificationsAndHearsThatMessagingIsNotAvailable() {
        MainActivity home = open();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The notification permission is requested with request code 100991 and nothing else.
        assertEquals(100991, request.requestCode);
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(request.requestedPermissions));
        List<String> told = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("push")) {
            // Each "push" log item is expected to carry a throwable, which this line dereferences.
            told.add(item.msg + ": " + item.throwable.getMessage());
        }
        // Both the topic subscription and the token request log SERVICE_NOT_AVAILABLE, in that
        // order.
        assertEquals(List.of("topic subscription failed: SERVICE_NOT_AVAILABLE", "no push token: SERVICE_NOT_AVAILABLE"), told);
    }

    @Test
    public void aDeepLinksIntentOpensOnceTheConfigIsIn() {
        // The type and data extras are read as a menu code and its data; this pair is expected to
        // open a category with cat_id "2".
        Intent link = new Intent(app, MainActivity.class)
                .putExtra("scheme_intent_type", "100")
                .putExtra("scheme_intent_data", "2");
        MainActivity home = open(link);

        // The link opens only after open() has waited out the config and the splash.
        Intent category = started(home);
        assertEquals(CategoriesActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("cat_id"));
    }

    @Test
    public void withAnAdKeyTheHomeStartsItsAdsAndStillShowsWithoutAnAd() {
        set("tapsell_key", "home-key");
        MainActivity home = open();
        assertTrue(texts(home.binding.main.mainMenuRoot).contains("Welcome"));
        // No ad is shown, and nothing is started from the home.
        assertNull(startedScreen(home));
    }
}
