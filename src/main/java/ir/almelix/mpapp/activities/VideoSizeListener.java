/*
 * Player listener for one video in MainActivity's list, identified by its index. It pauses the
 * video the first time it becomes ready, makes it the only playing video when playback starts, and
 * resizes its player view and card to the video's aspect ratio.
 */
package ir.almelix.mpapp.activities;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.postitems.VideoVal;

public final class VideoSizeListener implements Player.Listener {

    public final MainActivity activity;
    public final VideoVal video;
    public final StyledPlayerView playerView;
    public final CardView cardView;
    public final ExoPlayer player;
    public final int index;
    /**
     * Set on the first READY state, so the automatic pause happens once per listener and not again
     * after later buffering.
     */
    private boolean initialReadyHandled;

    public VideoSizeListener(MainActivity inst, VideoVal video, StyledPlayerView playerView, CardView cardView, ExoPlayer playerControl, int index) {
        this.activity = inst;
        this.video = video;
        this.playerView = playerView;
        this.cardView = cardView;
        this.player = playerControl;
        this.index = index;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !this.initialReadyHandled) {
            this.initialReadyHandled = true;
            // Keeps the video from playing on its own once it has loaded.
            this.player.pause();
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When it is ready with play requested, this player becomes the last video and every
        // other player is paused.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            MainActivity mainActivity = this.activity;
            mainActivity.lastVideoIndex = this.index;
            mainActivity.stopAllPlayers();
            // The index is read back after stopAllPlayers, so the loop skips whatever index is
            // stored at that point.
            int videoIndex = mainActivity.lastVideoIndex;
            // Pause every other video player so only the current one plays.
            for (int i = 0; i < this.activity.videoPlayers.size(); i++) {
                if (i != videoIndex) {
                    this.activity.videoPlayers.get(i).pause();
                }
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int w = videoSize.width;
        if (w > 0) {
            int h = videoSize.height;
            if (h > 0) {
                // Horizontal margin on both sides, in pixels.
                int m = AppUtil.parseDpToPx(this.video.getMargin()) * 2;
                int r = this.activity.context.getResources().getDisplayMetrics().widthPixels;
                // The height is the width left after margins times height over width. A 1280x720
                // video on a 1080 px screen with 48 px of margins gives 1032 * 0.5625 = 580 px.
                int hM = (int) ((r - m) * ((float) h / w));
                // The height is never less than 190 dp, however wide the video.
                hM = Math.max(hM, AppUtil.dpToPx(190));

                ViewGroup.LayoutParams params = this.playerView.getLayoutParams();
                ViewGroup.LayoutParams cardParams = this.cardView.getLayoutParams();
                // -1 is MATCH_PARENT, so both views fill their parent's width and share the
                // computed height.
                params.width = -1;
                params.height = hM;
                cardParams.width = -1;
                cardParams.height = hM;

                this.playerView.setLayoutParams(params);
                this.cardView.setLayoutParams(cardParams);

                this.playerView.requestLayout();
                this.playerView.invalidate();
            }
        }
    }
}
