/*
 * Checks that the post list for one type ("101", "product") loads its rows from the server started
 * for each test, and that tapping a row opens the right post page. The server is started before
 * the screens are built from its store root config, and the screens are closed before the server
 * is stopped, so no open activity outlives its server.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.adapters.SearchResultAdapter;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostListByTypeActivityTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        screens = new ListScreens(StandIn.storeRootConfig(server));
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    @Test
    public void listsThePostsOfATypeAndOpensOne() {
        PostListByTypeActivity activity = screens.open(PostListByTypeActivity.class, "101", "product");
        // The adapter is set only after loading, so the row count is read only once it is present.
        StandIn.waitFor(() -> activity.binding.recyclerview.getAdapter() != null);
        assertEquals(2, activity.binding.recyclerview.getAdapter().getItemCount());

        ((SearchResultAdapter.SearchViewHolder) ListScreens.row(activity.binding.recyclerview, 1)).binding.card.performClick();
        // Row index 1 is the second post; started() returns the intent that tapping its card
        // launched.
        Intent post = ListScreens.started(activity);
        // A physical product opens its own page.
        assertEquals("ir.almelix.mpapp.activities.PhysicalProductActivity", post.getComponent().getClassName());
        // The intent carries the post id as a string extra, so "22" is compared as text.
        assertEquals("22", post.getStringExtra("post_id"));
    }
}
