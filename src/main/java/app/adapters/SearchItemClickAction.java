package app.adapters;

import ir.almelix.mpapp.activities.PostListCallback2;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

import listeners.ClickAction;

public final class SearchItemClickAction extends ClickAction {
    public final SearchResultAdapter.SearchViewHolder holder;
    public final int position;

    public SearchItemClickAction(SearchResultAdapter.SearchViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Does nothing without a listener. The listener must be a PostListCallback2. The post
     * opened comes from that listener's items list, so it must stay in the same order as the
     * adapter's list.
     */
    @Override
    public void onClick() {
        final SearchResultAdapter adapter = holder.outer;

        SearchResultAdapter.Listener listener = adapter.listener;
        if (listener != null) {
            PostListCallback2 postList = (PostListCallback2) listener;
            AppUtil.openPost(postList.activity.activity,
                    postList.activity.rootConfig,
                    postList.activity.sessionManager,postList.activity.binding.rootLayout,
                    (Post) postList.items.get(position), 0, "");

        }


    }
}
