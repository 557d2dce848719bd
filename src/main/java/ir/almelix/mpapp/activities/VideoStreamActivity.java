/*
 * Plays one stream with ExoPlayer. onCreate builds the player, gives it the media item from extra
 * "url", attaches it to the StyledPlayerView, and prepares it with play-when-ready on. The player
 * lives as long as the screen: onPause pauses it and onDestroy releases it.
 */
package ir.almelix.mpapp.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Plays the video at extra "url" full screen, with the player's controls; the rotate icon turns
 * the screen between portrait and landscape.
 */
public class VideoStreamActivity extends AppCompatActivity {

    public static int defaultFlag;

    public StyledPlayerView playerView;
    public IconicsImageView closeIcon;
    public IconicsImageView rotateIcon;
    public ExoPlayer player;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uri.parse below throws on null, so the extra must be present.
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_video_stream);
        playerView = findViewById(R.id.player_view);
        closeIcon = findViewById(R.id.close_icon);
        rotateIcon = findViewById(R.id.rotate_icon);

        player = new ExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        // Playback starts on its own once preparation has finished.
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.prepare();
        closeIcon.setOnClickListener(view -> finish());
        rotateIcon.setOnClickListener(new VideoOrientationToggleListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing resumes playback on return; the user restarts it from the player's controls.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player can't be used again; the screen holds it only until here.
        player.release();
    }
}
