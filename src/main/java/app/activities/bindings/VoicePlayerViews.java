/*
 * Stores the eight views of one audio post player in final fields, as the constructor receives
 * them. There is no root field, so the caller keeps the row's root itself.
 */
package app.activities.bindings;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of one post_item_audio player.
 */
public final class VoicePlayerViews {

    public final TextView caption;
    public final CardView card;
    public final LinearLayout emphasisLayout;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView playPause;
    public final TextView totalTime;
    /**
     * A plain SeekBar. This class sets no range or listener on it, so those come from the layout
     * or the caller.
     */
    public final SeekBar voiceSeek;
    public final TextView warn;

    public VoicePlayerViews(
            TextView caption,
            CardView card,
            LinearLayout emphasisLayout,
            AVLoadingIndicatorView loading,
            IconicsImageView playPause,
            TextView totalTime,
            SeekBar voiceSeek,
            TextView warn
    ) {
        this.caption = caption;
        this.card = card;
        this.emphasisLayout = emphasisLayout;
        this.loading = loading;
        this.playPause = playPause;
        this.totalTime = totalTime;
        this.voiceSeek = voiceSeek;
        this.warn = warn;
    }

}
