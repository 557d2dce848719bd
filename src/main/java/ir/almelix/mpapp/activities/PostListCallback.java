package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

/**
 * Gets the posts loaded for one type and hands them, or the error, to PostListByTypeActivity's
 * static helpers along with the stored type. Results that arrive after activity.activity has been
 * destroyed are dropped.
 */
public final class PostListCallback implements OnlineDAO.PostListCallback {
    public final PostListByTypeActivity activity;
    public final String type;

    public PostListCallback(PostListByTypeActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSuccess(List<Post> posts) {

        // The load finishes asynchronously, so rendering is skipped once the activity is
        // destroyed.
        if (!activity.activity.isDestroyed()) {

            PostListByTypeActivity.renderPosts(
                    activity,
                    posts,
                    type
            );

        }
    }

    @Override
    public final void onError(SimpleError simpleError) {

        if (!activity.activity.isDestroyed()) {

            PostListByTypeActivity.showError(
                    activity,
                    simpleError
            );

        }
    }
}
