/*
 * Click action that flips the video screen's requested orientation: portrait when isLandscape is
 * set, landscape otherwise.
 */
package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;

import listeners.ClickAction;

public final class VideoOrientationAction extends ClickAction {
public final VideoAparatStreamActivity activity;
public VideoOrientationAction(VideoAparatStreamActivity activity) {this.activity = activity;}
@Override
@SuppressLint("SourceLockedOrientationActivity")
public final void onClick() {
// Only the requested orientation changes here; this action does not update isLandscape itself.
if (activity.isLandscape) {
activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
} else {
activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
}
}
}
