/*
 * Toggles the video screen's orientation on click: a portrait configuration requests landscape,
 * and any other value requests portrait. Because it reads the live configuration, a square or
 * undefined orientation also leads to a portrait request.
 */
package ir.almelix.mpapp.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

public final class VideoOrientationToggleListener implements View.OnClickListener {
    public final VideoStreamActivity activity;

    public VideoOrientationToggleListener(VideoStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = VideoStreamActivity.defaultFlag;
        VideoStreamActivity videoStreamActivity = this.activity;
        if (videoStreamActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoStreamActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            videoStreamActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
