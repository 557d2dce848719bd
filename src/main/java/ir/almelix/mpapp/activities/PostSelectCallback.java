/*
 * Opens the post before the current one in the screen's list and closes this screen. When there is
 * no earlier post, it shows a "no post found" snackbar instead.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

import listeners.ClickAction;

public final class PostSelectCallback extends ClickAction {
public final PostActivity activity;
public PostSelectCallback(PostActivity activity) {this.activity = activity;}
@Override
public final void onClick() {
int index = activity.currentIndex;
index--;
// Example: currentIndex 0 gives index -1, which fails the bounds check and shows the snackbar.
if (index >= 0 && index < activity.items.size()) {
Post newPost = (Post) activity.items.get(index);
AppUtil.openPost(activity.hostActivity, activity.rootConfig, activity.userSession,
activity.binding.coordinatorLayout74, newPost, 1, AppUtil.serializePosts(activity.items));
activity.finish();
} else {
AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.coordinatorLayout74, "no post found");
}
}
}
