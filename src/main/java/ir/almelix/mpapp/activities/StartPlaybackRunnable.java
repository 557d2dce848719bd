/*
 * A Runnable that holds the tapped row's index and the post's audio rows, queued on the post
 * screen.
 */
package ir.almelix.mpapp.activities;

import java.util.ArrayList;

/**
 * Runs shortly after the post screen binds to a music service that was already running (for
 * another post, or for this one from an earlier screen): hands the service this post's audio rows
 * and plays the tapped one. If the connection hasn't come yet, nothing plays.
 */
public final class StartPlaybackRunnable implements Runnable {
    public final int index;
    public final PostActivity activity;
    public final ArrayList audioVals;

    public StartPlaybackRunnable(int index, PostActivity activity, ArrayList audioVals) {
        this.index = index;
        this.activity = activity;
        this.audioVals = audioVals;
    }

    @Override
    public void run() {
        // Both the bound flag and a non-null service are required. If either is missing the task
        // does nothing, and nothing retries it.
        if (activity.isMusicServiceBound && activity.backgroundMusicService != null) {
            activity.backgroundMusicService.playList(activity.postId, audioVals, index);
        }
    }
}
