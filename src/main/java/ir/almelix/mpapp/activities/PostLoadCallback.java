/*
 * Handles the reply to a single post request for PostActivity. On success it stores the post,
 * caches its JSON under the requested postId, binds the background, title and access state, and
 * hides linearLayout41. On error it shows linearLayout41 and an error dialog whose confirm button
 * closes the activity. Both paths return early if the host activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;

import java.util.ArrayList;

public final class PostLoadCallback implements OnlineDAO.PostCallback {
    public final PostActivity activity;
    public final int postId;

    public PostLoadCallback(PostActivity activity, int postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onError(SimpleError error) {
        PostActivity activity = this.activity;
        if (activity.hostActivity.isDestroyed()) return;
        activity.binding.linearLayout41.setVisibility(View.VISIBLE);
        // Error code 26404 replaces the server message with the app's post-not-found text; any
        // other code shows the server message as is.
        String errorMessage = error.getErrorCode().intValue() == 26404 ? activity.appText.getPostNotFound404Error() : error.getErrorMessage();
        SessionManager session = activity.userSession;
        RootConfig rootConfig = activity.rootConfig;
        CoordinatorLayout coordinator = activity.binding.coordinatorLayout74;
        // Only the confirm button acts, by finishing the activity; dismiss and cancel leave the
        // user on the screen.
        new DialogHelper(coordinator, activity.hostActivity, session, rootConfig).show(false, activity.appText.getError(), errorMessage, activity.appText.getOk(), "", "", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                PostLoadCallback.this.activity.finish();
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onSuccess(Post post) {
        PostActivity activity = this.activity;
        if (activity.hostActivity.isDestroyed()) return;
        activity.post = post;
        // The post is cached before binding, keyed by the id the request was made with.
        activity.userSession.cachePost(this.postId, activity.post.toJson());
        activity.bindBackground(activity.post);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(activity.post.getTitle());
        activity.binding.textView4.setText(titles.get(activity.GetPositionById(activity.onlineDao.apiClient.retrofit)));
        // setSelected(true) is what lets a marquee-ellipsized TextView start scrolling.
        activity.binding.textView4.setSelected(true);
        activity.binding.linearLayout41.setVisibility(View.GONE);
        activity.bindAccessState();
    }
}
