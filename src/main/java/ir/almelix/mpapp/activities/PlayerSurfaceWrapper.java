/*
 * Responds to each video-size report by setting the wrapped view's width and height back to match
 * its parent. The view's box therefore never takes the video's own dimensions.
 */
package ir.almelix.mpapp.activities;

import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Keeps a video's player view filling the screen while it is shown fullscreen, whatever size the
 * video reports.
 */
public final class PlayerSurfaceWrapper implements Player.Listener {
    public final StyledPlayerView playerView;

    public PlayerSurfaceWrapper(StyledPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The existing params object is changed in place and set back, so its margins and other
        // fields stay as they were. The view must already sit in a parent, because getLayoutParams
        // returns null for a view that has none.
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(layoutParams);
        playerView.requestLayout();
    }
}
