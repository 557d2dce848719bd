/*
 * Advances the post's background audio through the service's playNext, under the same conditions
 * as going back: more than one voice player, a bound service and an existing player.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.services.BackgroundMusicService;

public final class PostSkipAction extends listeners.ClickAction {

    public final PostActivity activity;

    public PostSkipAction(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick() {
        PostActivity postActiv = this.activity;
        if (postActiv.voicePlayers.size() > 1) {
            if (postActiv.isMusicServiceBound) {
                BackgroundMusicService mds = postActiv.backgroundMusicService;
                if (mds.player != null) {
                    mds.playNext();
                    // The rows are reset from the service's index after playNext has changed it.
                    PostActivity.resetVoicePlayers(postActiv, postActiv.backgroundMusicService.currentIndex, true);
                }
            }
            // Scrolling to the playing item depends only on the trimmed config flag being "1".
            if (postActiv.appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                PostActivity.scrollToPlayingVoice(postActiv);
            }
        }
    }
}
