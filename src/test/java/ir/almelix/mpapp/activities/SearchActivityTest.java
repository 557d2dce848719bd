/*
 * Opens the search screen through ListScreens with router code "102" and waits until it has loaded
 * its orders data. Each query is typed and sent with Enter, and the test waits on the screen's
 * searching flag before reading the adapter rows. Results come from the StandInServer's data. The
 * tests check the number of rows, the highlighted span in each title, which screen each kind of
 * row opens, and the messages for an empty query and for no results.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.adapters.SearchResultsAdapter;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StandInServer server;
    private RootConfig rootConfig;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // storeRootConfig needs the server running, and ListScreens needs the stored config.
        rootConfig = StandIn.storeRootConfig(server);
        screens = new ListScreens(rootConfig);
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    /** The search screen, once it can search. */
    private SearchActivity openSearch() {
        SearchActivity activity = screens.open(SearchActivity.class, "102", "");
        // ordersData is null until the screen's loading finishes. Searching before that would not
        // run a real search.
        StandIn.waitFor(() -> activity.ordersData != null);
        return activity;
    }

    /** Types the query and presses Enter, and waits for the results. */
    private static void search(SearchActivity activity, String query) {
        activity.binding.searchBox.setText(query);
        // Only the key-down event is sent, and it is enough to start the search.
        activity.binding.searchBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Results arrive in the background. searching goes false once they are in the adapter.
        StandIn.waitFor(() -> !activity.searching);
    }

    private static int[] marked(TextView title) {
        // The cast fails if the title was set without spans.
        Spanned text = (Spanned) title.getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Returns [start, end] of the single background span. It returns an empty array for zero
        // or several spans, so assertArrayEquals fails on any other count.
        return spans.length == 1 ? new int[]{text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])} : new int[0];
    }

    @Test
    public void findsPostsAndACategoryAndOpensEachKind() {
        SearchActivity activity = openSearch();
        search(activity, "News");
        // Two posts, then the category.
        assertEquals(3, activity.adapter.getItemCount());

        ((SearchResultsAdapter.PostViewHolder) ListScreens.row(activity.binding.resultsList, 0)).binding.card.performClick();
        // The post row starts PostActivity with the post id as a string extra.
        Intent post = ListScreens.started(activity);
        assertEquals("ir.almelix.mpapp.activities.PostActivity", post.getComponent().getClassName());
        assertEquals("12", post.getStringExtra("post_id"));

        ((SearchResultsAdapter.CategoryViewHolder) ListScreens.row(activity.binding.resultsList, 2)).binding.card.performClick();
        // The category row, after both posts, starts CategoriesActivity with the category id.
        Intent category = ListScreens.started(activity);
        assertEquals(CategoriesActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("cat_id"));
    }

    @Test
    public void theQueryIsMarkedInTheTitles() {
        SearchActivity activity = openSearch();
        search(activity, "News");
        // "City News of the day" and the category "News".
        assertArrayEquals(new int[]{5, 9}, marked(((SearchResultsAdapter.PostViewHolder) ListScreens.row(activity.binding.resultsList, 0)).binding.title));
        assertArrayEquals(new int[]{0, 4}, marked(((SearchResultsAdapter.CategoryViewHolder) ListScreens.row(activity.binding.resultsList, 2)).binding.title));
    }

    @Test
    public void anEmptyQueryIsNotSentAndNoResultsShowNothingFound() {
        SearchActivity activity = openSearch();
        // Tapping the search icon with the box still empty.
        activity.binding.searchIcon.performClick();
        // The message is a snackbar placed in messageContainer, so its text view is found by the
        // material library's id.
        StandIn.waitFor(() -> activity.binding.messageContainer.getChildCount() > 0);
        TextView message = activity.binding.messageContainer.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(rootConfig.getAppText().getFieldsCantBeEmpty(), message.getText().toString());
        assertFalse(server.received.contains("Post/search"));

        // A query with no matches shows the not-found layout and its config text.
        search(activity, "zebra");
        assertEquals(View.VISIBLE, activity.binding.notFoundLayout.getVisibility());
        assertEquals(rootConfig.getAppText().getNothingFound(), activity.binding.notFoundText.getText().toString());
    }
}
