/*
 * Robolectric tests of the favourites screen, opened through ListScreens with code "141". Each
 * test starts a local server with StandIn.start, seeds rows into its "favorites" array, opens the
 * screen and waits until postAdapter is set, which marks the list as loaded. An empty third extra
 * lists posts and "product" lists products, so the same seeded rows give two different lists.
 * Every test must assign screens, because stopServer closes them before it stops the server.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import app.adapters.PostAdapter;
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
public class FavoriteActivityTest {

    private StandInServer server;
    /**
     * Assigned inside each test rather than in startServer, because each test picks its own
     * account: a signed-in user or the guest config from Accounts.store.
     */
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    /** A favourite as Post/add_post_to_fav files it. */
    private void favorite(String type, String postId) {
        JsonObject favorite = new JsonObject();
        favorite.addProperty("user_id", "u-1");
        favorite.addProperty("post_type", type);
        favorite.addProperty("post_id", postId);
        // Appends to the server's live data, so a row added after a screen has loaded shows up
        // only on that screen's next request, which the refresh test depends on.
        server.data.getAsJsonArray("favorites").add(favorite);
    }

    private static FavoriteActivity loaded(FavoriteActivity activity) {
        // The list arrives asynchronously, so asserting before postAdapter exists would see an
        // unloaded screen.
        StandIn.waitFor(() -> activity.postAdapter != null);
        return activity;
    }

    @Test
    public void listsTheFavouritePostsAndProductsAndATapOpensThePost() {
        screens = new ListScreens(Accounts.signIn(server));
        favorite("post", "12");
        favorite("product", "21");
        // Two posts and one product for user u-1, so the post list must hold 2 rows and the
        // product list 1.
        favorite("post", "14");

        FavoriteActivity posts = loaded(screens.open(FavoriteActivity.class, "141", ""));
        assertEquals(posts.appText.getFavorites(), posts.views.title.getText().toString());
        assertEquals(2, posts.postAdapter.getItemCount());
        // Row 1 is the row whose tap must carry post_id "12", so this test also fixes the order of
        // the rows.
        assertEquals("Sports results", posts.postAdapter.posts.get(0).getTitle());
        ((PostAdapter.PostViewHolder) ListScreens.row(posts.views.recyclerView, 1)).binding.card.performClick();
        Intent opened = ListScreens.started(posts);
        assertEquals("ir.almelix.mpapp.activities.PostActivity", opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("post_id"));

        // Same user and code; the third extra "product" switches both the title and the rows to
        // product favourites.
        FavoriteActivity products = loaded(screens.open(FavoriteActivity.class, "141", "product"));
        assertEquals(products.appText.getProductFavorites(), products.views.title.getText().toString());
        assertEquals(1, products.postAdapter.getItemCount());
        assertEquals("Garden chair", products.postAdapter.posts.get(0).getTitle());
    }

    @Test
    public void noFavouritesShowTheEmptyListAfterARefreshToo() {
        screens = new ListScreens(Accounts.signIn(server));
        FavoriteActivity activity = screens.open(FavoriteActivity.class, "141", "");
        // The empty view appears only after the empty answer arrives, so the test waits on its
        // visibility, since postAdapter is not the signal here.
        StandIn.waitFor(() -> activity.views.nothingFoundView.getVisibility() == View.VISIBLE);
        assertEquals(activity.appText.getYourFavoritesListIsEmpty(), activity.views.nothingFoundText.getText().toString());

        favorite("post", "11");
        // Calls the refresh listener directly. Favourite "11" was added after the first load, so
        // only a fresh request can return it.
        new FavoriteRefreshListener(activity).onRefresh();
        loaded(activity);
        // The refill must hide the empty view again as well as fill the adapter.
        assertEquals(View.GONE, activity.views.nothingFoundView.getVisibility());
        assertEquals(1, activity.postAdapter.getItemCount());
    }

    @Test
    public void aGuestGetsTheLoginPromptAndCancelCloses() {
        // A guest config with no signed-in user, so the screen prompts for login instead of
        // loading.
        screens = new ListScreens(Accounts.store(server));
        FavoriteActivity activity = screens.open(FavoriteActivity.class, "141", "");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals(true, activity.isFinishing());
        // Cancelling finishes the screen before any favourites request reaches the server.
        assertFalse(server.received.contains("Post/get_favs_list"));
    }
}
