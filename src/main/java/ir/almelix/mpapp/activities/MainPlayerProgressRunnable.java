/*
 * Once-a-second tick that refreshes the voice row of whichever player is playing. When
 * playingIndex points to a player that is playing, it enables the seek bar and swaps the loading
 * view for the play/pause control. It also shows the pause icon, sets the seek bar's progress and
 * max in seconds, and writes "elapsed    total" time text. In every case it then reposts itself on
 * the activity handler after 1000 ms, so polling goes on even while nothing plays.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;

import strings.StringJoinUtil;

public final class MainPlayerProgressRunnable implements Runnable {
public final MainActivity activity;
public MainPlayerProgressRunnable(MainActivity activity) {
this.activity = activity;
}
@Override
public final void run() {
if (activity.playingIndex != -1 && activity.players.get(activity.playingIndex) != null && activity.players.get(activity.playingIndex).isPlaying()) {
activity.playingIndex2 = false;
int current = 0;
// If reading the position throws, the elapsed time stays 0.
try {current = (int) activity.players.get(activity.playingIndex).getCurrentPosition() / 1000;} catch (Exception exception) {}
if (!activity.voicePlayers.get(activity.playingIndex).views.voiceSeek.isEnabled()) {activity.voicePlayers.get(activity.playingIndex).views.voiceSeek.setEnabled(true);}
if (activity.voicePlayers.get(activity.playingIndex).views.loading.getVisibility() == View.VISIBLE) {
activity.voicePlayers.get(activity.playingIndex).views.loading.setVisibility(View.GONE);
activity.voicePlayers.get(activity.playingIndex).views.playPause.setVisibility(View.VISIBLE);
}
activity.voicePlayers.get(activity.playingIndex).showPauseIcon();
activity.voicePlayers.get(activity.playingIndex).views.voiceSeek.setProgress(current);
int duration = (int) activity.players.get(activity.playingIndex).getDuration() / 1000;
activity.voicePlayers.get(activity.playingIndex).views.voiceSeek.setMax(duration);
// Example: a duration of 185000 ms gives 185 s, so minutes 3 and remaining seconds 5. Each part is
// passed through AppUtil.padZero before the parts are joined with a colon.
int minutes = duration / 60;
int remainingSeconds = duration % 60;
int minutes2 = current / 60;
int remainingSeconds2 = current % 60;
String s1 = AppUtil.padZero(minutes);
String s2 = AppUtil.padZero(remainingSeconds);
String s3 = AppUtil.padZero(minutes2);
String s4 = AppUtil.padZero(remainingSeconds2);
String durationText = StringJoinUtil.join(s1, ":", s2);
String progressText = StringJoinUtil.join(s3, ":", s4);
String text = progressText + "    " + durationText;
activity.voicePlayers.get(activity.playingIndex).views.totalTime.setText(text);
}
activity.handler.postDelayed(this, 1000);
}
}
