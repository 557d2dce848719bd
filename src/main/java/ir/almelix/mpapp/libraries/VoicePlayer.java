/*
 * Shows one audio item in a post as a compound view. Each constructor inflates its layout and
 * collects the child views into a VoicePlayerViews bundle, so views is ready before anything else
 * runs. bind then styles those views from an AudioVal and the AppConfig, resets the player to
 * idle, and attaches the play-button and seek-bar listeners, so it must run before either control
 * reacts. Callers change the button icon through showPauseIcon, showPlayIcon and stop, and
 * register a PlayPauseListener and a SeekListener through the two setters.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.activities.bindings.VoicePlayerViews;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;

import views.ViewFinder;

public class VoicePlayer extends LinearLayout {

    public AppCompatActivity activity;
    public VoicePlayerViews views;
    /**
     * Set by bind and passed to the colour resolvers so dark-theme colours are chosen.
     */
    public boolean dark;
    public AudioVal audio;
    public AppConfig config;
    public FontLoader typefaces;
    public int position;
    public PlayPauseListener playPauseListener;
    public SeekListener seekListener;
    /**
     * The constructor argument is also passed to super, so it is the same object getContext()
     * returns.
     */
    public final Context context;

    /**
     * Used for code-created players; inflation runs here, so views is non-null once construction
     * returns.
     */
    public VoicePlayer(AppCompatActivity context) {
        super(context);
        this.context = context;
        inflateViews();
    }

    /**
     * Used when the player is inflated from XML; attrs go only to LinearLayout.
     */
    public VoicePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflateViews();
    }

    /**
     * Restyles the views for the given item and resets them to idle. Every styled property is set
     * on each call, so one player can be bound again to another item.
     */
    public final void bind(AppCompatActivity activity,
                      AudioVal audio,
                      boolean dark,
                      AppConfig config,
                      FontLoader typefaces,
                      int position) {

        this.audio = audio;
        this.config = config;
        this.typefaces = typefaces;
        this.dark = dark;
        this.activity = activity;
        this.position = position;

        PreferenceManager.getDefaultSharedPreferences(context);

        views.totalTime.setTypeface(typefaces.getTypeface(config.getFontDefault(), false));


        views.warn.setTypeface(typefaces.getTypeface(config.getFontDefault(), false));
        // The weight string is parsed with AppUtil.toInt and compared with 499. For example, "500"
        // or "700" gives the bold caption typeface and "400" the regular one. Warn and total time
        // always use the regular one.
        boolean isWeightAtLeast500 = AppUtil.toInt(audio.getTextWeight()) > 499;
        views.caption.setTypeface(typefaces.getTypeface(config.getFontDefault(), isWeightAtLeast500));

        views.warn.setTextColor(AppUtil.resolveColor(activity, audio.getTextColor(), dark, 5));
        views.totalTime.setTextColor(AppUtil.resolveColor(activity, audio.getTextColor(), dark, 5));
        views.caption.setTextColor(AppUtil.resolveColor(activity, audio.getTextColor(), dark, 5));
        views.loading.setIndicatorColor(AppUtil.parseColor(audio.getColor()));
        views.loading.setIndicator(config.getLoadingModel());
        // Idle state starts here: the play button is visible and the loader is INVISIBLE, so it
        // still keeps its space in the layout.
        views.playPause.setVisibility(View.VISIBLE);
        views.loading.setVisibility(View.INVISIBLE);

        views.card.setRadius(AppUtil.parseDpToPx(audio.getRadius()));

        String bgColor = audio.getBackgroundColor();
        // An empty background colour is replaced by a fixed default before it goes through
        // dark-mode resolution.
        if (bgColor.equals("")) bgColor = "#DFE5E8";
        views.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(config, activity, dark, bgColor, 2));
        views.emphasisLayout.setBackgroundColor(AppUtil.parseColor(config.getAudioEmphasisColor()));

        final GradientDrawable circularBg = new GradientDrawable();
        // With OVAL the drawable is a circle in the item's colour; corner radii only affect
        // rectangles, so the zero radii change nothing.
        circularBg.setShape(GradientDrawable.OVAL);
        circularBg.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        circularBg.setColor(AppUtil.parseColor(audio.getColor()));
        views.playPause.setBackground(circularBg);
        // SRC_IN paints the icon in the button-text colour while keeping the icon's shape.
        views.playPause.setColorFilter(
                AppUtil.parseColor(config.getAppOnButtonTextColor()),
                PorterDuff.Mode.SRC_IN
        );
        views.voiceSeek.setProgressTintList(ColorStateList.valueOf(AppUtil.parseColor(audio.getColor())));
        views.voiceSeek.getThumb().setColorFilter(AppUtil.parseColor(audio.getColor()), PorterDuff.Mode.SRC_ATOP);


        // A blank or whitespace-only title hides the caption; otherwise the untrimmed title is
        // shown.
        if (audio.getTitle().trim().equals(""))
            views.caption.setVisibility(View.GONE);
        else {
            views.caption.setVisibility(View.VISIBLE);
            views.caption.setText(audio.getTitle());
        }

        showPlayIcon();

        // The seek bar starts disabled, and nothing in this class enables it again; stop()
        // disables it too.
        views.voiceSeek.setEnabled(false);

        // Both listeners are constructed with this player as their argument.
        views.playPause.setOnClickListener(new PlayClickListener(this));
        views.voiceSeek.setOnSeekBarChangeListener(new VoiceSeekBarListener(this));
    }
