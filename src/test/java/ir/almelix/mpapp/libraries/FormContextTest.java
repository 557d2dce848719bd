/*
 * Renders home screens from row lists held in the server's root_config and checks what FormContext
 * draws and where taps lead. openHome stores the config, parses the same homepage_android string
 * the screen reads, builds MainActivity, and waits until rows exist and no loading view is
 * visible. It then lays the rows out at 720 px so lists and pagers bind their items. Each parsed
 * row's kind maps to the child of mainMenuRoot one past its index, and recursive view helpers read
 * texts, clickables and view types from the tree. Any edit to the home page or app_config must
 * come before openHome.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.activities.MainActivity;
import standin.StandInServer;

/**
 * The content rows of the home screen as MainActivity renders them through FormContext, from the
 * stand-in server's home page (root_config.homepage_android, a row of each kind) or from a home
 * page a test puts there; and where a tap on a row goes.
 */
@RunWith(RobolectricTestRunner.class)
public class FormContextTest {

    private StandInServer server;
    /**
     * Set only by openHome; teardown skips it while it is still null.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    /**
     * The parsed home page rows, which row uses to find the view for a kind.
     */
    private JsonArray rows;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private JsonObject config() {
        return server.data.getAsJsonObject("root_config");
    }

    /** Puts a home page of these rows (JSON objects) on the server. */
    private void homePage(String... rowsJson) {
        // Stored as a string holding a JSON array, the same form openHome parses later.
        config().addProperty("homepage_android", "[" + String.join(",", rowsJson) + "]");
    }

    /** Opens the home screen on the server's config and waits for its rows and what they load. */
    private MainActivity openHome() {
        // Tests edit server.data before this call, so the stored config carries their home page
        // and app_config changes.
        StandIn.storeRootConfig(server);
        String page = config().get("homepage_android").getAsString();
        // Anything not starting with [ yields no rows, so row finds nothing for such pages; those
        // tests read mainMenuRoot directly instead.
        rows = page.trim().startsWith("[") ? JsonParser.parseString(page).getAsJsonArray() : new JsonArray();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        ViewGroup root = home.binding.main.mainMenuRoot;
        // Waiting for children and for no visible loading view also covers rows that fetch posts
        // after they are added.
        StandIn.waitFor(() -> root.getChildCount() > 0 && !anyVisible(root, R.id.loading));
        // Without a layout pass, RecyclerView and ViewPager2 create no view holders, so
        // findViewHolderForAdapterPosition would return null.
        layOut(root);
        return home;
    }

    /** Lays the rows out on a 720 px wide screen, so that lists and pagers bind their items. */
    private static void layOut(View root) {
        // The width is exactly 720 and the height is unbounded, so the column measures to its full
        // content height and every row gets laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 720, root.getMeasuredHeight());
    }

