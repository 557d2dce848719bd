/*
 * Connects VoicePlayer's seek callback to the ExoPlayer of the same row.
 */
package ir.almelix.mpapp.activities;

import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

/**
 * Moves a home audio row's player to the second the user released the seek bar at.
 */
public final class AudioSeekChangeCallback implements VoicePlayer.SeekListener {
    public final SimpleExoPlayer player;

    public AudioSeekChangeCallback(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onSeek(int position, int seconds) {
        // Converts seconds to milliseconds as a long, so 90 becomes 90000.
        player.seekTo(seconds * 1000L);
    }
}
