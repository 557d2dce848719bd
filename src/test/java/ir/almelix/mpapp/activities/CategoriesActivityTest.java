/*
 * Robolectric tests of the category browser: opening a category with its subcategories and posts,
 * moving into a subcategory and back through the breadcrumb, opening a post with its neighbours,
 * choosing the grid's column count and showing an empty category. Each test opens screens through
 * ListScreens on a freshly stored root config. Navigation swaps the fragment in the container, so
 * every check first waits for the current fragment to have loaded the expected category.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.categories.ui.CategoriesFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.Post;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // Only the config is stored, with no sign-in, so every test runs as a guest.
        screens = new ListScreens(StandIn.storeRootConfig(server));
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    /** The category shown, once its subcategories and posts are in. */
    private static CategoriesFragment loaded(CategoriesActivity activity, String title) {
        // Waits for the container's current fragment to have an adapter and the given title, since
        // a tap or back press replaces the fragment and the old one may still be shown.
        StandIn.waitFor(() -> {
            CategoriesFragment shown = (CategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown != null && shown.adapter != null && shown.selectedCategory.getTitle().equals(title);
        });
        return (CategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Casts to GridLayoutManager, so it only works for categories shown as a grid.
     */
    private static int spanCount(CategoriesFragment fragment) {
        return ((GridLayoutManager) fragment.layoutManager).getSpanCount();
    }

    @Test
    public void opensACategoryThenASubcategoryAndAPostWithItsNeighbours() {
        CategoriesActivity activity = screens.open(CategoriesActivity.class, "100", "1");
        CategoriesFragment articles = loaded(activity, "Articles");
        assertEquals("Articles", activity.binding.titleView.getText().toString());
        assertEquals(1, activity.binding.breadcrumbLayout.getChildCount());
        // Subcategories in the boxed row above a list (list type 1) of the category's own posts.
        assertEquals(2, articles.binding.boxedViewRoot.getChildCount());
        assertFalse(articles.layoutManager instanceof GridLayoutManager);
        assertEquals(12, articles.adapter.getItemCount());

        articles.binding.boxedViewRoot.getChildAt(0).findViewById(R.id.item_wrapper).performClick();
        CategoriesFragment news = loaded(activity, "News");
        assertEquals("News", activity.binding.titleView.getText().toString());
        assertEquals(2, activity.binding.breadcrumbLayout.getChildCount());
        assertTrue(news.layoutManager instanceof GridLayoutManager);
        assertEquals(3, news.adapter.getItemCount());

        // A post opens with the category's posts, to move to the next and previous one.
        ListScreens.row(news.binding.recyclerview, 1).itemView.performClick();
        Intent post = ListScreens.started(activity);
        assertEquals("ir.almelix.mpapp.activities.PostActivity", post.getComponent().getClassName());
        assertEquals("13", post.getStringExtra("post_id"));
        assertEquals("1", post.getStringExtra("from_list"));
        assertEquals(3, Post.fromJsonArray(post.getStringExtra("list_array")).size());

        // Back returns to the parent category and drops its breadcrumb entry, leaving one.
        activity.onBackPressed();
        loaded(activity, "Articles");
        assertEquals("Articles", activity.binding.titleView.getText().toString());
        assertEquals(1, activity.binding.breadcrumbLayout.getChildCount());
    }

    @Test
    public void theGridTakesTheMobileWidthElseTheGeneralOne() {
        // Shop: grid_width_mobile 3, grid_width 2.
        assertEquals(3, spanCount(loaded(screens.open(CategoriesActivity.class, "100", "4"), "Shop")));
        // News: grid_width_mobile 0, grid_width 2.
        assertEquals(2, spanCount(loaded(screens.open(CategoriesActivity.class, "100", "2"), "News")));
    }

    @Test
    public void anEmptyCategoryShowsNothingFound() {
        CategoriesActivity activity = screens.open(CategoriesActivity.class, "100", "3");
        // Taken without waiting on loaded, since an empty category never gets an adapter to wait
        // for.
        CategoriesFragment guides = (CategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        StandIn.waitFor(() -> guides.binding.nothingFoundView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, guides.binding.loadingView.getVisibility());
        assertNull(guides.adapter);
        // The list was still requested; the server just returned nothing.
        assertTrue(server.received.contains("Post/get_list_by_cat_integrated"));
    }
}