    /** The view of the first row of this kind (after the leading spacer: one view per row). */
    private View row(String kind) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().has(kind)) {
                // Child 0 is the leading spacer, so the row at index i is child i + 1, assuming
                // each earlier row produced one view.
                return home.binding.main.mainMenuRoot.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no " + kind + " row");
    }

    private Intent tapped(View view) {
        // The tap goes to the first view with a click listener, depth first. A row with none makes
        // performClick run on null and throw.
        assertTrue(firstClickable(view).performClick());
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Intent started, String screen, String catId) {
        assertEquals("ir.almelix.mpapp.activities." + screen, started.getComponent().getClassName());
        // A null catId skips the extra check, for screens opened without a category.
        if (catId != null) {
            assertEquals(catId, started.getStringExtra("cat_id"));
        }
    }

    private static void assertGoesOutsideTo(Intent started, String url) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        // A null component shows the link went to whatever handles ACTION_VIEW rather than to an
        // app screen.
        assertNull(started.getComponent());
    }

    // ---------------------------------------------------------------- the stand-in home, by kind

    @Test
    public void theStandInHomeShowsOneViewPerRowAndNoErrorRow() {
        openHome();
        // One child more than there are rows, for the leading spacer.
        assertEquals(rows.size() + 1, home.binding.main.mainMenuRoot.getChildCount());
        for (String text : texts(home.binding.main.mainMenuRoot)) {
            // The text itself is the failure message, so a bad row shows what it displayed.
            assertFalse(text, text.startsWith("Not Supported Type Key") || text.contains("Error: Empty Json"));
        }
    }

    @Test
    public void textRowsShowTheirTextsAndTheGuestsAccountRowOpensTheLogin() {
        openHome();
        assertEquals(Arrays.asList("Welcome"), texts(row("title")));
        assertEquals(Arrays.asList("Day", "Open", "Monday", "9-17", "Saturday", "10-14"), texts(row("table")));
        assertEquals(Arrays.asList("Every row type of the home page follows."), texts(row("notif")));
        assertEquals(Arrays.asList("10/1/2024"), texts(row("date")));
        // The space row's 16 is in dp, so it is compared after AppUtil's dp-to-px conversion.
        assertEquals(AppUtil.dpToPx(16), ((ViewGroup) row("space")).getChildAt(0).getLayoutParams().height);

        View account = row("account");
        assertEquals(Arrays.asList("Welcome, guest", "Log in or sign up"), texts(account));
        // As a guest, the row shows the login prompt, and its login view opens AccountActivity
        // with no category.
        assertOpens(tapped(account.findViewById(R.id.login)), "AccountActivity", null);
    }

    @Test
    public void buttonsOpenTheirTargets() {
        openHome();
        assertEquals(Arrays.asList("Open our site"), texts(row("button")));
        assertGoesOutsideTo(tapped(row("button")), "https://example.com/");

        View dual = row("button_dual");
        assertEquals(Arrays.asList("Articles", "Shop"), texts(dual));
        assertOpens(tapped(dual.findViewById(R.id.card1)), "CategoriesActivity", "1");
        assertOpens(tapped(dual.findViewById(R.id.card2)), "CategoriesActivity", "4");

        assertEquals(Arrays.asList("Looking for something?", "Search"), texts(row("text_button")));
        assertOpens(tapped(row("text_button")), "SearchActivity", null);
    }

    @Test
    public void imageRowsShowTheirImagesAndOpenTheirTargets() {
        openHome();
        assertEquals(1, count(row("image"), ImageView.class));
        assertOpens(tapped(row("image")), "CategoriesActivity", "2");
        // Edge to edge, and with intent type "0" not tappable.
        assertEquals(0f, ((CardView) row("image_raw").findViewById(R.id.card)).getRadius(), 0f);
        assertNull(firstClickable(row("image_raw")));
        assertEquals(1, count(row("image_zoom"), ImageView.class));
        assertEquals(2, count(row("image_dual"), CardView.class));
        assertOpens(tapped(row("image_dual").findViewById(R.id.card2)), "CategoriesActivity", "4");

        // Each of the four cards opens its own slide.
        View quad = row("image_quad");
        assertEquals(4, count(quad, CardView.class));
        assertOpens(tapped(quad.findViewById(R.id.card1)), "CategoriesActivity", "1");
        assertGoesOutsideTo(tapped(quad.findViewById(R.id.card2)), "https://example.com/");
        assertOpens(tapped(quad.findViewById(R.id.card3)), "CategoriesActivity", "4");
        assertOpens(tapped(quad.findViewById(R.id.card4)), "SearchActivity", null);

        assertTrue(texts(row("text_image")).contains("A picture with its words"));
        assertOpens(tapped(row("text_image")), "CategoriesActivity", "3");
    }

    @Test
    public void slidersAndTheGridShowTheirSlidesAndOpenTheirTargets() {
        openHome();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, whose adapter and
        // holders the test reads.
        RecyclerView slides = (RecyclerView) ((ViewPager2) row("image_slider").findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getItemCount());
        assertOpens(tapped(slides.findViewHolderForAdapterPosition(0).itemView), "CategoriesActivity", "1");

        RecyclerView posts = (RecyclerView) ((ViewPager2) row("post_slider").findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertOpens(tapped(posts.findViewHolderForAdapterPosition(0).itemView), "CategoriesActivity", "1");

        RecyclerView grid = row("grid").findViewById(R.id.list);
        // Four grid items: position 1 links outside and position 3 opens search, so the grid mixes
        // both kinds of target.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Our site"), texts(grid.findViewHolderForAdapterPosition(1).itemView));
        assertGoesOutsideTo(tapped(grid.findViewHolderForAdapterPosition(1).itemView), "https://example.com/");
        assertOpens(tapped(grid.findViewHolderForAdapterPosition(3).itemView), "SearchActivity", null);
    }

    @Test
    public void linesOfPostsShowTheServersPostsAndOpenThem() {
        openHome();
        // The three post lines come from three different server actions, and all of them must have
        // been called.
        assertTrue(server.received.containsAll(Arrays.asList("Post/get_list_by_cat", "Post/get_list_by_type", "Post/get")));
        // By category (2), by type (product) and by ids in their order.
        assertEquals(Arrays.asList("City News of the day", "Weekly News roundup", "Sports results"), cardTitles(row("line_posts_bycat")));
        assertEquals(Arrays.asList("Garden chair", "Desk lamp"), cardTitles(row("line_posts_bytype")));
        assertEquals(Arrays.asList("Welcome to the articles", "Garden chair"), cardTitles(row("line_posts_byids")));
        // The cards of a horizontal line stack the image over the text, which takes the card's width.
        assertTrue(card(row("line_posts_bycat"), 0).findViewById(R.id.title).getWidth() > 0);

        Intent post = tapped(card(row("line_posts_bycat"), 1));
        assertEquals("ir.almelix.mpapp.activities.PostActivity", post.getComponent().getClassName());
        // The category line's second card is post 13. Product posts open PhysicalProductActivity
        // instead of PostActivity.
        assertEquals("13", post.getStringExtra("post_id"));
        Intent product = tapped(card(row("line_posts_bytype"), 0));
        assertEquals("ir.almelix.mpapp.activities.PhysicalProductActivity", product.getComponent().getClassName());
        assertEquals("21", product.getStringExtra("post_id"));
    }

    @Test
    public void aLineByIdsKeepsTheirOrderAndLeavesOutAPostThatIsGone() {
        // The ids 21, 404 and 11 are unevenly spaced. Post 404 is gone, so only 21 and then 11
        // must show, in the given order.
        homePage("{\"line_posts_byids\": {\"title\": \"\", \"ids\": \"21, 404,11\", \"text_weight\": \"400\", \"theme\": \"1\","
                + " \"aspect_ratio\": \"1:1\", \"background_color\": \"\", \"grid_width\": \"60\", \"grid_width_mobile\": \"\","
                + " \"line_post_extreme_card_bg_color\": \"\", \"line_post_extreme_card_txt_color\": \"\","
                + " \"line_post_first_item_as_image\": \"\", \"list_divider\": \"0\", \"space_between\": \"0\"}}");
        openHome();
        assertEquals(Arrays.asList("Garden chair", "Welcome to the articles"), cardTitles(row("line_posts_byids")));
    }

    @Test
    public void aLineOfCategoriesShowsTheSubcategoriesAndOpensOne() {
        openHome();
        View line = row("line_cats_bycat");
        assertEquals(Arrays.asList("News", "Guides"), cardTitles(line));
        // The second subcategory card opens category 3.
        assertOpens(tapped(card(line, 1)), "CategoriesActivity", "3");
    }

    @Test
    public void webAndMapRowsGetTheirContent() {
        openHome();
        WebView html = (WebView) find(row("html"), WebView.class);
        // The html row loads its markup as data, while the video row loads an embed URL.
        assertEquals("<p>Some <b>html</b> text.</p>", shadowOf(html).getLastLoadDataWithBaseURL().data);
        WebView aparat = (WebView) find(row("video_aparat"), WebView.class);
        assertEquals("https://www.aparat.com/video/video/embed/videohash/abc12/vt/frame", shadowOf(aparat).getLastLoadedUrl());

        MapView map = (MapView) find(row("map"), MapView.class);
        // Coordinates are compared within 1e-4 degrees, and the map must hold exactly one marker
        // overlay.
        assertEquals(35.6997, map.getMapCenter().getLatitude(), 1e-4);
        assertEquals(51.3380, map.getMapCenter().getLongitude(), 1e-4);
        assertEquals(1, map.getOverlays().stream().filter(o -> o instanceof Marker).count());
    }

    // ---------------------------------------------------------------- error rows

    @Test
    public void anUnknownRowTypeAndRowsWithoutDataShowTheErrorRowsAndTheRestRenders() {
        // An empty row is left out.
        homePage("{\"carousel\": {\"text\": \"x\"}}", "{}", "{\"table\": {}}", "{\"text\": null}",
                "{\"title\": {\"text\": \"Still here\"}}");
        openHome();
        // The unknown carousel kind gets a not-supported row. Empty or null data on a known kind
        // gets an error row naming that kind, and the title row after them still renders.
        assertEquals(Arrays.asList("Not Supported Type Key: carousel",
                "table Error: Empty Json, please enter data in json",
                "text Error: Empty Json, please enter data in json",
                "Still here"), texts(home.binding.main.mainMenuRoot));
    }

    @Test
    public void anEmptyHomePageShowsThePostIsEmptyRow() {
        // A blank string, which is not a list, leaves the post_is_empty text as the only row.
        config().addProperty("homepage_android", " ");
        openHome();
        assertEquals(Arrays.asList(config().getAsJsonObject("app_text").get("post_is_empty").getAsString()),
                texts(home.binding.main.mainMenuRoot));
    }

    @Test
    public void aHomePageThatIsNoListShowsTheWrongFormatRowWithTheContent() {
        config().addProperty("homepage_android", "{\"title\": {}}");
        openHome();
        // The message is followed by a newline and the raw content that could not be rendered.
        assertEquals(Arrays.asList(config().getAsJsonObject("app_text").get("post_is_not_in_correct_format_to_render").getAsString()
                + "\n{\"title\": {}}"), texts(home.binding.main.mainMenuRoot));
    }

    // ---------------------------------------------------------------- rules

    private static String textRow(String text, String visibleFor) {
        // visibleFor is inserted as raw JSON, so callers quote strings themselves and may pass
        // null or an object.
        return "{\"text\": {\"text\": \"" + text + "\"" + (visibleFor == null ? "" : ", \"visible_for\": " + visibleFor) + "}}";
    }

    @Test
    public void visibleForLeavesOutTheRowsNotMeantForAGuestWithoutPurchases() {
        homePage(textRow("all", "\"all\""), textRow("no one", "\"no_one\""), textRow("guests", "\"guest\""),
                textRow("logged in", "\"loggedin\""), textRow("no purchase", "\"users_with_no_purchase\""),
                textRow("some purchase", "\"users_with_some_purchase\""), textRow("unset", null),
                textRow("null", "null"), textRow("malformed", "{\"x\": 1}"));
        openHome();
        // For a guest with no purchases, the rows for all, guest and users_with_no_purchase show.
        // The rows for no_one, loggedin and users_with_some_purchase are left out. An unset, null
        // or malformed visible_for still shows the row.
        assertEquals(Arrays.asList("all", "guests", "no purchase", "unset", "null", "malformed"),
                texts(home.binding.main.mainMenuRoot));
    }

    /**
     * Three slides with no image and no target, so only the paging is under test.
     */
    private static final String SLIDER = "{\"image_slider\": {\"slides\": ["
            + "{\"img\": \"\", \"text\": \"\", \"intent_type\": \"0\", \"intent_data\": \"\"},"
            + "{\"img\": \"\", \"text\": \"\", \"intent_type\": \"0\", \"intent_data\": \"\"},"
            + "{\"img\": \"\", \"text\": \"\", \"intent_type\": \"0\", \"intent_data\": \"\"}],"
            + " \"height\": \"100\", \"margin\": \"\", \"margin_bottom\": \"\", \"radius\": \"0\", \"text_size\": \"14\"}}";

    /** The slider's page after the looper ran for the time given. */
    private int pageAfter(ViewPager2 pager, long millis) {
        // Robolectric's main looper is paused, so posted slide steps run only when it is idled,
        // and the idle times add up across calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return pager.getCurrentItem();
    }

    @Test
    public void theSliderAdvancesAfterItsDelayClampedToAtLeastOneSecondAndWrapsAtTheEnd() {
        homePage(SLIDER);
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_active", "1");
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_delay", "300");
        openHome();
        ViewPager2 pager = row("image_slider").findViewById(R.id.view_pager);
        // The delay of 300 is raised to 1000 ms. The pager is still on page 0 at 900 ms, page 1 at
        // 1000 and page 2 at 2000, and it wraps to page 0 at 3000.
        assertEquals(0, pageAfter(pager, 0));
        assertEquals(0, pageAfter(pager, 900));
        assertEquals(1, pageAfter(pager, 100));
        assertEquals(2, pageAfter(pager, 1000));
        assertEquals(0, pageAfter(pager, 1000));
    }

    @Test
    public void theSliderDelayIsClampedToAtMostTwentySecondsAndOffMeansNoAdvance() {
        homePage(SLIDER);
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_active", "1");
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_delay", "60000");
        openHome();
        ViewPager2 pager = row("image_slider").findViewById(R.id.view_pager);
        // The delay of 60000 is cut to 20000 ms: still page 0 at 19900 ms, page 1 at 20000.
        assertEquals(0, pageAfter(pager, 19900));
        assertEquals(1, pageAfter(pager, 100));
    }

    @Test
    public void aSwitchedOffSliderStaysOnItsPage() {
        homePage(SLIDER);
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_active", "0");
        config().getAsJsonObject("app_config").addProperty("slider_auto_slide_delay", "1000");
        openHome();
        // With auto slide off, the pager stays on page 0 even after 30 seconds, well past any
        // clamped delay.
        assertEquals(0, pageAfter(row("image_slider").findViewById(R.id.view_pager), 30000));
    }

    private static String timerRow(String deadline) {
        return "{\"timer\": {\"deadline\": \"" + deadline + "\", \"icon_code\": \"\", \"text_color\": \"\", \"background_color\": \"\"}}";
    }

    @Test
    public void aCountdownShowsHoursMinutesAndSecondsLeftThenZeros() {
        // Deadlines are epoch seconds; the third timer uses a date string in the past.
        long now = System.currentTimeMillis() / 1000;
        homePage(timerRow(String.valueOf(now + 10 * 3600 + 30 * 60 + 50)), timerRow(String.valueOf(now + 3)),
                timerRow("2000-01-01 00:00:00"));
        openHome();
        List<String> shown = texts(home.binding.main.mainMenuRoot);
        // The deadline is 10 h 30 min 50 s ahead, and the seconds range allows for the time spent
        // opening the screen.
        assertTrue(shown.get(0), shown.get(0).matches("10 : 30 : [1-5][0-9]"));
        // A deadline 3 s ahead shows at most 03, and the past date shows all zeros.
        assertTrue(shown.get(1), shown.get(1).matches("00 : 00 : 0[0-3]"));
        assertEquals("00 : 00 : 00", shown.get(2));

        // After 4 s of looper time the short timer has run out; it must read zeros, not a negative
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shown = texts(home.binding.main.mainMenuRoot);
        assertTrue(shown.get(0), shown.get(0).matches("10 : 30 : [0-5][0-9]"));
        assertEquals("00 : 00 : 00", shown.get(1));
    }

    // ---------------------------------------------------------------- views

    /** The texts shown (visible text views with text), depth first. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden subtree is skipped whole, so no text inside a view that is not visible is ever
        // counted.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * As in texts, an invisible ancestor hides the id, so a loading view inside a hidden row does
     * not hold up openHome.
     */
    private static boolean anyVisible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getId() == id) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (anyVisible(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View firstClickable(View view) {
        // A view counts as clickable when it has a click listener. It is checked before its
        // children, so an outer card wins over the views inside it.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        // Returns the first match depth first, including the view itself.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(View view, Class<?> type) {
        // The view itself counts when it matches, and then every descendant is added.
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    /** The card at the position of a line row's list. */
    private static View card(View line, int position) {
        // Relies on openHome's layout pass; a position without a bound holder makes this throw.
        return ((RecyclerView) line.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title of each card of a line row's list. */
    private static List<String> cardTitles(View line) {
        RecyclerView list = line.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        // Every adapter position must already be bound, since card reads each holder directly.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) card(line, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
