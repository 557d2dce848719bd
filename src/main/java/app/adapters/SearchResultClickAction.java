/*
 * Opens the post behind a clicked search result. It reads the item listener from the adapter that
 * owns the holder and treats it as a SearchListener, taking the post list and the owning
 * SearchActivity from it. It then calls AppUtil.openPost with that activity's config, session and
 * root layout.
 */
package app.adapters;

import listeners.ClickAction;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.SearchListener;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

public final class SearchResultClickAction extends ClickAction {
    public final SearchResultsAdapter.PostViewHolder owner;
    public final int position;

    public SearchResultClickAction(
            final SearchResultsAdapter.PostViewHolder owner,
            final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick() {
        final SearchResultsAdapter.ItemClickListener listener = owner.outer.listener;

        // If no listener has been set on the adapter, the click does nothing.
        if (listener != null) {
            // The cast needs the listener to be a SearchListener; any other ItemClickListener
            // throws ClassCastException here.
            final SearchListener searchListener = (SearchListener) listener;
            final SearchActivity searchActivity = searchListener.outer.activity;
            // position indexes the listener's posts list, so it must be valid for that list when
            // the click arrives.
            AppUtil.openPost(
                    searchActivity.activity,
                    searchActivity.rootConfig,
                    searchActivity.sessionManager,
                    searchActivity.binding.rootLayout,
                    (Post) searchListener.posts.get(position),
                    0,
                    ""
            );
        }
    }
}
