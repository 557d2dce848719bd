/*
 * Forwards play/pause taps to the player's playPauseListener together with the player's position;
 * a null listener makes the tap a no-op.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener
{
    public final VoicePlayer player;

    public PlayClickListener(VoicePlayer player)
    {
        this.player = player;
    }

    @Override
    public void onClick(View v)
    {
        VoicePlayer player = this.player;
        if (player.playPauseListener != null)
            player.playPauseListener.onPlayPause(player.position);
    }
}
