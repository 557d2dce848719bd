/*
 * Handles a play/pause press on one voice player in MainActivity and makes that player the only
 * active media. It records its index as playingIndex, pauses every video player, and stops every
 * other voice player. It then restarts, pauses or starts its own player. index is this player's
 * position in the activity's players list.
 */
package ir.almelix.mpapp.activities;

import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

public final class MainVoiceSwitchListener
implements VoicePlayer.PlayPauseListener {
    public final MainActivity activity;
    public final int index;
    public final SimpleExoPlayer player;

    public MainVoiceSwitchListener(MainActivity mainActivity, int index, SimpleExoPlayer player) {
        this.activity = mainActivity;
        this.index = index;
        this.player = player;
    }

    @Override
    public final void onPlayPause(int position) {
        MainActivity mainActivity = this.activity;
        mainActivity.playingIndex = this.index;
        for (int i = 0; i < mainActivity.videoPlayers.size(); ++i) {
            mainActivity.videoPlayers.get(i).pause();
        }
        // Resets lastVideoIndex to -1, because every video player was just paused.
        mainActivity.lastVideoIndex = -1;
        // Every voice player except the one at playingIndex is told not to play when ready.
        int playingIndex = mainActivity.playingIndex;
        for (int i = 0; i < mainActivity.players.size(); ++i) {
            if (i == playingIndex) continue;
            mainActivity.players.get(i).setPlayWhenReady(false);
        }
        // When playingIndex2 is set, the player restarts from the beginning whatever its current
        // state, and playVoicePlayer receives false.
        if (mainActivity.playingIndex2) {
            MainActivity.playVoicePlayer(mainActivity, position, false);
            this.player.seekTo(0L);
            this.player.setPlayWhenReady(true);
            return;
        }
        // Otherwise a playing player is paused, with true passed to playVoicePlayer; a stopped
        // player is started with false.
        if (this.player.isPlaying()) {
            MainActivity.playVoicePlayer(mainActivity, position, true);
            this.player.setPlayWhenReady(false);
            return;
        }
        MainActivity.playVoicePlayer(mainActivity, position, false);
        this.player.setPlayWhenReady(true);
    }
}
