/*
 * Toggles whether the current post is a favorite. A logged-out user gets a login dialog, and
 * PostDialogCallback receives the answer. For a logged-in user the control is disabled and its
 * icon is replaced by a spinner. The post is then removed from favorites when getIsUserFav() is 1,
 * or added otherwise, with PostFavoriteCallback or FavoriteCallback receiving the reply.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.DialogHelper;

import listeners.ClickAction;

public final class PostFavoriteClick extends ClickAction {
public final PostActivity activity;
public final LinearLayout container;
public final IconicsImageView iconView;
public final AVLoadingIndicatorView loadingIndicator;
public final TextView textView;
public PostFavoriteClick(PostActivity activity, LinearLayout container, IconicsImageView iconView, AVLoadingIndicatorView loadingIndicator, TextView textView) {
this.activity = activity;
this.container = container;
this.iconView = iconView;
this.loadingIndicator = loadingIndicator;
this.textView = textView;
}
@Override
public final void onClick() {
if (!activity.userSession.isLoggedIn()) {
new DialogHelper(activity.binding.coordinatorLayout74, activity.hostActivity, activity.userSession, activity.rootConfig)
.show(true, activity.appText.getError(),
activity.appText.getYouNeedLoginToAccessThis(),
activity.appText.getLogin(), activity.appText.getCancel(), "", new PostDialogCallback(this));
} else {
// Disabling the container first stops further taps from sending a second request while this one is
// pending.
container.setEnabled(false);
iconView.setVisibility(View.GONE);
loadingIndicator.setVisibility(View.VISIBLE);
// Any value other than 1, such as 0, is treated as not yet a favorite.
if (activity.post.getIsUserFav() == 1) {
activity.onlineDao.removePostFromFav(activity.userSession.getUserId(), "post", String.valueOf(activity.postId), new PostFavoriteCallback(this));
} else {
activity.onlineDao.addPostToFav(activity.userSession.getUserId(), "post", String.valueOf(activity.postId), new FavoriteCallback(this));
}
}
}
}
