package app.adapters;

import app.categories.ui.CategoriesFragment;
import app.categories.ui.CategoryPostsCallback.PostsItemClickListener;
import listeners.ClickAction;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

/** Click listener for a post card in the mixed list. Opens the clicked post. */
public final class PostClickListener extends ClickAction {
  public final MixedListAdapter.PostViewHolder holder;
  public final Post post;

  public PostClickListener(MixedListAdapter.PostViewHolder holder, Post post) {
    this.holder = holder;
    this.post = post;
  }

  @Override
  public void onClick() {
    // Clicks do nothing while the adapter has no listener.
    if (holder.adapter.listener != null) {
      PostsItemClickListener listener = (PostsItemClickListener) holder.adapter.listener;
      // Next/previous navigation is only offered for lists of at most 100 posts
      int enableArrows = listener.posts.size() > 100 ? 0 : 1;
      CategoriesFragment frag = listener.callback.fragment;
      // A config value of "0" turns the arrows off whatever the list size. For example, 150 posts
      // also give 0.
      int jumpArrows = frag.appConfig.getJumpToNextPrevious().equals("0") ? 0 : enableArrows;
      // All ids in the list are passed along so the opened post can move to its neighbours.
      AppUtil.openPost(
          frag.activity,
          frag.rootConfig,
          frag.configStore,
          frag.binding.container,
          post,
          jumpArrows,
          AppUtil.serializePosts(listener.posts));
    }
  }
}