/**
 * Registered through setPlayPauseCallBack and stored in playPauseListener.
 */
public interface PlayPauseListener {
    void onPlayPause(int position);
}

    /**
     * Registered through setSeekChangeCallBack and stored in seekListener; both arguments are
     * ints.
     */
    public interface SeekListener {
        void onSeek(int seekedSeconds, int totalSeconds);
    }

    public final void showPauseIcon() {
        // Icons are looked up by name through AppUtil.getIcon; showPauseIcon and showPlayIcon are
        // the only places in this class that change the button icon.
        views.playPause.setIcon(AppUtil.getIcon("gmi-pause"));
    }

    public final void showPlayIcon() {
        views.playPause.setIcon(AppUtil.getIcon("gmi-play"));
    }

    /**
     * Back to the idle state after the music stopped: play icon, no loading, seek bar at its start
     * and disabled.
     */
    public final void stop() {
        views.loading.setVisibility(View.GONE);
        views.playPause.setVisibility(View.VISIBLE);
        views.voiceSeek.setProgress(0);
        views.voiceSeek.setEnabled(false);
        showPlayIcon();
    }

    public final void inflateViews() {
        // attachToRoot is false, so the inflated root is returned and then added to this
        // LinearLayout explicitly.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.post_item_audio, this, false);
        addView(rootView);

        // Each lookup first stores its ID in id, so when a view is missing the nesting falls
        // through with id still naming it. For example, no R.id.warn leaves id equal to R.id.warn,
        // and the exception message ends with that resource name.
        int id = R.id.caption;
        TextView caption = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (caption != null) {
            id = R.id.card;
            CardView card = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (card != null) {
                id = R.id.emphasis_layout;
                LinearLayout emphasisLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                if (emphasisLayout != null) {
                    id = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
                    if (loading != null) {
                        id = R.id.playpause;
                        IconicsImageView playpause = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
                        if (playpause != null) {
                            LinearLayout llroot = (LinearLayout)rootView;
                            id = R.id.totaltime;
                            TextView totaltime = (TextView) ViewFinder.findChildViewById(id, rootView);
                            if (totaltime != null) {
                                id = R.id.voiceseek;
                                SeekBar voiceseek = (SeekBar) ViewFinder.findChildViewById(id, rootView);
                                if (voiceseek != null) {
                                    id = R.id.warn;
                                    TextView warn = (TextView) ViewFinder.findChildViewById(id, rootView);
                                    if (warn != null) {
                                        views = new VoicePlayerViews(
                                            caption,
                                            card,
                                            emphasisLayout,
                                            loading,
                                            playpause,
                                            totaltime,
                                            voiceseek,
                                            warn);
                                        // This return is the only success path; any null lookup
                                        // leads to the exception below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public String getCaption() {
        // Before bind sets audio, an empty string is returned.
        if (audio != null)
            return audio.getTitle();
        else
            return "";
    }

    public PostRowModel getPostRowModel() {
        TextView text = views.caption;
        if (audio != null) {
            // Wraps this view, the title and the caption TextView in a PostRowModel, with the last
            // two arguments null. Before bind the title is an empty string.
            return new PostRowModel(this, audio.getTitle(), text, null, null);
        } else {
            return new PostRowModel(this, "", text, null, null);
        }
    }

    public void setPlayPauseCallBack(PlayPauseListener listener) {
        // Replaces any earlier listener, and null is stored as given.
        this.playPauseListener = listener;
    }

    public void setSeekChangeCallBack(SeekListener listener) {
        this.seekListener = listener;
    }
}
