/*
 * Player listener attached to one home audio row. It shares the MainActivity's playingIndex and
 * playingIndex2 with the rest of the home player code and switches that row's play, pause and
 * loading views.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import com.google.android.exoplayer2.Player;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Follows a home audio row's player: the loading indicator while it buffers, and the play icon
 * once it has ended, when the next tap starts it again from the beginning (playingIndex2).
 */
public final class AudioPlayerListener implements Player.Listener {
    public final MainActivity activity;
    public final int index;
    public final VoicePlayer voicePlayer;

    public AudioPlayerListener(MainActivity activity, int index, VoicePlayer voicePlayer) {
        this.activity = activity;
        this.index = index;
        this.voicePlayer = voicePlayer;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Buffering swaps the play/pause button for the loader only when the activity's
        // playingIndex equals this row's index.
        if (state == Player.STATE_BUFFERING && activity.playingIndex == index) {
            voicePlayer.views.playPause.setVisibility(View.GONE);
            voicePlayer.views.loading.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_ENDED) {
            activity.playingIndex2 = true;
            voicePlayer.views.loading.setVisibility(View.GONE);
            voicePlayer.views.playPause.setVisibility(View.VISIBLE);
            voicePlayer.showPlayIcon();
        }
    }
}
