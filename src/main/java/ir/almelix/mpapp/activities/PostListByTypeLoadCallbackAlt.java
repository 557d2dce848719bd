/*
 * Takes a post-list result for a PostListByTypeActivity and hands it to the activity's static
 * showError or renderPosts, passing on the list type given at construction. Results that arrive
 * after the activity is destroyed are dropped.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class PostListByTypeLoadCallbackAlt implements OnlineDAO.PostListCallback {

    public final PostListByTypeActivity listActivity;
    /**
     * Passed unchanged to renderPosts with each successful list.
     */
    public final String listType;

    public PostListByTypeLoadCallbackAlt(PostListByTypeActivity listActivity, String listType) {
        this.listActivity = listActivity;
        this.listType = listType;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        if (!this.listActivity.activity.isDestroyed()) {
            PostListByTypeActivity.showError(this.listActivity, simpleError);
        }
    }

    @Override
    public final void onSuccess(List<Post> list) {
        if (!this.listActivity.activity.isDestroyed()) {
            PostListByTypeActivity.renderPosts(this.listActivity, list, listType);
        }
    }
}
