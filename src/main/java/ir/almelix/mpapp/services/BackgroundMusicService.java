/*
 * Keeps one ExoPlayer at a time over a list of audio rows. onStartCommand parses the rows and
 * hands them to playList, and play builds a fresh player for the chosen row. The player's listener
 * reports readiness, moves on when a row ends and marks errors, while a main-thread ticker calls
 * reportProgress every second. The static isRunning and playingPostId let other code see, without
 * binding, whether the service lives and which post it holds. The bound screen sets callback and
 * drives play, pause and stop through the binder.
 */
package ir.almelix.mpapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.models.postitems.AudioVal;

/**
 * Plays the audio rows of a post in the background, one after the other. It is started with the
 * post's id ("post_id", int), its audio rows as a JSON array ("audio_list") and the row to play
 * ("current_index"), and bound by the post screen, which it tells what it plays through
 * {@link MusicServiceCallback}. While it plays it shows a notification; dismissing that
 * notification sends "STOP_MUSIC_SERVICE_ACTION" to MusicNotificationDismissedReceiver, which
 * stops it.
 */
public class BackgroundMusicService extends Service {

    /**
     * Set as the action of the notification's delete intent.
     */
    public static final String STOP_ACTION = "STOP_MUSIC_SERVICE_ACTION";
    public static final String CHANNEL_ID = "background_music";
    /**
     * A fixed id, so each startForeground call replaces the one notification instead of adding a
     * second.
     */
    public static final int NOTIFICATION_ID = 2024;

    /** True from the start command until the service is destroyed. */
    public static boolean isRunning = false;
    /** Id of the post whose audio rows the service holds. */
    public static int playingPostId = -1;

    /** The screen that follows the playback; null while none is bound. */
    public MusicServiceCallback callback;
    public ExoPlayer player;
    public List<AudioVal> playlist = new ArrayList<>();
    /**
     * Index into playlist of the loaded row; the listener's callbacks report it, and playNext
     * steps from it.
     */
    public int currentIndex = 0;
    /** The current row is loading and not playing yet. */
    public boolean preparing = false;
    /** Paused by the user; play() resumes it. */
    public boolean paused = false;

    /**
     * Hands out this very instance, so the bound screen calls its methods directly and assigns
     * callback.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Tied to the main looper, so the ticker's progress callbacks reach the screen on the thread
     * that draws it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms until play or stopMusic removes it; while paused it keeps
     * reporting the same position.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // The call does nothing while a row loads or no screen is bound, so the ticker can run
            // through loading.
            reportProgress();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * What the post screen is told: a row starts loading, a row plays or pauses, and where the
     * playing row is (seconds).
     */
    public interface MusicServiceCallback {
        void showStickyVoice(int currentIndex, String caption);

        void resetVoiceItemViews(int currentIndex);

        void setVoicePlayState(int currentIndex, boolean isPlaying);

        void onVoiceProgress(int currentIndex, int positionSeconds, int durationSeconds);
    }

    public class LocalBinder extends Binder {
        public BackgroundMusicService getService() {
            return BackgroundMusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Marked before the extras are parsed.
        isRunning = true;
        List<AudioVal> rows = new ArrayList<>();
        for (JsonElement row : JsonParser.parseString(intent.getStringExtra("audio_list")).getAsJsonArray()) {
            rows.add(AudioVal.fromJson(row.toString()));
        }
        // The post id falls back to -1 and the row to 0 when those extras are missing.
        playList(intent.getIntExtra("post_id", -1), rows, intent.getIntExtra("current_index", 0));
        // With START_NOT_STICKY the system does not recreate a killed service with a null intent,
        // which the parsing above could not handle.
        return START_NOT_STICKY;
    }

    /** Takes the audio rows of a post and plays the one at index. */
    public void playList(int postId, List<AudioVal> rows, int index) {
        playingPostId = postId;
        // A copy, so later changes to the caller's list cannot shift the indices used here.
        playlist = new ArrayList<>(rows);
        play(index, true);
    }

