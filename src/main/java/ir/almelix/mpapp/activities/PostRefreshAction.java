/*
 * Click action that calls the static PostActivity.showRewardedVideo with the post screen it was
 * built for.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PostRefreshAction extends ClickAction {
public final PostActivity activity;
public PostRefreshAction(PostActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
PostActivity.showRewardedVideo(activity);
}
}
