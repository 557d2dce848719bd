package app.adapters;

import ir.almelix.mpapp.activities.SearchActivityListener;
import ir.almelix.mpapp.libraries.AppUtil;

import listeners.ClickAction;

public final class SearchItemClickAction extends ClickAction {
    public final SearchResultAdapter.SearchViewHolder holder;
    public final int position;

    public SearchItemClickAction(SearchResultAdapter.SearchViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Does nothing without a listener. The listener must be a SearchActivityListener. The post
     * opened comes from that listener's posts list, so it must stay in the same order as the
     * adapter's list.
     */
    @Override
    public void onClick() {
        final SearchResultAdapter adapter = holder.outer;

        SearchResultAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            SearchActivityListener searchActivityListener = (SearchActivityListener) listener;
            AppUtil.openPost(searchActivityListener.outer.searchActivity.activity,
                    searchActivityListener.outer.searchActivity.rootConfig,
                    searchActivityListener.outer.searchActivity.sessionManager,searchActivityListener.outer.searchActivity.binding.rootLayout,
                    searchActivityListener.posts.get(position), 0, "");

        }


    }
}
