/*
 * Holds what a tap on a search result needs: the callback of the search that produced the results
 * and the two result lists, kept as raw Lists in the order they were passed.
 */
package ir.almelix.mpapp.activities;

import app.adapters.SearchResultsAdapter;

import java.util.List;

/**
 * The search results' listener: the search it came from (its activity) and the posts and
 * categories listed, which the tapped row is taken from.
 */
public final class SearchListener implements SearchResultsAdapter.ItemClickListener {
    public final SearchResultsCallback outer;
    public final List posts;
    public final List categories;

    public SearchListener(SearchResultsCallback outer, List posts, List categories) {
        this.outer = outer;
        this.posts = posts;
        this.categories = categories;
    }
}