    /**
     * Plays the row at index from its start. The bound screen is told first (the sticky bar shows
     * the row's title and the row shows it is loading), and again once the row plays.
     */
    public void play(int index, boolean fromStart) {
        // Set first so the new player's listener reports this row's index.
        currentIndex = index;
        // The old player is released before a new one is built, so two rows never play at once.
        releasePlayer();
        // Makes the READY check below fire once per row; a later READY, for example after
        // buffering, finds preparing false and reports nothing.
        preparing = true;
        paused = false;
        // The index must lie in 0..size-1; otherwise get throws before anything is shown.
        AudioVal audio = playlist.get(index);
        if (callback != null) {
            callback.showStickyVoice(index, audio.getTitle());
            callback.resetVoiceItemViews(index);
        }
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && preparing) {
                    preparing = false;
                    if (callback != null) {
                        // Reports the real play-when-ready state, so a row paused while it was
                        // loading shows as paused once it is ready.
                        callback.setVoicePlayState(currentIndex, player.getPlayWhenReady());
                    }
                    reportProgress();
                } else if (state == Player.STATE_ENDED) {
                    playNext();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // A row that can't be played is left, its row back to the play icon.
                preparing = false;
                paused = true;
                if (callback != null) {
                    callback.setVoicePlayState(currentIndex, false);
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(Uri.parse(audio.getAudioUrl())));
        // Play-when-ready is set before prepare, so sound starts as soon as the row is ready
        // without another call.
        player.setPlayWhenReady(true);
        player.prepare();
        // Each new row puts the service in the foreground again, with the row's title in the
        // notification.
        showNotification(audio.getTitle());
        // Removing before posting keeps exactly one ticker chain running when play is called again
        // and again.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    public void playAt(int index) {
        play(index, true);
    }

    /** The next row, after the last the first. */
    public void playNext() {
        // This check also keeps the modulo below from dividing by zero.
        if (playlist.isEmpty()) {
            return;
        }
        // Wraps around; with four rows and currentIndex 3 this gives (3 + 1) % 4 = 0.
        play((currentIndex + 1) % playlist.size(), true);
    }

    /** Resumes a paused row. */
    public void play() {
        // Without a loaded row (before the first play or after stopMusic) there is nothing to
        // resume.
        if (player == null) {
            return;
        }
        paused = false;
        player.play();
        if (callback != null) {
            callback.setVoicePlayState(currentIndex, true);
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        if (player == null) {
            return;
        }
        paused = true;
        player.pause();
        if (callback != null) {
            callback.setVoicePlayState(currentIndex, false);
        }
    }

    public boolean isPlaying() {
        // True also while a row is loading, since play-when-ready is set at once; a user pause or
        // an error makes it false.
        return player != null && player.getPlayWhenReady() && !paused;
    }

    /** A row is loaded, playing or paused. */
    public boolean isActive() {
        // Stays true after a playback error, because the failed player is kept until the next play
        // or stopMusic.
        return player != null;
    }

    /** Stops the playback and takes the notification away; the service keeps its rows. */
    public void stopMusic() {
        // The screen is told only when a row was actually loaded.
        if (callback != null && player != null) {
            callback.setVoicePlayState(currentIndex, false);
        }
        releasePlayer();
        preparing = false;
        paused = false;
        handler.removeCallbacks(progressTicker);
        // Removes the notification and leaves the foreground state, but the service itself is not
        // stopped, so a bound screen can start another row.
        stopForeground(true);
    }

    public void stop() {
        stopMusic();
    }

    @Override
    public void onDestroy() {
        // The statics are cleared after the playback, so other code sees neither a running service
        // nor a post.
        stopMusic();
        isRunning = false;
        playingPostId = -1;
        super.onDestroy();
    }

    /** Tells the bound screen where the playing row is, once it is loaded. */
    private void reportProgress() {
        if (player != null && callback != null && !preparing) {
            // ExoPlayer reports a negative duration while it is unknown, and max clamps it to 0;
            // 125400 ms becomes 125 s by integer division.
            callback.onVoiceProgress(currentIndex, (int) (player.getCurrentPosition() / 1000),
                    (int) (Math.max(player.getDuration(), 0) / 1000));
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field is what makes play, pause, isActive and isPlaying see that nothing
            // is loaded.
            player = null;
        }
    }

    /** The notification of the playing row; its dismissal stops the music. */
    private void showNotification(String title) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later needs the channel; creating one that already exists changes
            // nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW));
        }
        Intent dismissed = new Intent(this, MusicNotificationDismissedReceiver.class).setAction(STOP_ACTION);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every row, and
        // newer Android versions require the mutability flag.
        PendingIntent onDismiss = PendingIntent.getBroadcast(this, 0, dismissed,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setDeleteIntent(onDismiss)
                .setOngoing(false)
                .build();
        // This posts the notification and keeps the process in the foreground while the audio
        // plays.
        startForeground(NOTIFICATION_ID, notification);
    }
}
