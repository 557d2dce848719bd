/*
 * Opens the post after the current one in the activity's list and then finishes the current
 * PostActivity; past the end of the list it shows a "no post found" snackbar instead.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;

import listeners.ClickAction;

public final class NextPostAction extends ClickAction {
    public final PostActivity activity;

    public NextPostAction(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick() {
        int nextIndex = activity.currentIndex + 1;
        // Example: with 5 items and currentIndex 4, nextIndex is 5 and fails the bound check, so
        // the snackbar is shown.
        if (nextIndex < 0 || nextIndex >= activity.items.size()) {
            AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.coordinatorLayout74, "no post found");
        } else {
            Post nextPost = (Post) activity.items.get(nextIndex);
            // The whole list is serialized and passed along, so the opened post can move on in the
            // same way.
            AppUtil.openPost(activity.hostActivity, activity.rootConfig, activity.userSession, activity.binding.coordinatorLayout74, nextPost, 1, AppUtil.serializePosts(activity.items));
            activity.finish();
        }
    }
}
