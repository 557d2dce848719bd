/*
 * SearchResultAdapter.Listener that holds the post-list activity and an untyped item list; it
 * declares no methods of its own.
 */
package ir.almelix.mpapp.activities;

import app.adapters.SearchResultAdapter;

import java.util.List;

public final class PostListCallback2 implements SearchResultAdapter.Listener {

    public final PostListByTypeActivity activity;
    public final List items;

    public PostListCallback2(PostListByTypeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
