/*
 * Stops background music on a broadcast whose action is STOP_MUSIC_SERVICE_ACTION and ignores all
 * other actions. If a screen is registered, its players are stopped, a layout is hidden and the
 * service is unbound first; the service is then stopped either way.
 */
package ir.almelix.mpapp.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.services.BackgroundMusicService;

/**
 * Receiver that listens for notification dismissal events and stops music playback
 */
public class MusicNotificationDismissedReceiver extends BroadcastReceiver {

    /**
     * Static hook that is cast to PostActivity; when it is null, only the service is stopped.
     */
    public static PlaybackStopTarget activityTarget;

    public interface PlaybackStopTarget {}

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action != null && action.equals("STOP_MUSIC_SERVICE_ACTION")) {
            if (activityTarget != null) {
                PostActivity activity = (PostActivity) activityTarget;
                // Errors here are swallowed so that the unbind and the field reset below still
                // run.
                try {
                    for (int i = 0; i < activity.voicePlayers.size(); i++) {
                        activity.voicePlayers.get(i).stop();
                    }
                    activity.binding.linearLayout78.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }

                // The flag guards unbindService, which Android rejects for a connection that is
                // not bound.
                if (activity.isMusicServiceBound) {
                    activity.unbindService(activity.serviceConnection);
                }
                activity.isMusicServiceBound = false;
                activity.backgroundMusicService = null;
            }

            Intent stopIntent = new Intent(context, BackgroundMusicService.class);
            stopIntent.setAction("STOP_MUSIC_SERVICE_ACTION");
            context.stopService(stopIntent);
        }
    }
}
