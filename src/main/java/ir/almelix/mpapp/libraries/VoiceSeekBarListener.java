/*
 * Reports a seek only when the user releases the seek bar, passing the player's position and the
 * bar's final progress to seekListener; changes while dragging are ignored, and a null listener
 * drops the seek.
 */
package ir.almelix.mpapp.libraries;

import android.widget.SeekBar;

public final class VoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final VoicePlayer player;

    public VoiceSeekBarListener(VoicePlayer player)
    {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        VoicePlayer player = this.player;
        if (player.seekListener != null)
            player.seekListener.onSeek(player.position, seekBar.getProgress());
    }
}
