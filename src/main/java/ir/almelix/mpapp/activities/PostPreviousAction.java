/*
 * Moves the post's background audio back one track when the post has more than one voice player
 * and the music service is bound with a player. It then resets the voice player rows to the
 * service's current index and, when the config flag is "1", scrolls to the playing item.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.services.BackgroundMusicService;

public final class PostPreviousAction extends listeners.ClickAction {

    public final PostActivity activity;

    public PostPreviousAction(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onClick() {
        PostActivity postActiv = this.activity;
        if (postActiv.voicePlayers.size() > 1) {
            if (postActiv.isMusicServiceBound) {
                BackgroundMusicService mds = postActiv.backgroundMusicService;
                if (mds.player != null) {
                    int currentPlayerIndex = mds.currentIndex;
                    // Step back one track, wrapping around to the last one.
                    if (currentPlayerIndex > 0) {
                        mds.currentIndex = currentPlayerIndex - 1;
                        mds.play(mds.currentIndex,  true);
                    } else {
                        // From index 0 with a playlist of 3 tracks, the index becomes 2.
                        mds.currentIndex = mds.playlist.size() - 1;
                        mds.play(mds.currentIndex, true);
                    }
                    PostActivity.resetVoicePlayers(postActiv, postActiv.backgroundMusicService.currentIndex, true);
                }
            }
            // The scroll still runs when the service is unbound or has no player.
            if (postActiv.appConfig.getAudioPlayerSkipsOptionJumpToPos().trim().equals("1")) {
                PostActivity.scrollToPlayingVoice(postActiv);
            }
        }
    }
}
