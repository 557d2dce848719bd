/*
 * Toggles playback of the background music service from PostActivity. A playing service is paused.
 * Otherwise all of the post's other players are paused first, so only the music plays, and then
 * the service starts. If the service isn't bound or has no player, a snackbar is shown instead.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.services.BackgroundMusicService;
import listeners.ClickAction;

public final class PostPlayToggleAction
extends ClickAction {
    public final PostActivity activity;

    public PostPlayToggleAction(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick() {
        PostActivity postActivity = this.activity;
        // Both checks must pass to reach the service. Either failure falls through to the
        // snackbar.
        if (postActivity.isMusicServiceBound) {
            BackgroundMusicService service = postActivity.backgroundMusicService;
            if (service.player != null) {
                if (service.isPlaying()) {
                    postActivity.backgroundMusicService.pause();
                    return;
                }
                postActivity.pauseAllPlayers();
                postActivity.backgroundMusicService.play();
                return;
            }
        }
        AppUtil.showSnackbar(postActivity.appConfig, postActivity.hostActivity, postActivity.binding.coordinatorLayout74, "Current Playing VoicePlayer is NULL");
    }
}
