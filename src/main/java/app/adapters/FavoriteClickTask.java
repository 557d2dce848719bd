/*
 * Opens the post behind a tapped row. It reaches the hosting FavoriteActivity through the
 * adapter's listener and passes that post, with the activity's config, session and root view, to
 * AppUtil.openPost.
 */
package app.adapters;

import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.FavoriteActivityListener;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

import listeners.ClickAction;

public final class FavoriteClickTask extends ClickAction {

    public final PostAdapter.PostViewHolder holder;
    public final int position;

    public FavoriteClickTask(PostAdapter.PostViewHolder PostViewHolder, int productID) {
        this.holder = PostViewHolder;
        this.position = productID;
    }

    @Override
    public final void onClick() {
        PostAdapter.PostActionListener listener = holder.owner.listener;
        if (listener != null) {
            // This cast throws ClassCastException if the listener is any other type. With no
            // listener set, the tap does nothing.
            FavoriteActivityListener FavoriteActivityListener = (FavoriteActivityListener) listener;
            FavoriteActivity FavoriteActivity = FavoriteActivityListener.owner.activity;
            // position picks the post from the listener's own posts list, so that list must be in
            // the same order as the rows on screen.
            AppUtil.openPost(FavoriteActivity.activity, FavoriteActivity.rootConfig, FavoriteActivity.session, FavoriteActivity.views.root, (Post) FavoriteActivityListener.posts.get(position), 0, "");
        }
    }
}
