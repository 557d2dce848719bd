/*
 * On click, stops the post's background music if it is playing and hides linearLayout78.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import listeners.ClickAction;

public final class ClearPostAction extends ClickAction {

    public final PostActivity activity;

    public ClearPostAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Checked first so that stop() is only called on a service that reports itself active.
        if (activity.backgroundMusicService.isActive()) {
            activity.backgroundMusicService.stop();
        }

        activity.binding.linearLayout78.setVisibility(View.GONE);
    }
}
