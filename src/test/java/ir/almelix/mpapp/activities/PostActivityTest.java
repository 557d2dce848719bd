/*
 * Robolectric tests that drive PostActivity end to end against a StandInServer started fresh
 * before each test. Screens are opened either the way list screens open them, through
 * AppUtil.openPost from a host activity, or with raw intent extras. The tests then wait for
 * content rows, dialogs or server requests before asserting. Most tests edit server.data
 * (app_config, posts, quizzes, purchases) and store the root config again with
 * StandIn.storeRootConfig so that screens opened afterwards see the change. Every activity
 * controller a test builds is recorded, so the @After step can take each one through pause, stop
 * and destroy before the server stops.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    /**
     * Started per test. data is the JSON the server answers from, and received lists the request
     * paths it got, which tests check with contains("Post/get") and similar calls.
     */
    private StandInServer server;
    /**
     * The root config last stored. open passes it to AppUtil.openPost and appText reads expected
     * texts from it, so it must be refreshed after every change to server.data.
     */
    private RootConfig rootConfig;
    /**
     * Collects every controller built, hosts included, so that none outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        JsonObject config = server.data.getAsJsonObject("root_config").getAsJsonObject("app_config");
        // Likes, views and date are switched on before the first store, so every test starts with
        // the post's counters shown.
        config.addProperty("show_likes_of_post", "1");
        config.addProperty("show_views_of_post", "1");
        config.addProperty("show_date_of_post", "1");
        rootConfig = StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            // Each controller was built with setup() and so was resumed, which lets it go through
            // pause, stop and destroy in that order.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The stand-in server's post of that id. */
    private JsonObject serverPost(int id) {
        // A linear scan of the served posts. It returns the live JsonObject, so addProperty on the
        // result changes what the server sends for that post from then on.
        for (JsonElement post : server.data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        // An unknown id fails the test at once instead of handing back null.
        throw new AssertionError("no post " + id);
    }

    /** Opens a post as a list or the home screen does (AppUtil.openPost), from a host screen. */
    private PostActivity open(int id) {
        // With jumpArrows 0 and an empty list, the screen has no next/previous neighbours; the
        // last case of nextAndPreviousOpenTheNeighboursInTheList relies on this.
        return open(id, 0, "");
    }

    private PostActivity open(int id, int jumpArrows, String list) {
        // A plain AppCompatActivity serves as the context that launches the post. It is recorded
        // so @After destroys it too.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controllers.add(host);
        SessionManager session = new SessionManager(host.get());
        // The Post is built from the server's own JSON, so the object handed over matches what the
        // server later serves for the same id.
        AppUtil.openPost(host.get(), rootConfig, session, host.get().getWindow().getDecorView(),
                Post.fromJson(serverPost(id).toString()), jumpArrows, list);
        session.close();
        // Robolectric records the started intent instead of launching it; start replays it as a
        // real PostActivity.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        return start(started);
    }

    private PostActivity start(Intent intent) {
        // Checking the target first makes an intent aimed at another screen fail here, rather than
        // in buildActivity.
        assertEquals(PostActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, as a
        // real launch would.
        ActivityController<PostActivity> controller = Robolectric.buildActivity(PostActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens a post and waits until its content rows are shown. */
    private PostActivity openAndRender(int id) {
        PostActivity activity = open(id);
        // A child count above one in linearLayout59 is the signal, used throughout, that the
        // post's content rows were added.
        StandIn.waitFor(() -> activity.binding.linearLayout59.getChildCount() > 1);
        return activity;
    }

    private static void logIn(String token) {
        // The token goes into the application's SessionManager, so it applies to every screen
        // opened afterwards; tests call this before opening.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setUserToken(token);
        session.close();
    }

    /** Whether a view of the activity's window (its snackbars included) shows the text. */
    private static boolean shows(View view, String text) {
        // isShown requires the view and every ancestor to be visible and attached, so text in a
        // hidden panel doesn't count. contains also accepts partial matches such as "3 " followed
        // by the comment text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The search is depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(PostActivity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static String text(View view) {
        // A view that isn't a TextView throws ClassCastException and fails the test.
        return ((TextView) view).getText().toString();
    }

    /** Opens the post screen with the extras given (key, value...), as its other senders do. */
    private PostActivity openWith(String... extras) {
        // The intent targets the class by name and no host activity sends it, so only the extras
        // given here reach the screen.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), PostActivity.class.getName());
        // Arguments are taken as key/value pairs and every value is put as a String; for example,
        // openWith("post_id", "999") puts post_id as the text "999". An odd number of arguments
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(intent);
    }

    /** Runs the main looper for the time given, as the screen's delayed tasks need. */
    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The dialog shown last, once there is one showing. */
    private static Dialog dialog() {
        // Both conditions are needed because a dialog dismissed earlier in the test can still be
        // the latest one.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog) {
        // R.id.desc is the message view that the assertions compare with the app texts.
        return text(dialog.findViewById(R.id.desc));
    }

    /** Sets app_config values (key, value...) and stores the root config as the start screen does. */
    private void config(String... keyValues) {
        JsonObject config = server.data.getAsJsonObject("root_config").getAsJsonObject("app_config");
        // Values are added as JSON strings; for example, config("play_audios_on_background", "0")
        // sets that key to "0".
        for (int i = 0; i < keyValues.length; i += 2) {
            config.addProperty(keyValues[i], keyValues[i + 1]);
        }
        rootConfig = StandIn.storeRootConfig(server);
    }

    private String appText(java.util.function.Function<ir.almelix.mpapp.models.AppText, String> text) {
        // Expected texts come from the stored config's AppText, so the assertions don't depend on
        // the wording the server sends.
        return text.apply(rootConfig.getAppText());
    }

    // ------------------------------------------------------------------ opening a post

    @Test
    public void opensAPostByIdWithTitleStatsAndContentAndCachesIt() {
        // Post 701 is the plain readable post that most later tests reuse.
        PostActivity activity = openAndRender(701);

        assertEquals(701, activity.postId);
        assertEquals("Reading room", text(activity.binding.textView4));
        assertTrue(shows(activity, "The river runs past the old mill."));
        // linearLayout38 is the like control that likeAndUnlikeCountOnTheServerAndAreRemembered
        // clicks; textView39 holds its count and textView104 the view count.
        assertEquals(View.VISIBLE, activity.binding.linearLayout38.getVisibility());
        assertEquals("5", text(activity.binding.textView39));
        assertEquals("40", text(activity.binding.textView104));
        assertEquals(View.GONE, activity.binding.linearLayout41.getVisibility());
        // Showing a post also caches it in the session, which the offline test depends on.
        SessionManager session = new SessionManager(activity);
        assertEquals("Reading room", session.getCachedPost(701).getTitle());
        session.close();
    }

    @Test
    public void opensACachedPostWithoutInternetOrSaysThereIsNone() {
        openAndRender(701);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The request count is saved so the later comparison proves that opening 702 offline sent
        // nothing.
        int requests = server.received.size();

        PostActivity offline = openAndRender(701);
        StandIn.waitFor(() -> text(offline.binding.textView4).equals("Reading room"));
        assertTrue(shows(offline, "The river runs past the old mill."));

        // Post 702 was never opened, so nothing is cached for it and the no-internet dialog
        // appears instead.
        PostActivity none = open(702);
        Dialog dialog = dialog();
        assertEquals(appText(t -> t.getErrorNoInternet()), dialogText(dialog));
        assertEquals(requests, server.received.size());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(none.isFinishing());
    }

    @Test
    public void aMissingPostShowsTheNotFoundTextAndOkCloses() {
        // No served post has id 999, so the server's answer leads to the not-found dialog.
        PostActivity activity = openWith("post_id", "999");
        Dialog dialog = dialog();
        assertEquals(appText(t -> t.getPostNotFound404Error()), dialogText(dialog));
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noServerShowsTheConnectionError() {
        // Stopping the server before opening makes the request fail to connect, which gives the
        // server-or-internet text.
        server.stop();
        PostActivity activity = openWith("post_id", "701");
        Dialog dialog = dialog();
        assertEquals(appText(t -> t.getErrorServerOrInternetDown()), dialogText(dialog));
    }

    @Test
    public void showsABodyHandedInByIntent() {
        // The body arrives as a JSON array of rows in an extra; here it holds one text row, and
        // the server is never asked for a post.
        PostActivity activity = openWith("for_direct_data_show_only", "1", "direct_data_show_title", "Terms",
                "direct_data_show_data", "[{\"text\":{\"text\":\"Read these terms.\",\"text_color\":\"#212121FF\",\"text_size\":\"15\","
                        + "\"text_weight\":\"400\",\"align\":\"start\",\"margin\":\"\",\"margin_bottom\":\"\"}}]");
        StandIn.waitFor(() -> activity.binding.linearLayout59.getChildCount() > 1);
        assertEquals("Terms", text(activity.binding.textView4));
        assertTrue(shows(activity, "Read these terms."));
        // iconImage3 is the options menu icon (see menu), which is hidden for a body passed in
        // this way.
        assertEquals(View.GONE, activity.binding.iconImage3.getVisibility());
        assertFalse(server.received.contains("Post/get"));
    }

    @Test
    public void showsAFormOrAPollHandedInByIntent() {
        PostActivity form = openWith("for_direct_form_present", "1", "form_id", "41");
        StandIn.waitFor(() -> form.binding.linearLayout59.getChildCount() > 1);
        assertEquals(appText(t -> t.getForm()), text(form.binding.textView4));
        // A form opened this way gets "0" for both resubmit and order id.
        assertEquals("0", form.formResubmit);
        assertEquals("0", form.formOrderId);

        PostActivity poll = openWith("for_direct_poll_present", "1", "poll_id", "7");
        StandIn.waitFor(() -> poll.binding.linearLayout59.getChildCount() > 1);
        assertEquals(appText(t -> t.getPoll()), text(poll.binding.textView4));
        // The form and poll screens fetch their data asynchronously, so the test waits for both
        // requests.
        StandIn.waitFor(() -> server.received.contains("Form/get") && server.received.contains("Poll/get"));
    }

    // ------------------------------------------------------------------ gates

    @Test
    public void underConstructionStopsReadersAndLetsAdminsIn() {
        // Post 706 is under construction: a reader gets the notice panel and never the draft.
        PostActivity reader = open(706);
        StandIn.waitFor(() -> reader.binding.linearLayout101.getVisibility() == View.VISIBLE);
        assertEquals(appText(t -> t.getPostIsUnderConstruction()), text(reader.binding.textView98));
        assertEquals("Being written", text(reader.binding.textView100));
        // Half a second of main-looper time lets any delayed rendering run, so the missing draft
        // text proves the gate holds.
        idleFor(500);
        assertFalse(shows(reader, "Draft text."));
        reader.binding.iconImage97.performClick();
        assertTrue(reader.isFinishing());

        // is_admin 1 in user_object together with a login turns the same post into one shown in
        // full, with the admin notice.
        server.data.getAsJsonObject("root_config").add("user_object",
                com.google.gson.JsonParser.parseString("{\"is_admin\":1}"));
        rootConfig = StandIn.storeRootConfig(server);
        logIn("u-1");
        PostActivity admin = openAndRender(706);
        assertEquals(View.GONE, admin.binding.linearLayout101.getVisibility());
        assertTrue(shows(admin, "Draft text."));
        assertTrue(shows(admin, appText(t -> t.getYouHaveAccessToThisAsAnAdmin())));
    }

    @Test
    public void aPasswordOpensThePostOnlyWhenRightAndIsRememberedPerPost() {
        // Post 702 is password protected; linearLayout55 is the password panel.
        PostActivity activity = open(702);
        StandIn.waitFor(() -> activity.binding.linearLayout55.getVisibility() == View.VISIBLE);
        assertEquals("Behind a password", text(activity.binding.textView54));
        // The panel lies whole below the header.
        assertTrue(activity.binding.linearLayout55.getTop() >= activity.findViewById(R.id.cardInfo_appbar).getBottom());

        // A wrong password keeps the panel, shows no content and stores nothing: the key
        // post_password702 stays empty.
        activity.binding.editText49.setText("wrong");
        activity.binding.cardView52.performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, activity.binding.linearLayout55.getVisibility());
        assertFalse(shows(activity, "Only with the password."));
        assertEquals("", new storage.PreferenceManager2(activity).getString("post_password702"));

        // The right password opens the post and is stored under "post_password" followed by the
        // post id.
        activity.binding.editText49.setText("open-sesame");
        activity.binding.cardView52.performClick();
        StandIn.waitFor(() -> shows(activity, "Only with the password."));
        assertEquals(View.GONE, activity.binding.linearLayout55.getVisibility());
        assertEquals("open-sesame", new storage.PreferenceManager2(activity).getString("post_password702"));

        PostActivity again = open(702);
        StandIn.waitFor(() -> again.binding.linearLayout55.getVisibility() == View.VISIBLE);
        // The stored password fills in the field on the next visit, while 701's key stays empty,
        // so passwords are kept per post.
        assertEquals("open-sesame", text(again.binding.editText49));
        assertEquals("", new storage.PreferenceManager2(activity).getString("post_password701"));
        // Unchecking checkBox50 still opens the post but clears the stored password.
        again.binding.checkBox50.setChecked(false);
        again.binding.cardView52.performClick();
        StandIn.waitFor(() -> shows(again, "Only with the password."));
        assertEquals("", new storage.PreferenceManager2(activity).getString("post_password702"));
    }

    @Test
    public void aLoginOnlyPostAsksAGuestToLogIn() {
        // Post 703 is for signed-in users only: a guest gets the login dialog, and after logIn the
        // same post renders.
        PostActivity guest = open(703);
        Dialog dialog = dialog();
        assertEquals(appText(t -> t.getYouNeedLoginToAccessThis()), dialogText(dialog));
        assertFalse(shows(guest, "For signed-in readers."));
        dialog.dismiss();

        logIn("u-1");
        PostActivity member = openAndRender(703);
        assertTrue(shows(member, "For signed-in readers."));
    }

    /** Two subscriptions defined in the root config; the user holds the orders given. */
    private void subscriptions(String orders) {
        JsonObject root = server.data.getAsJsonObject("root_config");
        // Three subscriptions, ids 1 to 3. Post 704 needs 1 and 2 only, which the tests tell apart
        // by "Other" (id 3) never showing.
        root.add("subscribes", com.google.gson.JsonParser.parseString("[{\"id\":1,\"name\":\"Month\",\"price\":\"30000\","
                + "\"extendable\":1,\"icon_code\":\"gmi-star\",\"icon_color\":\"#000000FF\",\"intent_type\":\"\",\"intent_data\":\"\"},"
                + "{\"id\":2,\"name\":\"Year\",\"price\":\"300000\",\"extendable\":0,\"icon_code\":\"gmi-star\",\"icon_color\":\"#000000FF\","
                + "\"intent_type\":\"\",\"intent_data\":\"\"},{\"id\":3,\"name\":\"Other\",\"price\":\"1000\",\"extendable\":0,"
                + "\"icon_code\":\"gmi-star\",\"icon_color\":\"#000000FF\",\"intent_type\":\"\",\"intent_data\":\"\"}]"));
        // subscribe_orders is a JSON string holding the user's orders; an empty string means none.
        root.addProperty("subscribe_orders", orders);
        rootConfig = StandIn.storeRootConfig(server);
    }

    @Test
    public void aSubscriptionPostShowsTheNeededSubscriptionsAndTheirWays() {
        subscriptions("");
        PostActivity activity = open(704);
        StandIn.waitFor(() -> activity.binding.linearLayout96Footer.getVisibility() == View.VISIBLE);
        // Only the two subscriptions that open 704 are listed as rows in linearLayout92.
        assertEquals(2, activity.binding.linearLayout92.getChildCount());
        assertTrue(shows(activity.binding.linearLayout92, "Month"));
        assertTrue(shows(activity.binding.linearLayout92, "Year"));
        assertFalse(shows(activity.binding.linearLayout92, "Other"));
        assertEquals(appText(t -> t.getYouCanAccessThisPostByHavingOneOfAboveSubscribes()), text(activity.binding.textView88));
        assertEquals(View.GONE, activity.binding.textView93.getVisibility());

        // linearLayout85 opens SubscribesActivity with the needed ids as a JSON array of strings,
        // ["1","2"].
        activity.binding.linearLayout85.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribesActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("[\"1\",\"2\"]", buy.getStringExtra("subscribe_ids"));
        activity.binding.linearLayout92.getChildAt(0).findViewById(R.id.card).performClick();
        assertEquals(SubscribesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // textView90 is shown to a guest and opens AccountActivity; it is hidden once the user is
        // logged in, as the next test checks.
        assertEquals(View.VISIBLE, activity.binding.textView90.getVisibility());
        activity.binding.textView90.performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePreviewOfALockedPostOpensAndGoesBackByReturnOrBack() {
        subscriptions("");
        PostActivity activity = open(704);
        StandIn.waitFor(() -> activity.binding.linearLayout96Footer.getVisibility() == View.VISIBLE);
        // textView91 opens the preview: the free opening lines without the subscriber text, with
        // the footer hidden and cardView65 shown.
        activity.binding.textView91.performClick();
        StandIn.waitFor(() -> shows(activity, "The first lines, free to read."));
        assertTrue(activity.previewShown);
        assertEquals(View.GONE, activity.binding.linearLayout96Footer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.cardView65.getVisibility());
        assertFalse(shows(activity, "The whole subscriber story."));

        // textView66 leaves the preview and brings the footer back.
        activity.binding.textView66.performClick();
        assertFalse(activity.previewShown);
        assertEquals(View.VISIBLE, activity.binding.linearLayout96Footer.getVisibility());

        activity.binding.textView91.performClick();
        // The first back only leaves the preview and restores the locked view; the second back
        // finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.previewShown);
        assertEquals(View.GONE, activity.binding.scrollView60.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linearLayout2.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linearLayout96Footer.getVisibility());
        assertEquals(View.GONE, activity.binding.cardView65.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscriptionOrdersDecideTheGate() {
        logIn("u-1");
        // Subscription 2 is expired and 3 is active, but 704 doesn't accept 3, so the user still
        // hits the gate and sees the expired text.
        subscriptions("[{\"subscribe_id\":\"2\",\"status\":\"expired\"},{\"subscribe_id\":\"3\",\"status\":\"active\"}]");
        PostActivity expired = open(704);
        StandIn.waitFor(() -> expired.binding.linearLayout96Footer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, expired.binding.textView93.getVisibility());
        assertEquals(appText(t -> t.getYourSubscribeHasExpired()), text(expired.binding.textView93));
        assertEquals(View.GONE, expired.binding.textView90.getVisibility());

        // An active order for 2, one of the subscriptions 704 accepts, opens the whole post.
        subscriptions("[{\"subscribe_id\":\"2\",\"status\":\"active\"}]");
        PostActivity held = openAndRender(704);
        assertEquals(View.GONE, held.binding.linearLayout96Footer.getVisibility());
        assertTrue(shows(held, "The whole subscriber story."));
        assertTrue(shows(held, appText(t -> t.getThisPostIsOnlyForSubscribedUsers())));
    }

    @Test
    public void aSinglePurchasePostShowsItsPriceAndBuysThroughThePaymentScreen() {
        // Post 705 is sold on its own: its price is 20000, its discounted price 15000, and the
        // discount shows as (20000 - 15000) / 20000 = 25%.
        PostActivity activity = open(705);
        StandIn.waitFor(() -> shows(activity, "The first lines, free to read."));
        assertEquals(View.VISIBLE, activity.binding.linearLayout70.getVisibility());
        assertEquals(AppUtil.formatPrice(rootConfig.getAppConfig(), 15000), text(activity.binding.textView69));
        assertEquals(AppUtil.formatPrice(rootConfig.getAppConfig(), 20000), text(activity.binding.textView71));
        assertEquals("25%", text(activity.binding.textView20));
        assertFalse(shows(activity, "The whole bought story."));
        assertTrue(shows(activity, appText(t -> t.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin())));

        // The buy card starts GatewayActivity for a result with request code 2611 and passes the
        // post's id, title and prices as strings.
        activity.binding.cardView8.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2611, buy.requestCode);
        assertEquals(GatewayActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("singlepost", buy.intent.getStringExtra("purchase_type"));
        assertEquals("705", buy.intent.getStringExtra("type_id"));
        assertEquals("Sold on its own", buy.intent.getStringExtra("single_post_title"));
        assertEquals("20000", buy.intent.getStringExtra("single_post_price"));
        assertEquals("15000", buy.intent.getStringExtra("single_post_price_off"));
    }

    @Test
    public void onlyAPaidPurchaseOfThisPostOpensIt() {
        logIn("u-1");
        JsonObject root = server.data.getAsJsonObject("root_config");
        // purchases is a JSON string. An unpaid purchase of 705 doesn't open it, and a paid
        // purchase of 701 doesn't open 705.
        root.addProperty("purchases", "[{\"purchase_type\":\"singlepost\",\"type_id\":705,\"status\":\"unpaid\"},"
                + "{\"purchase_type\":\"singlepost\",\"type_id\":701,\"status\":\"paid\"}]");
        rootConfig = StandIn.storeRootConfig(server);
        PostActivity unpaid = open(705);
        StandIn.waitFor(() -> shows(unpaid, "The first lines, free to read."));
        assertFalse(shows(unpaid, "The whole bought story."));

        root.addProperty("purchases", "[{\"purchase_type\":\"singlepost\",\"type_id\":705,\"status\":\"paid\"}]");
        rootConfig = StandIn.storeRootConfig(server);
        PostActivity paid = open(705);
        StandIn.waitFor(() -> shows(paid, "The whole bought story."));
        assertTrue(shows(paid, appText(t -> t.getYouAlreadyPurchasedThisProduct())));
        // Once the post is bought, the buy card is dimmed to 0.4 alpha and a click on it starts
        // nothing.
        assertEquals(0.4f, paid.binding.cardView8.getAlpha(), 0.001);
        paid.binding.cardView8.performClick();
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void aQuizDependencyAsksToPassTheQuizFirstAndItsDialogCloses() {
        // Post 707 depends on quiz 31, titled "Starter quiz". The dialog's text starts with the
        // app text and ends with the quiz title.
        PostActivity failed = open(707);
        Dialog dialog = dialog();
        assertTrue(dialogText(dialog).startsWith(appText(t -> t.getPassDependedQuizFirstBeforeStartThisPost())));
        assertTrue(dialogText(dialog).endsWith("Starter quiz"));
        assertFalse(shows(failed, "Past the quiz."));
        // ok_btn_text opens QuizActivity with quiz_id "31"; cancel_btn_text only closes the
        // dialog.
        dialog.findViewById(R.id.ok_btn_text).performClick();
        Intent toQuiz = shadowOf(failed).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), toQuiz.getComponent().getClassName());
        assertEquals("31", toQuiz.getStringExtra("quiz_id"));
        dialog.findViewById(R.id.cancel_btn_text).performClick();
        assertFalse(dialog.isShowing());

        // The quiz's answers kept on the server: the user's passing ones open the post.
        JsonObject quiz = server.data.getAsJsonArray("quizzes").get(0).getAsJsonObject();
        quiz.getAsJsonObject("settings").addProperty("save_answers_on_server", 1);
        JsonObject kept = new JsonObject();
        kept.addProperty("quiz_id", 31);
        kept.addProperty("user_id", "u-1");
        kept.addProperty("user_answer_key", "[{\"q\":1,\"a\":\"2\"},{\"q\":2,\"a\":\"1\"}]");
        server.data.getAsJsonArray("quiz_answers").add(kept);
        logIn("u-1");
        PostActivity passed = openAndRender(707);
        assertTrue(shows(passed, "Past the quiz."));
    }

    @Test
    public void aQuizScoreComesFromTheAnswersOnThisDeviceWhenTheServerKeepsNone() {
        // With no answers kept anywhere, the dependency holds and the dialog comes up.
        PostActivity none = open(707);
        dialog().dismiss();
        assertFalse(shows(none, "Past the quiz."));

        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SessionManager.PREFS_NAME, android.content.Context.MODE_PRIVATE);
        // The answers are written straight into the session's preferences under QUIZ_KEYS followed
        // by the quiz id; commit() is synchronous, so the next screen reads them.
        prefs.edit().putString(SessionManager.QUIZ_KEYS + 31, "[{\"q\":1,\"a\":\"2\"},{\"q\":2,\"a\":\"1\"}]").commit();
        PostActivity passed = openAndRender(707);
        assertTrue(shows(passed, "Past the quiz."));

        // A quiz the server doesn't know is no dependency.
        serverPost(707).getAsJsonObject("depended_quiz_data").addProperty("id", 99);
        // Quiz 31's local answers are removed, so only the changed id of 99 can explain why the
        // post opens.
        prefs.edit().remove(SessionManager.QUIZ_KEYS + 31).commit();
        assertTrue(shows(openAndRender(707), "Past the quiz."));
    }

    // ------------------------------------------------------------------ likes, favourites, menu

    @Test
    public void likeAndUnlikeCountOnTheServerAndAreRemembered() {
        PostActivity activity = openAndRender(701);
        // The count changes on screen at once (5 to 6), while the server catches up
        // asynchronously, hence the wait. The session also remembers the like.
        activity.binding.linearLayout38.performClick();
        assertEquals("6", text(activity.binding.textView39));
        StandIn.waitFor(() -> serverPost(701).get("like_counter").getAsInt() == 6);
        SessionManager session = new SessionManager(activity);
        assertTrue(session.isPostLiked(701));

        // A second click undoes the like on screen, on the server and in the session.
        activity.binding.linearLayout38.performClick();
        assertEquals("5", text(activity.binding.textView39));
        StandIn.waitFor(() -> serverPost(701).get("like_counter").getAsInt() == 5);
        assertFalse(session.isPostLiked(701));
        session.close();
    }

    /** Opens the post's options menu (the action bar icon) and returns its dialog. */
    private static Dialog menu(PostActivity activity) {
        // iconImage3 opens the options menu, which the screen keeps in its progressDialog field.
        activity.binding.iconImage3.performClick();
        assertTrue(activity.progressDialog.isShowing());
        return activity.progressDialog;
    }

    @Test
    public void theMenuAddsAndRemovesTheFavourite() {
        // Favourites need a user. The server's favorites array records user_id and post_id as
        // strings.
        logIn("u-1");
        PostActivity activity = openAndRender(701);
        Dialog menu = menu(activity);
        TextView label = menu.findViewById(R.id.favorite_text);
        assertEquals(appText(t -> t.getAddToFavorite()), text(label));
        menu.findViewById(R.id.favorite_layout).performClick();
        StandIn.waitFor(() -> activity.post.getIsUserFav() == 1);
        assertEquals(appText(t -> t.getRemoveFromFavorite()), text(label));
        JsonObject favorite = server.data.getAsJsonArray("favorites").get(0).getAsJsonObject();
        assertEquals("u-1", favorite.get("user_id").getAsString());
        assertEquals("701", favorite.get("post_id").getAsString());
        // A fresh screen reads the favourite back from the server as isUserFav 1.
        assertEquals(1, openAndRender(701).post.getIsUserFav());

        // The same open menu toggles again: the label changes back and the server's list is
        // emptied.
        menu.findViewById(R.id.favorite_layout).performClick();
        StandIn.waitFor(() -> activity.post.getIsUserFav() == 0);
        assertEquals(appText(t -> t.getAddToFavorite()), text(label));
        assertEquals(0, server.data.getAsJsonArray("favorites").size());
    }

    @Test
    public void aGuestsFavouriteAsksToLogIn() {
        PostActivity activity = openAndRender(701);
        // A guest's click brings the login dialog; its OK goes to AccountActivity, and no
        // add-to-favourite request is sent.
        menu(activity).findViewById(R.id.favorite_layout).performClick();
        Dialog login = dialog();
        assertEquals(appText(t -> t.getYouNeedLoginToAccessThis()), dialogText(login));
        login.findViewById(R.id.ok_btn).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.received.contains("Post/add_post_to_fav"));
    }

    @Test
    public void theMenuSetsFontSizeFontAndDarkModeAndRebuildsTheScreen() {
        // font_default is what the font spinner shows first, and font_of_app_environment is
        // offered as another choice.
        config("font_default", "Sans", "font_of_app_environment", "Serif");
        PostActivity activity = openAndRender(701);
        Dialog menu = menu(activity);
        android.widget.SeekBar size = menu.findViewById(R.id.font_size_seekbar);
        // Progress 3 means size 15 and progress 5 means size 17, as the stored
        // user_selected_font_size values below show.
        assertEquals(3, size.getProgress());
        View refresh = menu.findViewById(R.id.refresh_card);
        // The refresh card stays hidden until a setting changes.
        assertEquals(View.GONE, refresh.getVisibility());
        size.setProgress(5);
        storage.PreferenceManager2 prefs = new storage.PreferenceManager2(activity);
        assertEquals("17", prefs.getString("user_selected_font_size"));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        size.setProgress(3);
        assertEquals("15", prefs.getString("user_selected_font_size"));
        assertEquals(ir.almelix.mpapp.libraries.AppUtil.fontSizeLabel(activity.appConfig, 15), text(menu.findViewById(R.id.font_size_text)));
        size.setProgress(5);
        // Refresh closes the menu, and the screen is destroyed after a delay, which the 400 ms of
        // idle time lets run.
        refresh.performClick();
        assertFalse(menu.isShowing());
        idleFor(400);
        assertTrue(activity.isDestroyed());

        PostActivity again = openAndRender(701);
        Dialog menu2 = menu(again);
        // The new screen reads the stored size 17 back as progress 5.
        assertEquals(5, ((android.widget.SeekBar) menu2.findViewById(R.id.font_size_seekbar)).getProgress());
        ir.almelix.mpapp.libraries.AlmelixSpinner font = menu2.findViewById(R.id.font_spinner);
        assertEquals("Sans", text(font));
        // The spinner opens an AlertDialog list; item 1 is "Serif", which is then stored as
        // user_selected_font.
        font.performClick();
        android.app.AlertDialog fonts = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(fonts).clickOnItem(1);
        assertEquals("Serif", prefs.getString("user_selected_font"));
        assertEquals(View.VISIBLE, menu2.findViewById(R.id.refresh_card).getVisibility());
        androidx.appcompat.widget.SwitchCompat dark = menu2.findViewById(R.id.dark_mode_switch);
        assertFalse(dark.isChecked());
        // Tapping the dark mode row flips the switch, stores the theme and closes the menu, so the
        // next screen opens dark.
        menu2.findViewById(R.id.dark_mode_layout).performClick();
        assertTrue(dark.isChecked());
        assertTrue(prefs.isDarkTheme());
        assertFalse(menu2.isShowing());

        PostActivity dark2 = openAndRender(701);
        assertTrue(dark2.darkMode);
    }

    @Test
    public void theMenuOpensFindInPageAndScrollsToTheTop() {
        PostActivity activity = openAndRender(701);
        activity.binding.scrollView60.setScrollY(200);
        // scroll_top_item brings the ScrollView back to the top; the 400 ms of idle time lets the
        // scroll finish.
        menu(activity).findViewById(R.id.scroll_top_item).performClick();
        idleFor(400);
        assertEquals(0, activity.binding.scrollView60.getScrollY());

        Dialog menu = menu(activity);
        // find_in_page_item closes the menu, shows the search bar linearLayout27 and focuses its
        // field.
        menu.findViewById(R.id.find_in_page_item).performClick();
        assertFalse(menu.isShowing());
        assertEquals(View.VISIBLE, activity.binding.linearLayout27.getVisibility());
        assertTrue(activity.binding.editText26.hasFocus());
    }

    // ------------------------------------------------------------------ comments, next / previous

    @Test
    public void theCommentsEntryCountsAndOpensTheComments() {
        PostActivity activity = openAndRender(701);
        assertEquals(View.VISIBLE, activity.binding.linearLayout13.getVisibility());
        // With three comments, the entry reads "3 " plus the comment text, with the see-all text
        // beside it.
        assertEquals("3 " + appText(t -> t.getComment()), text(activity.binding.textView14));
        assertEquals(appText(t -> t.getCommentsSeeAll()), text(activity.binding.textView15));
        activity.binding.linearLayout13.performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("701", comments.getStringExtra("post_id"));

        // A comments_count of 0 switches the entry to the no-comments and first-comment texts.
        serverPost(701).addProperty("comments_count", 0);
        PostActivity first = openAndRender(701);
        assertEquals(appText(t -> t.getNoCommentsSubmitted()), text(first.binding.textView14));
        assertEquals(appText(t -> t.getSendFirstComment()), text(first.binding.textView15));

        // "comments" set to 0 hides the comments entry altogether.
        serverPost(701).addProperty("comments", 0);
        assertEquals(View.GONE, openAndRender(701).binding.linearLayout13.getVisibility());
    }

    private String list(int... ids) {
        List<Post> posts = new ArrayList<>();
        for (int id : ids) {
            posts.add(Post.fromJson(serverPost(id).toString()));
        }
        // The posts are serialized with AppUtil.serializePosts, so the list extra matches what
        // list screens send.
        return AppUtil.serializePosts(posts);
    }

    @Test
    public void nextAndPreviousOpenTheNeighboursInTheList() {
        logIn("u-1");
        String list = list(701, 702, 703);
        // jumpArrows 1 with the list 701, 702, 703; waiting on textView43 means the next post's
        // title has been filled in.
        PostActivity first = open(701, 1, list);
        StandIn.waitFor(() -> text(first.binding.textView43).length() > 0);
        assertEquals(View.VISIBLE, first.binding.linearLayout32.getVisibility());
        // At the first post, the previous card (cardView68) is hidden and the next one shows 702's
        // title.
        assertEquals(View.GONE, first.binding.cardView68.getVisibility());
        assertEquals("Behind a password", text(first.binding.textView43));
        // Next opens 702 with the same list passed along and finishes the current screen.
        first.binding.cardView45.performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("702", next.getStringExtra("post_id"));
        assertEquals(list, next.getStringExtra("list_array"));
        assertTrue(first.isFinishing());

        // At the last post, the next card (cardView45) is hidden and the previous one (textView63)
        // shows 702.
        PostActivity last = open(703, 1, list);
        StandIn.waitFor(() -> text(last.binding.textView63).length() > 0);
        assertEquals(View.GONE, last.binding.cardView45.getVisibility());
        assertEquals("Behind a password", text(last.binding.textView63));
        last.binding.cardView68.performClick();
        assertEquals("702", shadowOf(last).getNextStartedActivity().getStringExtra("post_id"));

        PostActivity alone = openAndRender(701);
        assertEquals(View.GONE, alone.binding.linearLayout32.getVisibility());
    }

    // ------------------------------------------------------------------ find in page

    @Test
    public void findInPageHighlightsCountsAndStepsThroughTheMatches() {
        PostActivity activity = openAndRender(701);
        activity.binding.linearLayout27.setVisibility(View.VISIBLE);
        // The two seconds of idle time let the search that follows typing run. "river" occurs
        // three times, twice in row 2, which carries two highlight spans.
        activity.binding.editText26.setText("river");
        idleFor(2000);
        assertEquals("1/3", text(activity.binding.textView29));
        assertTrue(activity.binding.iconImage25.isEnabled());
        TextView row = activity.postRows.get(2).getTextView();
        assertEquals(2, ((android.text.Spanned) row.getText()).getSpans(0, row.length(), android.text.style.BackgroundColorSpan.class).length);

        // iconImage25 steps forward (1/3 to 2/3). iconImage30 steps back twice, 2/3 to 1/3 and
        // then around to 3/3, and forward from 3/3 wraps to 1/3.
        activity.binding.iconImage25.performClick();
        assertEquals("2/3", text(activity.binding.textView29));
        activity.binding.iconImage30.performClick();
        activity.binding.iconImage30.performClick();
        assertEquals("3/3", text(activity.binding.textView29));
        activity.binding.iconImage25.performClick();
        assertEquals("1/3", text(activity.binding.textView29));

        // No match gives "0/0" and disables stepping.
        activity.binding.editText26.setText("zebra");
        idleFor(2000);
        assertEquals("0/0", text(activity.binding.textView29));
        assertFalse(activity.binding.iconImage25.isEnabled());

        // iconImage22 clears both the query and the counter; iconImage23 hides the bar after a
        // short delay.
        activity.binding.iconImage22.performClick();
        assertEquals("", text(activity.binding.editText26));
        assertEquals("", text(activity.binding.textView29));
        activity.binding.iconImage23.performClick();
        idleFor(300);
        assertEquals(View.GONE, activity.binding.linearLayout27.getVisibility());
    }

    // ------------------------------------------------------------------ audio and video

    /**
     * The music service as Android runs it for the screen: created, and handed to the screen when
     * it binds. The caller destroys it.
     */
    private static org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> musicService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service =
                Robolectric.buildService(ir.almelix.mpapp.services.BackgroundMusicService.class).create();
        // As on Android, unbinding doesn't call the connection's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Any bindService call for BackgroundMusicService from now on gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, ir.almelix.mpapp.services.BackgroundMusicService.class), service.get().onBind(null));
        return service;
    }

    /**
     * Post 708 with its songs pointed at a file the stand-in doesn't have: Robolectric's audio
     * output takes a whole sound at once, so a served one would end and move the service on to
     * the next row while a test looks at the one it started.
     */
    private PostActivity openSongs() {
        JsonObject post = serverPost(708);
        // The song paths inside the post's data string are replaced before the post is opened, so
        // the edit reaches this screen.
        post.addProperty("data", post.get("data").getAsString().replace("static/tone.wav", "static/none.wav"));
        return openAndRender(708);
    }

    /** Taps play on an audio row, then runs the start the tap asked the service for. */
    private static Intent play(PostActivity activity, int row,
                               org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service) {
        // The tap only asks for a service start, which Robolectric records; the intent is captured
        // here.
        activity.voicePlayers.get(row).views.playPause.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The bind must be complete before startCommand, so that the service has the screen as its
        // callback when it starts.
        StandIn.waitFor(() -> activity.isMusicServiceBound);
        // startCommand (flags 0, start id 1) hands the captured intent to the service, since
        // Robolectric doesn't run started services by itself.
        service.withIntent(started).startCommand(0, 1);
        return started;
    }

    @Test
    public void audioRowsPlayInTheBackgroundServiceWithTheStickyBar() throws Exception {
        // The skips option shows the next and previous buttons (iconImage81 and iconImage82), and
        // background play keeps the music going when the screen is left.
        config("audio_player_skips_option", "1", "play_audios_on_background", "1");
        PostActivity activity = openSongs();
        assertEquals(2, activity.voicePlayers.size());
        // The sticky bar (linearLayout78) stays hidden until something plays.
        assertEquals(View.GONE, activity.binding.linearLayout78.getVisibility());
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            Intent started = play(activity, 0, service);
            // The start intent carries the post id as an int, the index of the row tapped and the
            // whole playlist as text.
            assertEquals(708, started.getIntExtra("post_id", -1));
            assertEquals(0, started.getIntExtra("current_index", -1));
            assertTrue(started.getStringExtra("audio_list").contains("Second song"));
            assertSame(activity, service.get().callback);
            assertEquals(View.VISIBLE, activity.binding.linearLayout78.getVisibility());
            assertEquals("First song", text(activity.binding.textView75));
            assertEquals(View.VISIBLE, activity.voicePlayers.get(0).views.loading.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.iconImage81.getVisibility());

            activity.binding.iconImage81.performClick();
            assertEquals(1, service.get().currentIndex);
            assertEquals("Second song", text(activity.binding.textView75));
            activity.binding.iconImage82.performClick();
            assertEquals("First song", text(activity.binding.textView75));

            // Values are in seconds: 65 s shows as 01:05 and 200 s as 03:20, and the row's seek
            // bar moves to 65.
            activity.onVoiceProgress(0, 65, 200);
            assertEquals("01:05 / 03:20", text(activity.binding.textView83));
            assertEquals(65, activity.voicePlayers.get(0).views.voiceSeek.getProgress());
            assertEquals(View.VISIBLE, activity.voicePlayers.get(0).views.playPause.getVisibility());

            // Tapping the sticky bar highlights the playing row through its emphasisLayout.
            activity.binding.linearLayout78.performClick();
            assertEquals(View.VISIBLE, activity.voicePlayers.get(0).views.emphasisLayout.getVisibility());

            // Leaving the screen keeps the music when background play is on.
            controllers.get(controllers.size() - 1).pause();
            assertTrue(service.get().isActive());
            controllers.get(controllers.size() - 1).resume();

            // Dismissing the notification stops the music.
            android.app.Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertEquals("First song", shadowOf(notification).getContentTitle().toString());
            // The notification's delete intent carries the stop action; sending it stops the
            // service, unbinds the screen and hides the bar.
            Intent dismissed = shadowOf(notification.deleteIntent).getSavedIntent();
            assertEquals("STOP_MUSIC_SERVICE_ACTION", dismissed.getAction());
            notification.deleteIntent.send();
            StandIn.waitFor(() -> !activity.isMusicServiceBound);
            assertEquals(View.GONE, activity.binding.linearLayout78.getVisibility());
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            assertEquals(ir.almelix.mpapp.services.BackgroundMusicService.class.getName(), stopped.getComponent().getClassName());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aPostsSongPlaysTheServedSound() {
        // This test keeps the served sound, unlike openSongs.
        PostActivity activity = openAndRender(708);
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            play(activity, 0, service);
            // The stand-in's two-second sound loads and plays: the sticky bar shows its length.
            StandIn.waitFor(() -> {
                // Each poll advances the main looper 10 ms, so the player's progress updates can
                // reach the bar; "00:02" is the sound's length.
                idleFor(10);
                return service.get().isPlaying() && text(activity.binding.textView83).endsWith("00:02");
            });
        } finally {
            service.destroy();
        }
    }

    @Test
    public void playingAnotherPostsAudioTakesOverTheRunningService() {
        PostActivity first = openSongs();
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            play(first, 0, service);
            // Post 701 is given a single audio row before it is opened, so the second screen plays
            // a different post's playlist.
            serverPost(701).addProperty("data", "[{\"audio\":{\"audio_url\":\"http://127.0.0.1:9/third.mp3\",\"title\":\"Third song\","
                    + "\"color\":\"#1565C0FF\",\"background_color\":\"\",\"text_color\":\"#212121FF\",\"text_weight\":\"400\","
                    + "\"radius\":\"8\",\"margin\":\"\",\"margin_bottom\":\"\"}}]");
            PostActivity second = open(701);
            StandIn.waitFor(() -> second.voicePlayers.size() == 1);
            // Music started by another post doesn't bind this screen until it plays something
            // itself.
            assertFalse(second.isMusicServiceBound);

            second.voicePlayers.get(0).views.playPause.performClick();
            idleFor(300);
            assertTrue(second.isMusicServiceBound);
            // playingPostId is static on the service, so it now names 701, and the playlist holds
            // only the new row.
            assertEquals(701, ir.almelix.mpapp.services.BackgroundMusicService.playingPostId);
            assertEquals(1, service.get().playlist.size());
            assertEquals("Third song", text(second.binding.textView75));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theStickyBarPausesResumesAndCloses() {
        PostActivity activity = openSongs();
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            play(activity, 1, service);
            assertEquals(1, service.get().currentIndex);
            assertTrue(service.get().isPlaying());
            // iconImage80 toggles between pause and play, which the service's paused flag and
            // isPlaying reflect.
            activity.binding.iconImage80.performClick();
            assertTrue(service.get().paused);
            assertFalse(service.get().isPlaying());
            activity.binding.iconImage80.performClick();
            assertTrue(service.get().isPlaying());

            // A tap on the playing row pauses it, on another row plays that one.
            activity.voicePlayers.get(1).views.playPause.performClick();
            assertTrue(service.get().paused);
            activity.voicePlayers.get(0).views.playPause.performClick();
            assertEquals(0, service.get().currentIndex);

            // iconImage76 closes the bar and stops the service.
            activity.binding.iconImage76.performClick();
            assertFalse(service.get().isActive());
            assertEquals(View.GONE, activity.binding.linearLayout78.getVisibility());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aVideoGoesFullscreenAndBackComesOutOfIt() {
        PostActivity activity = openAndRender(709);
        com.google.android.exoplayer2.ui.StyledPlayerView player = activity.binding.linearLayout59.findViewWithTag("vpv0");
        View row = activity.binding.linearLayout59.findViewWithTag("vrv0");
        // Fullscreen moves the player view into linearLayout31, hides the scroll view and asks for
        // landscape.
        player.findViewById(R.id.my_fullscreen).performClick();
        assertEquals(View.VISIBLE, activity.binding.linearLayout31.getVisibility());
        assertSame(activity.binding.linearLayout31, player.getParent());
        assertEquals(View.GONE, activity.binding.scrollView60.getVisibility());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Away from the app and back, then back comes out of fullscreen.
        controllers.get(controllers.size() - 1).pause().resume();
        // After a pause and resume, the first back leaves fullscreen: the player goes back into
        // its row and flags.get(0) clears. The second back finishes.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.linearLayout31.getVisibility());
        assertSame(row, player.getParent());
        assertEquals(View.VISIBLE, activity.binding.scrollView60.getVisibility());
        assertFalse(activity.flags.get(0));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // ------------------------------------------------------------------ file upload

    /** A form's file field under form_fields_root, with the views the upload updates. */
    private static ViewGroup fileField(PostActivity activity, String tag) {
        // The tag is what FormFileUpload.onActivityResult looks the field up by under
        // form_fields_root.
        android.widget.LinearLayout field = new android.widget.LinearLayout(activity);
        field.setTag(tag);
        android.widget.LinearLayout wrapper = new android.widget.LinearLayout(activity);
        wrapper.setId(R.id.file_wrapper);
        android.widget.LinearLayout textWrapper = new android.widget.LinearLayout(activity);
        textWrapper.setId(R.id.file_text_wrapper);
        TextView fileText = new TextView(activity);
        fileText.setId(R.id.file_text);
        textWrapper.addView(fileText);
        com.wang.avi.AVLoadingIndicatorView loading = new com.wang.avi.AVLoadingIndicatorView(activity);
        loading.setId(R.id.file_loading);
        com.mikepenz.iconics.view.IconicsImageView icon = new com.mikepenz.iconics.view.IconicsImageView(activity);
        icon.setId(R.id.file_ic);
        // The loading view, icon and text wrapper sit inside file_wrapper because onActivityResult
        // looks them up from the wrapper, while uploadFile looks its views up from the field.
        wrapper.addView(textWrapper);
        wrapper.addView(loading);
        wrapper.addView(icon);
        field.addView(wrapper);
        // The check and delete icons start hidden; the success test expects the check to be shown
        // after upload.
        for (int id : new int[]{R.id.file_upload_check, R.id.file_delete}) {
            com.mikepenz.iconics.view.IconicsImageView view = new com.mikepenz.iconics.view.IconicsImageView(activity);
            view.setId(id);
            view.setVisibility(View.GONE);
            field.addView(view);
        }
        TextView value = new TextView(activity);
        value.setId(R.id.file_val);
        field.addView(value);
        ((ViewGroup) activity.findViewById(R.id.form_fields_root)).addView(field);
        return field;
    }

    @Test
    public void aPickedFileIsUploadedForItsFormFieldAndItsUrlShown() throws Exception {
        logIn("u-1");
        // Post 710 has a form, so the layout has form_fields_root. The login supplies the user id
        // for the upload.
        PostActivity activity = openAndRender(710);
        ViewGroup field = fileField(activity, "file_field_1");
        java.io.File file = new java.io.File(activity.getFilesDir(), "report.txt");
        // The file holds 5 bytes, far below 1 MB (1,048,576 bytes).
        java.nio.file.Files.write(file.toPath(), "hello".getBytes());
        // The tag file_field_2 matches no field, so findViewWithTag returns null and nothing is
        // uploaded.
        activity.getIntent().putExtra("layoutTag", "file_field_2").putExtra("maxSize", "1");
        activity.onActivityResult(10101, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertFalse(server.received.contains("Upload/file_upload"));
        activity.getIntent().putExtra("layoutTag", "file_field_1");

        // With the right tag, the field shows the file name, its wrapper is disabled, and on
        // success the returned URL lands in file_val.
        activity.onActivityResult(10101, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertTrue(text(field.findViewById(R.id.file_text)).contains("report"));
        assertFalse(field.findViewById(R.id.file_wrapper).isEnabled());
        TextView url = field.findViewById(R.id.file_val);
        StandIn.waitFor(() -> url.getText().length() > 0);
        assertEquals(View.VISIBLE, field.findViewById(R.id.file_upload_check).getVisibility());
        assertEquals(View.GONE, field.findViewById(R.id.file_loading).getVisibility());
        assertTrue(server.received.contains("Upload/file_upload"));
        // Reading the returned URL gives back "hello", so the file's bytes reached the server.
        try (java.io.InputStream in = new java.net.URL(text(url)).openStream()) {
            assertEquals("hello", new String(in.readAllBytes()));
        }

        // A limit of 0 MB is 0 bytes; the 5-byte file exceeds it, so the limit toast shows and no
        // upload starts.
        activity.getIntent().putExtra("maxSize", "0");
        activity.onActivityResult(10101, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertEquals(appText(t -> t.getTheUploadedFileSizeIsMoreThanLimit()), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ ads

    @Test
    public void withNoAdToShowThePostStillOpensOrIsDeclined() {
        // Rewarded and interstitial ads are switched on, yet no ad can be shown here; the post
        // must still open when accepted and close when declined.
        config("tapsell_rewarded_ads_active", "1", "tapsell_rewarded_key", "zone-r",
                "tapsell_interstitial_ads_active", "1", "tapsell_interstitial_key", "zone-i");
        PostActivity rewarded = open(711);
        Dialog offer = dialog();
        assertEquals(appText(t -> t.getShowPostIsPossibleAfterWatchRewardedAd()), dialogText(offer));
        offer.findViewById(R.id.ok_btn).performClick();
        StandIn.waitFor(() -> shows(rewarded, "Shown after the ad."));

        PostActivity declined = open(711);
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(declined.isFinishing());

        // An interstitial flag on a post doesn't stop it from opening when there is no ad.
        serverPost(701).addProperty("open_with_interstitial_ad", 1);
        assertTrue(shows(openAndRender(701), "The river runs past the old mill."));
    }

    // ------------------------------------------------------------------ window, back, lifecycle

    @Test
    public void theWindowFollowsTheThemeScreenshotOrientationAndDirectionSettings() {
        config("app_start_with_dark_theme", "yes", "prevent_take_screenshot_and_screen_record", "1",
                "orientation_limit", "landscape", "app_layouts_direction", "rtl");
        // Keep-screen-on is a user preference stored before opening, not a config value.
        new storage.PreferenceManager2(RuntimeEnvironment.getApplication()).setKeepScreenOn(true);
        PostActivity activity = openAndRender(701);
        assertTrue(activity.darkMode);
        int flags = activity.getWindow().getAttributes().flags;
        // Each window setting is checked by its own flag bit: the secure flag for screenshots and
        // the keep-screen-on flag for the preference.
        assertTrue((flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue((flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void aTouchOutsideTheFieldHidesTheKeyboardAndBackCloses() {
        PostActivity activity = openAndRender(701);
        activity.binding.linearLayout27.setVisibility(View.VISIBLE);
        // The find bar is shown so that its field can take focus and the keyboard can open.
        activity.binding.editText26.requestFocus();
        // Robolectric's activity tells its focused view only as set here.
        shadowOf(activity).setCurrentFocus(activity.binding.editText26);
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(activity.binding.editText26, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        long now = android.os.SystemClock.uptimeMillis();
        // A down event at (5000, 5000) lands far outside the focused field, which is what makes
        // the screen hide the keyboard.
        android.view.MotionEvent ev = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5000, 5000, 0);
        activity.dispatchTouchEvent(ev);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicStopsWhenTheScreenIsLeftUnlessBackgroundPlayIsOn() {
        config("play_audios_on_background", "0");
        PostActivity activity = openSongs();
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            play(activity, 0, service);
            assertTrue(service.get().isActive());
            // With background play off, pausing the screen stops the service.
            controllers.get(controllers.size() - 1).pause();
            assertFalse(service.get().isActive());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void dismissingTheNotificationFromAnotherPostStopsTheMusicOnly() throws Exception {
        PostActivity listening = openSongs();
        org.robolectric.android.controller.ServiceController<ir.almelix.mpapp.services.BackgroundMusicService> service = musicService();
        try {
            play(listening, 0, service);
            // The delete intent is kept from the first screen's notification and sent after a
            // second screen, not bound to the service, has opened.
            android.app.PendingIntent dismissal = shadowOf(service.get()).getLastForegroundNotification().deleteIntent;
            PostActivity reading = openAndRender(701);
            // Android refuses to unbind a connection that isn't bound: the screen open now isn't.
            shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
            dismissal.send();
            idleFor(100);
            // Unbinding is allowed to succeed again, so the cleanup in @After doesn't throw.
            shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(false);
            assertFalse(reading.isMusicServiceBound);
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            assertEquals(ir.almelix.mpapp.services.BackgroundMusicService.class.getName(), stopped.getComponent().getClassName());
        } finally {
            service.destroy();
        }
    }
}
