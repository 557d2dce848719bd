package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import retrofit2.Retrofit;

import app.activities.bindings.DetailScreenBinding;
import app.activities.bindings.SpaceItemBinding;
import androidx.core.widget.CompoundButtonCompat;
import systembars.NavigationBarStyler;
import drawables.DrawableStyler;
import helpers.CornerRadiusHelper;
import com.mikepenz.iconics.IconicsDrawable;
import images.GlideApp;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AdManager;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.FormFileUpload;
import ir.almelix.mpapp.libraries.HideAnimatorListener;
import images.GlideRequest;
import images.GlideRequests;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.QuizNavigationListener;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.SpaceVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import listeners.ClickAction;
import currency.CurrencySymbolHelper;
import session.SessionManager;
import storage.LikeCallback;
import storage.PreferenceManager2;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Screen for a single post. It also receives playback callbacks from BackgroundMusicService and
 * stop requests through MusicNotificationDismissedReceiver.
 * <p>
 * It gates access by subscription, single purchase and quiz, and renders the post's JSON content
 * as a vertical stack of item views inside linearLayout59, with notice banners and an optional
 * header image above the rows. The same activity also shows a raw data body, a form or a poll when
 * the intent carries the matching "for_direct_..." extra. If several of those extras are present,
 * data show wins over form, and form wins over poll.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget,
        BackgroundMusicService.MusicServiceCallback {
    /**
     * Assigned once in the static initializer below, which is why this final field has no
     * initializer here.
     */
    public static final int NO_POSITION;
    /**
     * Root configuration taken from the session in onCreate; its app config, texts, subscribe
     * orders, subscription list and purchases feed the gates and the styling below.
     */
    public RootConfig rootConfig;
    public OnlineDAO onlineDao;
    public SessionManager userSession;
    public PreferenceManager2 deviceChecker;
    /**
     * Set only by onServiceConnected, so it stays null until a bind has completed.
     */
    public BackgroundMusicService backgroundMusicService;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontProvider;
    public DetailScreenBinding binding;
    /**
     * Holds the trimmed subscribe orders string from rootConfig, set in onCreate; shouldHidePost
     * reads a non-blank value as the user having made some purchase.
     */
    public String pendingUrl;
    /**
     * Its market field is compared with its market constants in shouldHidePost, so that rows can
     * be hidden or shown per app market.
     */
    public AdManager adManager;
    /**
     * Permission launcher registered in onCreate with a LocationPermissionCallback; it is handed
     * to each FormContext that renderContent builds.
     */
    public ActivityResultLauncher<String> activityResultLauncher;
    public Runnable pendingRunnable;
    /**
     * Both this field and activityContext point to this activity; onCreate sets them first, before
     * the preference readers, inflater and styling calls that use them.
     */
    public PostActivity hostActivity;
    public Dialog progressDialog;
    /**
     * The FormContext that builds most content rows. renderContent replaces it on every render,
     * and onPause, onResume and onActivityResult forward to whichever instance is current, or skip
     * it while it is still null.
     */
    public FormContext dialogHelper;
    /**
     * Created only inside the OnlineDAO completion callback, so loadPreview, showSubscribeState,
     * checkSingleBuy and checkDependOnQuiz depend on that callback having run.
     */
    public NativeStringParser stringParser;
    /**
     * Stays 0 when the post_id extra is missing or is not numeric.
     */
    public int postId;
    public Post post;
    public boolean darkMode;
    /**
     * True only when the intent carries from_list and its list_array parses; bindJumpButtons hides
     * the jump bar otherwise.
     */
    public boolean canJump;
    public LayoutInflater inflater;
    public PostActivity activityContext;
    /**
     * Position of this post in items, found by bindJumpButtons; it stays 0 when no item has a
     * matching id.
     */
    public int currentIndex;
    /**
     * voicePlayers and audioVals grow together in bindAudioPlayer, so entry i of each belongs to
     * the i-th audio row, and i is the index the music service plays and reports back.
     */
    public ArrayList<VoicePlayer> voicePlayers;
    /**
     * exoPlayers, videoItems and flags grow together in createVideoItemView, so entry i of each
     * belongs to the video row whose views are tagged with i.
     */
    public ArrayList<ExoPlayer> exoPlayers;
    public ArrayList<VideoVal> videoItems;
    public ArrayList<Boolean> flags; // whether each video player is in fullscreen mode
    public ArrayList audioVals;
    /**
     * Raw list of Post objects parsed from the list_array extra; bindJumpButtons casts each entry
     * back to Post.
     */
    public ArrayList items;
    public boolean directDataShow = false;
    public String directTitle = "";
    /**
     * In direct data mode this holds the direct_data_show_data extra, which the OnlineDAO
     * completion callback hands to stringParser.parse.
     */
    public String authorTag = "";
    public boolean directForm = false;
    public String formId = "";
    public String formOrderId = "";
    /**
     * Stays "0" unless a form intent supplies form_resubmit; it and formOrderId are passed on to
     * createFormLoaderView.
     */
    public String formResubmit = "0";
    public boolean directPoll = false;
    public String pollId = "";
    /**
     * Collects the string data of each rendered title and text row, one row per line.
     */
    public String formTag = "";
    public String primaryText = "";
    public String secondaryText = "";
    public boolean stateFlag = false;
    /**
     * Set by checkSingleBuy once a paid single-post purchase matches; renderContent then adds the
     * already-purchased banner.
     */
    public boolean singleBuyPaid = false;
    /**
     * Set by showSubscribeState when an active order matches one of the post's subscribe ids;
     * renderContent then adds the subscribers-only banner.
     */
    public boolean hasActiveSubscription = false;
    /**
     * Index of the currently active video, or -1 when none is. A player that becomes ready while
     * set to play, or a fullscreen tap, sets it; pauseAllPlayers, renderContent and onDestroy
     * reset it.
     */
    public int currentIndex2 = -1;
    /**
     * renderContent clears this list at the start of each render and then appends to it.
     */
    public final ArrayList<PostRowModel> postRows = new ArrayList<>();
    public int defaultMode = 1;
    public int loadCount = 0;
    public String lastQuery = "";
    /**
     * True between onServiceConnected and onServiceDisconnected; onDestroy uses it to decide
     * whether to stop the music and unbind.
     */
    public boolean isMusicServiceBound = false;
    /**
     * The same connection object is passed to every bindService call here and to unbindService in
     * onDestroy, so one object tracks the single binding.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because the service returns its LocalBinder, which is only possible
            // when it runs in this process.
            BackgroundMusicService.LocalBinder binder = (BackgroundMusicService.LocalBinder) service;
            BackgroundMusicService musicServiceRef = binder.getService();
            backgroundMusicService = musicServiceRef;
            // Registering this activity as the callback lets the service report playback progress
            // and state back to this screen.
            musicServiceRef.callback = PostActivity.this;
            isMusicServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly, not on unbindService;
            // the callback is cleared so the service stops reporting to this screen.
            isMusicServiceBound = false;
            backgroundMusicService.callback = null;
        }
    };
    /**
     * Used on the offline path of onCreate to run PositionCallable and hand its result to a
     * PostVariableListener.
     */
    public final ApiCallbacks cacheHelper = new ApiCallbacks();
    /**
     * True while a locked post's preview is open; handleBackPress then closes the preview instead
     * of finishing the screen.
     */
    public boolean previewShown = false;
    public final Handler handler = new Handler();
    /**
     * Whether the post was liked when bindStats ran; the like toggle uses it to tell whether the
     * server's counter already includes this user's like.
     */
    public boolean isLiked = false;

    static {
        NO_POSITION = 0;
        // Native methods of this class, such as GetPositionById, can only link once a native
        // library is loaded; this load runs once, when the class is initialized.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Only dismisses a dialog that exists and is showing, so it can be called whether or not
     * progressDialog was ever opened.
     */
    public static void dismissProgressDialog(PostActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Scrolls to the match whose 1-based number across all searchable rows is matchStartGlobal.
     * Rows in postRows are walked in order and runningTotal counts the matches in earlier rows, so
     * a row owns the numbers runningTotal+1 to endGlobal. Example: rows with 2, 0 and 3 matches
     * and matchStartGlobal 4; the first row covers 1..2 and is passed, the second has no match,
     * and the third covers 3..5 and is chosen with local match 2.
     */
    public static void scrollToMatch(PostActivity activity, int matchStartGlobal, String query) {
        int runningTotal = 0;
        for (int i = 0; i < activity.postRows.size(); i++) {
            PostRowModel row = activity.postRows.get(i);
            String text = row.getStringData();

            // Rows without the query add nothing to the running total, so they are skipped before
            // any counting.
            if (!text.contains(query)) continue;

            int count = AppUtil.countOccurrences(row.getStringData(), query);
            int endGlobal = runningTotal + count;

            // The match lies outside this row's range, so the row's count is added to the total
            // and the walk moves on.
            if (matchStartGlobal <= runningTotal || matchStartGlobal > endGlobal) {
                runningTotal = endGlobal;
                continue;
            }

            if (row.getTextView() != null) {
                TextView textView = row.getTextView();

                // Local number of the match within this row, from 1 up to the row's own count.
                int indxStarInThisRow = matchStartGlobal - runningTotal;

                // The returned value is used as a character offset in the displayed text: the
                // layout maps it to the line that the runnable scrolls to.
                int lineIndex = AppUtil.findNthOccurrence(indxStarInThisRow, textView.getText().toString(), query);
                int line = textView.getLayout().getLineForOffset(lineIndex);

                // Posting to the scroll view defers the scroll until the work already queued for
                // the view, such as layout, has run.
                activity.binding.scrollView60.post(new ScrollToLineRunnable(activity, row, textView, line));

            } else if (row.getAllTableTvs() != null) {
                List<TextView> tables = row.getAllTableTvs();
                TextView tv = null;

                // Walks the table cells, adding up their match counts, until the total reaches the
                // local match number. Example: cells with 1, 0 and 2 matches and local match 2
                // give totals 1, 1 and 3, so the third cell is chosen.
                int indxStartInThisRow = matchStartGlobal - runningTotal;
                int matchPos = 0;
                for (int j = 0; j < tables.size(); j++) {
                    matchPos += AppUtil.countOccurrences(tables.get(j).getText().toString(), query);
                    if (indxStartInThisRow <= matchPos) {
                        tv = tables.get(j);
                        break;
                    }
                }

                if (tv != null) {
                    activity.binding.scrollView60.post(new PostScrollRunnable(activity, row, tv));
                } else {
                    activity.binding.scrollView60.post(new PostScrollRunnableAlt(activity, row));
                }

            } else {
                // Rows with neither a text view nor table cells are scrolled to as a whole.
                activity.binding.scrollView60.post(new PostScrollRunnableAlt(activity, row));
            }
            // Only the first row that owns the match is scrolled to; the method ends here.
            return;
        }

    }

    /**
     * Scrolls so the playing audio row sits a third of the screen height below the top, then
     * flashes its emphasis layer. It needs a bound service whose currentIndex lies inside
     * voicePlayers. Example: on a 1920 px tall screen the offset is 640, so a row whose top is at
     * 3000 scrolls to 2360.
     */
    public static void scrollToPlayingVoice(PostActivity activity) {
        if (activity.isMusicServiceBound && activity.voicePlayers.size() > 0) {
            //Scroll to VoicePlayer
            int dm = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            activity.binding.scrollView60.smoothScrollTo(0, activity.voicePlayers.get(activity.backgroundMusicService.currentIndex).getTop() - dm);
            VoicePlayer goodVoiceView = activity.voicePlayers.get(activity.backgroundMusicService.currentIndex);
            goodVoiceView.views.emphasisLayout.setVisibility(View.VISIBLE);
            goodVoiceView.views.emphasisLayout.setAlpha(1f);
            // The layer starts fully opaque and fades out over 1000 ms; HideAnimatorListener
            // receives the player to deal with the end of the fade.
            goodVoiceView.views.emphasisLayout.animate().alpha(0).setDuration(1000).setListener(new HideAnimatorListener(goodVoiceView));
        }
    }

    /**
     * Shows previous and next cards when the config allows jumping, the intent supplied a list and
     * that list has at least two posts. The current post is found by id; with three items and the
     * current post at position 1, the previous card shows item 0 and the next card item 2. A post
     * at position 0 gets only a next card, and the last one only a previous card.
     */
    public static void bindJumpButtons(PostActivity activity) {
        if (activity.appConfig.getJumpToNextPrevious().equals("0") || !activity.canJump || activity.items.size() < 2) {
            activity.binding.linearLayout32.setVisibility(View.GONE);
            return;
        }
        // Show
        activity.binding.linearLayout32.setVisibility(View.VISIBLE);

        // Bind
        activity.binding.iconImage42.setIcon(AppUtil.getIcon(activity.appConfig.getJumpToNextNextIc()));
        activity.binding.iconImage62.setIcon(AppUtil.getIcon(activity.appConfig.getJumpToNextPrevIc()));
        // All jump controls resolve the same config text color; the next card uses iconImage42,
        // textView44 and textView43, and the previous card uses iconImage62, textView64 and
        // textView63.
        activity.binding.iconImage42.setColorFilter(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5), PorterDuff.Mode.SRC_IN);
        activity.binding.iconImage62.setColorFilter(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5), PorterDuff.Mode.SRC_IN);

        activity.binding.textView44.setTextColor(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView64.setTextColor(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView43.setTextColor(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView63.setTextColor(AppUtil.resolveColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));

        activity.binding.textView44.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView64.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView43.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView63.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));

        activity.binding.textView44.setText(activity.appText.getJumpToNextNext());
        activity.binding.textView64.setText(activity.appText.getJumpToNextPrev());

        activity.binding.cardView45.setCardBackgroundColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.activityContext, activity.darkMode, activity.appConfig.getJumpToNextBackgroundColor(), 2));
        activity.binding.cardView68.setCardBackgroundColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.activityContext, activity.darkMode, activity.appConfig.getJumpToNextBackgroundColor(), 2));
        // The radius config is a number of dp, converted to pixels for both cards.
        activity.binding.cardView45.setRadius(AppUtil.dpToPx(AppUtil.toInt(activity.appConfig.getJumpToNextCardRadius())));
        activity.binding.cardView68.setRadius(AppUtil.dpToPx(AppUtil.toInt(activity.appConfig.getJumpToNextCardRadius())));

        // Get Items and find current item Index
        activity.currentIndex = 0;
        // If no item has this post's id the index stays 0, so the bar behaves as if this post were
        // the first.
        for (int i = 0; i < activity.items.size(); i++) {
            Post eachPost = (Post) activity.items.get(i);
            if (eachPost.getId() == activity.postId) {
                activity.currentIndex = i;
                break;
            }
        }

        // Any failure while reading the neighbours, such as an entry that is not a Post, hides the
        // whole bar.
        try {
            // Show or Hide Next and Previous
            if (activity.currentIndex == 0) {
                // hide previous
                activity.binding.cardView68.setVisibility(View.GONE);
                // show next
                activity.binding.textView43.setText(((Post) activity.items.get(1)).getTitle());

            } else if (activity.currentIndex == activity.items.size() - 1) {
                // is last
                // Hide Next
                activity.binding.cardView45.setVisibility(View.GONE);
                // show Previous
                activity.binding.textView63.setText(((Post) activity.items.get(activity.currentIndex - 1)).getTitle());


            } else {
                // Show Both
                // Previous
                activity.binding.textView63.setText(((Post) activity.items.get(activity.currentIndex - 1)).getTitle());
                // Next
                activity.binding.textView43.setText(((Post) activity.items.get(activity.currentIndex + 1)).getTitle());
            }

        } catch (Exception e) {
            activity.binding.linearLayout32.setVisibility(View.GONE);
        }


        // OnClick Listeners
        // Next
        activity.binding.cardView45.setOnClickListener(new NextPostAction(activity));

        // Prev

        activity.binding.cardView68.setOnClickListener(new PostSelectCallback(activity));


    }

    /**
     * Shows the loading overlay while TapsellPlus requests the rewarded video with the configured
     * key; RewardedAdRequestCallback handles what follows.
     */
    public static void showRewardedVideo(PostActivity activity) {
        activity.binding.linearLayout41.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideo(activity.hostActivity, activity.appConfig.getTapsellRewardedKey(), new RewardedAdRequestCallback(activity));
    }

    /**
     * Returns every audio row from its loading state to its play/pause button and shows the play
     * icon on all rows. When isSomethingPlaying is false, the row at index then gets the pause
     * icon, marking it as the one about to play; passing true leaves every row showing play, as
     * when the current row is being paused.
     */
    public static void resetVoicePlayers(PostActivity activity, int index, boolean isSomethingPlaying) {
        for (int i = 0; i < activity.voicePlayers.size(); i++) {
            if (activity.voicePlayers.get(i).views.loading.getVisibility() == View.VISIBLE) {
                activity.voicePlayers.get(i).views.loading.setVisibility(View.GONE);
                activity.voicePlayers.get(i).views.playPause.setVisibility(View.VISIBLE);
            }
            activity.voicePlayers.get(i).showPlayIcon();
        }
        if (!isSomethingPlaying) {
            activity.voicePlayers.get(index).showPauseIcon();
        }
    }

    /**
     * Runs DelayedPostRunnable 300 ms later, through a new Handler tied to the calling thread's
     * looper.
     */
    public static void delayedRefresh(PostActivity activity) {
        new Handler().postDelayed(new DelayedPostRunnable(activity), 300);
    }

    /**
     * A background value shorter than two characters counts as none, and the post's background
     * color is used; otherwise Glide loads the image into the background view. Only the image path
     * hides the loading overlay here.
     */
    public final void bindBackground(Post item) {
        // Background
        if (item.getBackground().length() < 2) {
            binding.toolbarLayout11.setVisibility(View.VISIBLE);
            binding.imageView61.setVisibility(View.GONE);
            binding.coordinatorLayout74.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, item.getBackgroundColor(), 4));
        } else {

            GlideRequests requests = GlideApp.with(activityContext);
            requests.setDefaultRequestOptions(AppUtil.getImageRequestOptions(activityContext, appConfig.getImageCaching()));
            GlideRequest<Drawable> backImgGlide = requests.load(item.getBackground()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.toolbarLayout11.setVisibility(View.VISIBLE);
                    binding.imageView61.setVisibility(View.GONE);
                    binding.coordinatorLayout74.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getCategoryBackgroundColor(), 4));
                    // Returning false lets Glide still update the target as it normally would.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.toolbarLayout11.setVisibility(View.VISIBLE);
                    return false;
                }

            });
            ((GlideRequest) backImgGlide.set(HttpGlideUrlLoader.TIMEOUT, 5000)).into(binding.imageView61);
        }

    }

    /**
     * Fills the price bar. A positive priceOff is treated as the discounted price: it is shown as
     * the main price, the full price is struck through beside it, and a badge shows the percent
     * that AppUtil.discountPercent derives from the two. With no discount, a price of 0 shows the
     * free text and hides the currency icon. isBought dims the buy card and turns its click into a
     * notice.
     */
    public final void bindPrice(boolean isBought) {
        binding.linearLayout70.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        GradientDrawable offPriceDsBg = new GradientDrawable();
        offPriceDsBg.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        offPriceDsBg.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        binding.textView20.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        binding.textView20.setBackground(offPriceDsBg);

        // OR-ing the paint flag adds the strike-through while keeping the view's other paint
        // flags.
        binding.textView71.setPaintFlags(binding.textView71.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView69);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView71);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView20);

        binding.textView71.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getPriceOldTextColor(), darkMode, 2));
        binding.textView69.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getPriceTextColor(), darkMode, 5));
        CurrencySymbolHelper.apply(appConfig, binding.imageView16);
        binding.imageView16.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getPriceTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);

        if (post.getPriceOff() > 0) {
            // Discounted
            binding.textView69.setVisibility(View.VISIBLE);
            binding.textView71.setVisibility(View.VISIBLE);
            binding.textView69.setText(AppUtil.formatPrice(appConfig, post.getPriceOff()));
            binding.textView71.setText(AppUtil.formatPrice(appConfig, post.getPrice()));
            int discPrice = AppUtil.discountPercent(post.getPrice(), post.getPriceOff());

            // The percent is turned into text and its digits localized before the percent sign is
            // added.
            binding.textView20.setText(AppUtil.localizeDigits(appConfig, String.valueOf(discPrice)) + "%");
            binding.textView20.setVisibility(View.VISIBLE);

        } else {
            // No discount
            binding.textView69.setVisibility(View.VISIBLE);
            binding.textView71.setVisibility(View.GONE);
            binding.textView20.setVisibility(View.GONE);

            if (post.getPrice() == 0) {
                // Free
                binding.textView69.setText(appText.getFree());
                binding.imageView16.setVisibility(View.GONE);
            } else {
                // Specific Price
                binding.textView69.setText(AppUtil.formatPrice(appConfig, post.getPrice()));
                binding.imageView16.setVisibility(View.VISIBLE);
            }

        }

        // A dimmed card stays clickable; the click handler below checks isBought again and shows a
        // notice instead of opening the gateway.
        if (isBought) {
            // Bought
            binding.cardView8.setAlpha(0.4f);
        }

        // Buy Button
        binding.cardView8.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        binding.cardView8.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        binding.iconImage9.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));

        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView10);

        binding.textView10.setText(appText.getBuyBtnText());
        ButtonStyler.apply(appConfig, binding.textView10);
        binding.iconImage9.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        binding.cardView8.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                if (isBought) {
                    AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, appText.getYouAlreadyPurchasedThisProduct());
                } else {
                    // The gateway screen gets the purchase type, this post's id, title, price and
                    // discounted price, all as strings; its result comes back with request code
                    // 2611 through onActivityResult, which passes every code to
                    // AppUtil.handleActivityResult.
                    Intent intent = new Intent(activityContext, GatewayActivity.class);
                    intent.putExtra("purchase_type", "singlepost");
                    intent.putExtra("type_id", String.valueOf(post.getId()));
                    intent.putExtra("single_post_title", post.getTitle());
                    intent.putExtra("single_post_price", String.valueOf(post.getPrice()));
                    intent.putExtra("single_post_price_off", String.valueOf(post.getPriceOff()));
                    hostActivity.startActivityForResult(intent, 2611);
                }

            }
        });

    }

    /**
     * Wires one audio row to the music service and registers it. indx is the row's position among
     * the audio rows; it equals the row's position in voicePlayers and audioVals because both are
     * appended at the end of this method, and it is the index sent to the service.
     */
    public final void bindAudioPlayer(VoicePlayer voiceView, AudioVal audioVal, int indx) {

        voiceView.setPlayPauseCallBack(new VoicePlayer.PlayPauseListener() {
            @Override
            public void onPlayPause(int indx) {
                // Videos are paused first, so the audio row starting up is the only source heard.
                pauseAllPlayers();
                BackgroundMusicService backgroundMusicService2 = backgroundMusicService;
                boolean isPlaying = false;
                boolean serviceIsPaused = false;
                if (isMusicServiceBound && backgroundMusicService2 != null) {
                    // This flag is true when the service has a player that is preparing and not
                    // yet playing; in that case the tap takes the start path below rather than the
                    // toggle path.
                    isPlaying = !(backgroundMusicService2.player == null) && !backgroundMusicService2.isPlaying() && backgroundMusicService2.preparing;
                    serviceIsPaused = backgroundMusicService.paused;
                }

                // The toggle path needs the tapped row to be the service's current row of this
                // same post. If it is playing it is paused; a service marked paused plays the row
                // again through playAt; otherwise playback resumes.
                if (isMusicServiceBound && indx == backgroundMusicService.currentIndex && BackgroundMusicService.playingPostId == postId && !isPlaying) {
                    if (backgroundMusicService.isPlaying()) {
                        resetVoicePlayers(PostActivity.this, indx, true);
                        backgroundMusicService.pause();
                    } else if (serviceIsPaused) {
                        resetVoicePlayers(PostActivity.this, indx, false);
                        backgroundMusicService.playAt(indx);
                    } else {
                        resetVoicePlayers(PostActivity.this, indx, false);
                        backgroundMusicService.resume();
                    }
                } else {
                    // A different row, another post's audio or no bound service: the tapped row is
                    // started from scratch.
                    resetVoicePlayers(PostActivity.this, indx, false);
                    // The current audio list is captured once, so the deferred runnable and the
                    // service extras below get the same rows.
                    ArrayList tempAudio = audioVals;
                    pauseAllPlayers();

                    if (backgroundMusicService != null && isMusicServiceBound) {
                        backgroundMusicService.playAt(indx);
                    } else {
                        Intent serviceIntent = new Intent(hostActivity, BackgroundMusicService.class);
                        // When the service is already running but not bound here, binding first
                        // and waiting 200 ms gives onServiceConnected time to set
                        // backgroundMusicService before StartPlaybackRunnable hands over the new
                        // list and index.
                        if (BackgroundMusicService.isRunning) {
                            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                            new Handler().postDelayed(new StartPlaybackRunnable(indx, PostActivity.this, tempAudio), 200);
                        } else {
                            // A fresh service gets the post id, the audio list as JSON and the
                            // start index as extras; startService keeps it alive beyond this
                            // binding, and bindService connects this screen to it.
                            serviceIntent.putExtra("post_id", postId);
                            serviceIntent.putExtra("audio_list", AudioVal.toJsonArray(tempAudio));
                            serviceIntent.putExtra("current_index", indx);
                            hostActivity.startService(serviceIntent);
                            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                        }
                    }
                }
            }

        });


        voiceView.setSeekChangeCallBack(new VoicePlayer.SeekListener() {
            @Override
            public void onSeek(int indx, int seekPos) {
                // Seek positions arrive in seconds and the player takes milliseconds, so 75
                // becomes 75000; only the row the service is currently playing can seek.
                if (indx == backgroundMusicService.currentIndex) {
                    backgroundMusicService.player.seekTo(seekPos * 1000);

                }
            }
        });
        // The view is bound before it is appended to the lists, so indx must already be the next
        // free position in them.
        voiceView.bind(hostActivity, audioVal, darkMode, appConfig, fontProvider, indx);
        voicePlayers.add(voiceView);
        audioVals.add(audioVal);
    }

    /**
     * Shows likes, views, publish date and last update according to the post and the config. A
     * post flag of 1 hides all four sections; otherwise each section shows only when its own
     * config value is "1".
     */
    public final void bindStats() {
        if (this.post.getHideLikeViewDates() == 1) {
            binding.linearLayout38.setVisibility(View.GONE);
            binding.linearLayout103.setVisibility(View.GONE);
            binding.linearLayout18.setVisibility(View.GONE);
            binding.linearLayout34.setVisibility(View.GONE);
        } else {
            if (this.appConfig.getShowLikesOfPost().equals("1")) {
                binding.linearLayout38.setVisibility(View.VISIBLE);

                binding.iconImage102.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));

                binding.textView39.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView39);

                // The like icon reflects the local liked_posts record kept by the session.
                if (this.userSession.isPostLiked(postId)) {
                    isLiked = true;
                    binding.iconImage37.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIconic.Icon.gmi_favorite));
                    binding.iconImage37.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);

                } else {
                    isLiked = false;
                    binding.iconImage37.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIconic.Icon.gmi_favorite_outline));
                    binding.iconImage37.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);

                }

                // Toggles the like locally and reports the change to the server
                binding.linearLayout38.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {

                        // The toggle decides from the local record at tap time, while the count
                        // uses isLiked from bind time, since the server's counter already includes
                        // a like made before this screen opened. Example: bound as liked with 10
                        // likes, unliking shows 9 and liking again shows 10; bound as unliked with
                        // 10, liking shows 11 and unliking shows 10.
                        if (userSession.isPostLiked(postId)) {
                            binding.iconImage37.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIconic.Icon.gmi_favorite_outline));
                            binding.iconImage37.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = userSession.databaseHelper.database;
                            // The local record changes only while the database is open; the icon
                            // and the count change regardless.
                            if (database.isOpen()) {
                                database.delete("liked_posts", "post_id=" + postId, null);
                            }
                            if (isLiked) {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() - 1));
                            } else {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            }

                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.client");
                            params.put("id", String.valueOf(postId));
                            MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Post", "remove_like_a_post", params);
                            // The server request is queued asynchronously; LikeCallback receives
                            // the result and the screen does not wait for it.
                            onlineDao.apiService.sendRequest(json).enqueue(new LikeCallback());

                        } else {

                            binding.iconImage37.setIcon(new IconicsDrawable(hostActivity, MaterialDesignIconic.Icon.gmi_favorite));
                            binding.iconImage37.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = userSession.databaseHelper.database;
                            if (database.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(postId));
                                database.insert("liked_posts", null, values);
                            }
                            if (isLiked) {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            } else {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() + 1));
                            }

                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.client");
                            params.put("id", String.valueOf(postId));
                            MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Post", "like_a_post", params);
                            onlineDao.apiService.sendRequest(json).enqueue(new LikeCallback());
                        }

                    }
                });
            } else {
                binding.linearLayout38.setVisibility(View.GONE);
            }


            if (this.appConfig.getShowViewsOfPost().equals("1")) {
                binding.linearLayout103.setVisibility(View.VISIBLE);
                // The views section reuses iconImage102, which the likes section also tints, for
                // its eye icon.
                binding.iconImage102.setIcon(new IconicsDrawable(this.hostActivity, MaterialDesignIconic.Icon.gmi_eye));
                binding.iconImage102.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView104.setText(AppUtil.formatNumber(appConfig, post.getViewCounter()));
                binding.textView104.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView104);
            } else {
                binding.linearLayout103.setVisibility(View.GONE);
            }
            if (this.appConfig.getShowDateOfPost().equals("1")) {
                binding.linearLayout18.setVisibility(View.VISIBLE);
                // The publish date is formatted by AppUtil according to the app config.
                binding.textView19.setText(AppUtil.formatDate(appConfig, post.getDate()));
                binding.iconImage17.setIcon(new IconicsDrawable(this.hostActivity, MaterialDesignIconic.Icon.gmi_calendar));
                binding.iconImage17.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView19.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView19);
            } else {
                binding.linearLayout18.setVisibility(View.GONE);
            }
            if (this.appConfig.getShowLastUpdateOfPost().equals("1")) {
                // An update date of two characters or fewer counts as absent and hides the
                // section.
                if (post.getDateUpdated().length() > 2) {
                    binding.linearLayout34.setVisibility(View.VISIBLE);
                    binding.textView35.setText(AppUtil.formatDate(appConfig, post.getDateUpdated()));
                    binding.textView36.setText(appText.getLastUpdateAt());
                    binding.iconImage33.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                    binding.textView35.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    binding.textView36.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView35);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView36);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView36);
                } else {
                    binding.linearLayout34.setVisibility(View.GONE);
                }
            } else {
                binding.linearLayout34.setVisibility(View.GONE);
            }
        }
    }


    /**
     * First gate of the access chain. An under-construction post blocks anyone who is not a
     * logged-in admin with a full-screen notice whose back icon closes the screen. An admin gets a
     * notice and continues through the same checks as a normal post: a password screen when the
     * password is not blank, a login dialog for login-only posts when logged out, and otherwise
     * showSubscribeState.
     */
    public final void bindAccessState() {
        if (post.getIsUnderConstruction() != 0) {
            // Any missing piece, whether not logged in, no user object or an admin flag other than
            // 1, counts as not an admin.
            if (!userSession.isLoggedIn() || userSession.getRootConfig().getUserObject() == null || userSession.getRootConfig().getUserObject().getIsAdmin() != 1) {
                binding.linearLayout41.setVisibility(View.GONE);
                // For a non-admin the loading overlay goes and the construction screen, with its
                // own back icon, takes over.
                binding.linearLayout101.setVisibility(View.VISIBLE);
                binding.linearLayout101.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                binding.iconImage97.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                binding.iconImage97.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView100);
                binding.textView100.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView98);
                binding.textView98.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                binding.iconImage97.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                binding.textView100.setText(post.getTitle());
                binding.iconImage99.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4), PorterDuff.Mode.SRC_IN);
                binding.iconImage99.setIcon(AppUtil.getIcon(appConfig.getUnderConstructionIconCode()));
                binding.textView98.setText(appText.getPostIsUnderConstruction());
            } else {
                // The admin is told the post is under construction but may still see it.
                AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, appText.getPostIsUnderConstruction() + "\n" + appText.getYouHaveAccessToThisAsAnAdmin());
                binding.linearLayout101.setVisibility(View.GONE);
                // A password made only of spaces counts as no password.
                if (post.getPasswordProtected().trim().length() > 0) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.linearLayout55.setVisibility(View.VISIBLE);
                    binding.linearLayout55.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                    binding.iconImage46.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                    binding.iconImage46.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView54);
                    binding.textView54.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView47);
                    binding.textView47.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView51);
                    binding.textView51.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView53);
                    ButtonStyler.apply(appConfig, binding.textView53);

                    binding.iconImage46.setOnClickListener(new PostFinishAction(PostActivity.this));
                    binding.cardView52.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    binding.cardView52.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
                    GradientDrawable gd5 = new GradientDrawable();
                    gd5.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    gd5.setColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
                    binding.editText49.setHint(appText.getPassword());
                    binding.editText49.setHintTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkMode, 2));
                    FontApplier.applyFont(appConfig, fontProvider, false, binding.editText49);
                    binding.editText49.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    binding.editText49.setBackground(gd5);
                    // A password saved for this post under post_password plus its id is filled in;
                    // PasswordSubmitAction handles the submit.
                    if (!deviceChecker.getString("post_password" + post.getId()).equals("")) {
                        binding.editText49.setText(deviceChecker.getString("post_password" + post.getId()));
                    }
                    binding.cardView52.setOnClickListener(new PasswordSubmitAction(PostActivity.this));
                    binding.textView54.setText(post.getTitle());
                    binding.textView47.setText(appText.getThisPostIsPasswordProtectedEnterPass());
                    binding.textView53.setText(appText.getSubmitAndEnter());
                    binding.textView51.setText(appText.getRememberPasswordForThisPost());
                    CompoundButtonCompat.setButtonTintList(binding.checkBox50, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
                    // Remembering the password is on by default.
                    binding.checkBox50.setChecked(true);
                } else {
                    binding.linearLayout55.setVisibility(View.GONE);
                    if (post.getOnlyForLogedinUsers() == 1) {
                        if (!userSession.isLoggedIn()) {
                            binding.linearLayout41.setVisibility(View.GONE);
                            // The loading overlay is hidden and the login dialog stays on top;
                            // nothing further in the chain runs.
                            new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).show(appText.getYouNeedLoginToAccessThis(), true);
                        } else {
                            showSubscribeState();

                        }
                    } else {
                        showSubscribeState();
                    }
                }
            }
        } else {
            // Normal posts go through the same password, login and subscription checks as the
            // admin branch above.
            binding.linearLayout101.setVisibility(View.GONE);
            if (post.getPasswordProtected().trim().length() > 0) {
                binding.linearLayout41.setVisibility(View.GONE);
                binding.linearLayout55.setVisibility(View.VISIBLE);
                binding.linearLayout55.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                binding.iconImage46.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                binding.iconImage46.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView54);
                binding.textView54.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView47);
                binding.textView47.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView51);
                binding.textView51.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView53);

                ButtonStyler.apply(appConfig, binding.textView53);

                binding.iconImage46.setOnClickListener(new PostFinishAction(PostActivity.this));
                binding.cardView52.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                binding.cardView52.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
                GradientDrawable gd5 = new GradientDrawable();
                gd5.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                gd5.setColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
                binding.editText49.setHint(appText.getPassword());
                binding.editText49.setHintTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkMode, 2));
                FontApplier.applyFont(appConfig, fontProvider, false, binding.editText49);
                binding.editText49.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                binding.editText49.setBackground(gd5);
                if (!deviceChecker.getString("post_password" + post.getId()).equals("")) {
                    binding.editText49.setText(deviceChecker.getString("post_password" + post.getId()));
                }
                binding.cardView52.setOnClickListener(new PasswordSubmitAction(PostActivity.this));
                binding.textView54.setText(post.getTitle());
                binding.textView47.setText(appText.getThisPostIsPasswordProtectedEnterPass());
                binding.textView53.setText(appText.getSubmitAndEnter());
                binding.textView51.setText(appText.getRememberPasswordForThisPost());
                CompoundButtonCompat.setButtonTintList(binding.checkBox50, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
                binding.checkBox50.setChecked(true);
            } else {
                binding.linearLayout55.setVisibility(View.GONE);
                if (post.getOnlyForLogedinUsers() == 1) {
                    if (!userSession.isLoggedIn()) {
                        binding.linearLayout41.setVisibility(View.GONE);
                        new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).show(appText.getYouNeedLoginToAccessThis(), true);
                    } else {
                        showSubscribeState();

                    }
                } else {
                    showSubscribeState();
                }
            }
        }
    }

    /**
     * Second gate. For posts with subscribe ids it locks the post unless a logged-in user has an
     * active order for one of them; posts without ids, and unlocked ones, go on to checkSingleBuy.
     * The locked footer lists the matching subscriptions, offers login, a rewarded ad or a preview
     * where allowed, and marks an expired order.
     */
    public final void showSubscribeState() {
        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            boolean hasedExpired = false;
            // stays true while the user has no active subscription for this post
            boolean hasedSubsribeForThisPost = true;

            // Only a logged-in user's orders are checked; a guest keeps the lock.
            if (userSession.isLoggedIn()) {
                String subsOrders = rootConfig.getSubscribeOrders();
                // Orders are decoded from the rootConfig string with stringParser, so this needs
                // the parser created by the OnlineDAO callback.
                List<SubscribeOrderItem> subsOrdersArray = AppUtil.parseSubscribeOrders(stringParser, subsOrders);

                boolean hasSubscribeForThisPost = false;
                hasedExpired = false;

                if (subsOrdersArray.size() > 0) {
                    for (int i = 0; i < subsOrdersArray.size(); i++) {
                        SubscribeOrderItem x = subsOrdersArray.get(i);

                        // Ids are matched with their quotes, so with subscribe ids ["3","12"] an
                        // order for 3 matches while an order for 1 or 2 does not. Expired and
                        // active orders are both recorded; a single active match is enough to
                        // unlock.
                        if (post.getSubscribeIds().trim().contains("\"" + x.getSubscribeId() + "\"")) {
                            if (x.getStatus().trim().equals("expired")) {
                                hasedExpired = true;
                            } else if (x.getStatus().trim().equals("active")) {
                                hasActiveSubscription = true;
                                hasSubscribeForThisPost = true;
                            }
                        }
                    }

                    // With no orders at all this assignment is skipped and the post stays locked.
                    hasedSubsribeForThisPost = !hasSubscribeForThisPost;

                }
            }

            if (hasedSubsribeForThisPost) {
                // Locked: the loading overlay goes and the subscription footer is styled and
                // shown.
                binding.linearLayout41.setVisibility(View.GONE);
                binding.linearLayout96Footer.setVisibility(View.VISIBLE);

                binding.linearLayout96Footer.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));

                binding.iconImage84.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                binding.iconImage84.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView94);
                binding.textView94.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView87);
                binding.textView87.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView86);
                ButtonStyler.apply(appConfig, binding.textView86);
                binding.linearLayout85.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView88);
                binding.textView88.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView93);
                binding.textView93.setTextColor(AppUtil.parseColor(appConfig.getExpiredSubscribeTextColor()));

                GradientDrawable expiredDrawable = new GradientDrawable();
                expiredDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                expiredDrawable.setColor(AppUtil.parseColor(appConfig.getExpiredSubscribeBackgroundColor()));

                binding.textView93.setBackground(expiredDrawable);

                // The footer's back icon closes the screen.
                binding.iconImage84.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

                // Posts that can be opened by a rewarded ad get the watch button, which leads to
                // showRewardedVideo.
                if (post.getOpenwithRewardedAd() == 1) {
                    binding.textView87.setText(appText.getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe());

                    binding.textView95.setVisibility(View.VISIBLE);
                    binding.textView95.setText(appText.getWatchAdAndShowPost());

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView95);
                    binding.textView95.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                    GradientDrawable rewardButtonDrawable = new GradientDrawable();
                    rewardButtonDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                    DrawableStyler.applyButtonColor(appConfig, rewardButtonDrawable);

                    binding.textView95.setBackground(rewardButtonDrawable);

                    binding.textView95.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            showRewardedVideo(PostActivity.this);
                        }
                    });

                } else {
                    binding.textView95.setVisibility(View.GONE);

                    binding.textView87.setText(appText.getYouNeedBuySubscribeToAccessThisPost());
                }


                // More than one id picks the text about having any one of the listed
                // subscriptions.
                if (AppUtil.countItems(post.getSubscribeIds().trim()) > 1) {
                    binding.textView88.setText(appText.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());
                } else {
                    binding.textView88.setText(appText.getYouCanAccessThisPostByHavingAboveSubscribe());
                }

                List<SubscribesItem> subscribes = rootConfig.getSubscribes();
                // With no subscriptions defined at all, two notices are shown and no cards are
                // built.
                if (subscribes.size() < 1) {
                    AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, "NO DEFINED SUBSCRIBE FOUND");
                    AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, "Id of needed subscribe on this post can't be found on defined subscribes");
                } else {
                    boolean findSubscribeShow = false;
                    for (int i = 0; i < subscribes.size(); i++) {
                        // Each defined subscription whose quoted id appears in the post gets a
                        // card; tapping it opens the subscriptions screen with code 104 and the
                        // post's subscribe ids.
                        if (post.getSubscribeIds().trim().contains("\"" + subscribes.get(i).getId() + "\"")) {
                            findSubscribeShow = true;

                            View card_item = inflater.inflate(R.layout.item_subscribe_for_post, null, false);
                            int missingId = R.id.card;
                            CardView card = (CardView) ViewFinder.findChildViewById(missingId, card_item);
                            if (card != null) {
                                missingId = R.id.icon;
                                IconicsImageView icon = (IconicsImageView) ViewFinder.findChildViewById(missingId, card_item);
                                if (icon != null) {
                                    LinearLayout rootView = (LinearLayout) card_item;
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewFinder.findChildViewById(missingId, card_item);
                                    if (title != null) {
                                        card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                        card.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                                        icon.setIcon(AppUtil.getIcon(subscribes.get(i).getIconCode()));
                                        icon.setColorFilter(AppUtil.parseColor(subscribes.get(i).getIconColor()), PorterDuff.Mode.SRC_IN);

                                        TypefaceUtil.applyTypeface(appConfig, fontProvider, false, title);
                                        title.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                                        title.setText(subscribes.get(i).getName());

                                        card.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentLauncher intentLauncher = new IntentLauncher(
                                                        binding.coordinatorLayout74,
                                                        hostActivity,
                                                        userSession,
                                                        rootConfig);
                                                intentLauncher.launch("104", post.getSubscribeIds());
                                            }
                                        });

                                        binding.linearLayout92.addView(rootView);
                                        // A fully bound card skips the exception below and moves
                                        // on to the next subscription.
                                        continue;
                                    }
                                }
                            }
                            // Reached only when the card layout lacks a view; missingId names it
                            // in the exception.
                            String resourceName = card_item.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }

                    // Subscriptions are defined, but none matches the post's ids.
                    if (!findSubscribeShow) {
                        AppUtil.showSnackbar(
                                appConfig,
                                hostActivity,
                                binding.coordinatorLayout74,
                                "Id of needed subscribe on this post can't be found on defined subscribes"
                        );
                    }

                }

                // In the locked case this means a matching order exists but had expired.
                if (hasedExpired) {
                    binding.textView93.setVisibility(View.VISIBLE);
                    binding.textView93.setText(appText.getYourSubscribeHasExpired());
                } else {
                    binding.textView93.setVisibility(View.GONE);
                }

                // Guests are offered a login through code 105, for users who may already own a
                // subscription.
                if (userSession.isLoggedIn()) {
                    binding.textView89.setVisibility(View.GONE);
                    binding.textView90.setVisibility(View.GONE);
                } else {
                    binding.textView89.setVisibility(View.VISIBLE);
                    binding.textView90.setVisibility(View.VISIBLE);

                    binding.textView89.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    binding.textView89.setText(appText.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView89);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView90);
                    ButtonStyler.apply(appConfig, binding.textView90);
                    binding.textView90.setText(appText.getLogin());

                    GradientDrawable loginDrawable = new GradientDrawable();
                    loginDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                    DrawableStyler.applyButtonColor(appConfig, loginDrawable);

                    binding.textView90.setBackground(loginDrawable);

                    binding.textView90.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            IntentLauncher intentLauncher = new IntentLauncher(
                                    binding.coordinatorLayout74,
                                    hostActivity,
                                    userSession,
                                    rootConfig);
                            intentLauncher.launch("105", "");
                        }
                    });
                }

                // The preview button shows the scroll view with a warning card and renders the
                // preview; the warning's return button and handleBackPress hide it again.
                if (AppUtil.isNotEmpty(post.getDataPreview())) {
                    binding.textView91.setVisibility(View.VISIBLE);

                    GradientDrawable previewDrawable = new GradientDrawable();
                    previewDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    previewDrawable.setColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));

                    binding.textView91.setBackground(previewDrawable);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView91);
                    binding.textView91.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getLowFocusButtonTextColor(), darkMode, 5));
                    binding.textView91.setText(appText.getPreviewOfPost());

                    binding.cardView65.setCardBackgroundColor(AppUtil.parseColor(appConfig.getPreviewWarningCardBackgroundColor()));
                    binding.cardView65.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView66);
                    binding.textView66.setText(appText.getJsonMemberReturn());

                    ButtonStyler.apply(appConfig, binding.textView66);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView67);
                    binding.textView67.setText(appText.getYouAreInPreview());

                    ButtonStyler.apply(appConfig, binding.textView67);


                    binding.textView91.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            binding.linearLayout96Footer.setVisibility(View.GONE);
                            binding.cardView65.setVisibility(View.VISIBLE);
                            binding.scrollView60.setVisibility(View.VISIBLE);

                            loadPreview(post.getDataPreview());

                            previewShown = true;
                        }
                    });

                    binding.textView66.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            binding.scrollView60.setVisibility(View.GONE);
                            binding.linearLayout96Footer.setVisibility(View.VISIBLE);
                            binding.cardView65.setVisibility(View.GONE);
                            previewShown = false;
                        }
                    });
                } else {
                    binding.textView91.setVisibility(View.GONE);
                }

                binding.textView86.setText(appText.getReadDetailsAndBuySubscribe());

                binding.textView94.setText(post.getTitle());

                // The password screen's back icon is rebound here as well, to close the screen.
                binding.iconImage46.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

                // The buy area opens the subscriptions screen with code 104, as each card does.
                binding.linearLayout85.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        IntentLauncher intentLauncher = new IntentLauncher(
                                binding.coordinatorLayout74,
                                hostActivity,
                                userSession,
                                rootConfig);
                        intentLauncher.launch("104", post.getSubscribeIds());
                    }
                });

            } else {
                // An active subscription unlocks the post, and the chain continues.
                binding.linearLayout96Footer.setVisibility(View.GONE);
                checkSingleBuy();
            }
        } else {
            binding.linearLayout96Footer.setVisibility(View.GONE);
            checkSingleBuy();
        }
    }

    /**
     * Third gate, for single-purchase posts. A logged-in user's purchases are decoded from
     * rootConfig and searched for a paid purchase of type singlepost with this post's id. A bought
     * post continues to the quiz gate with a dimmed buy button; otherwise the preview, stats,
     * comments and an active buy button are shown and the chain stops. The price bar shows in both
     * cases; posts not sold singly hide it and go straight to the quiz gate.
     */
    public final void checkSingleBuy() {
        if (post.getSingleBuy() == 1) {
            boolean userBoughtPost = false;

            if (userSession.isLoggedIn()) {
                String purchaseJson = rootConfig.getPurchases();
                List<Purchase> purchases;
                // A purchases string of one character or less counts as no purchases and is not
                // decoded.
                if (purchaseJson.trim().length() > 1) {
                    purchases = Purchase.fromJsonArray(stringParser.c(purchaseJson));
                } else {
                    purchases = new ArrayList<>();
                }

                if (purchases.size() > 0) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);

                        if (purchase.getPurchaseType().trim().equals("singlepost") &&
                                post.getId() == purchase.getTypeId() &&
                                purchase.getStatus().trim().equals("paid")) {
                            userBoughtPost = true;
                        }
                    }
                }
            }

            // singleBuyPaid is set before the chain continues, so it is in place for any render
            // that follows.
            if (userBoughtPost) {
                singleBuyPaid = true;
                checkDependOnQuiz();
                bindPrice(true);
            } else {
                binding.linearLayout41.setVisibility(View.GONE);

                binding.scrollView60.setVisibility(View.VISIBLE);

                loadPreview(post.getDataPreview());

                bindStats();

                showCommentsSection();

                bindPrice(false);
            }

            binding.linearLayout70.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout70.setVisibility(View.GONE);
            checkDependOnQuiz();
        }
    }

    /**
     * Fourth gate. The server's status string for the depended quiz chooses how passing is
     * checked. A pass, an independent quiz or a wrong quiz id continues to showInterstitialAd, a
     * fail shows the quiz dialog, and a status that matches no branch stops the chain. Posts
     * without a depended quiz go straight on.
     */
    public final void checkDependOnQuiz() {
        if (post.getDependOnQuiz() != 0) {
            String checkQuiz = post.getIsDependedQuizPassed();

            if (checkQuiz.equals("quiz_is_independent") ||
                    checkQuiz.equals("wrong_depended_quiz_id")) {
                showInterstitialAd();
            } else if (checkQuiz.equals("server_does_not_save_answers")) {

                // Answers kept on the device are used when the server stores none; with no saved
                // answers the quiz counts as not taken.
                List<QuizKeyModel> quizUserAnswerArray = userSession.loadQuizKeys(post.getDependedQuizData().getId());
                if (quizUserAnswerArray != null) {

                    // The percent uses 3 as its first argument here, where the server branch
                    // passes the quiz's own negative mark; a score equal to the minimum passes.
                    int personalMarking = AppUtil.calculateQuizPercent(3, stringParser, post.getDependedQuizData().getQuizKey(), quizUserAnswerArray);
                    if (personalMarking >= post.getDependedQuizData().getMinPercentToPass()) {
                        showInterstitialAd();
                    } else {
                        showDependedQuizDialog();
                    }
                } else {
                    showDependedQuizDialog();
                }

            } else if (checkQuiz.equals("server_have_answer_but_user_is_not_loggedin")) {

                // The server has answers but cannot match them to a guest, so a login is required.
                binding.linearLayout41.setVisibility(View.GONE);

                new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig)
                        .show(appText.getYouNeedLoginToAccessThis(), true);

            } else if (checkQuiz.equals("server_have_answer_but_no_user_answer_found")) {
                // No stored answer means the quiz has not been taken yet.
                showDependedQuizDialog();
            } else if (checkQuiz.equals("server_have_answer")) {

                // The server's stored answers are decoded with stringParser before scoring.
                List<QuizKeyModel> quizUserAnswerArray =
                        QuizKeyModel.fromJsonArray(stringParser.c(post.getDependedQuizData().getQuizUserAnswer()));

                int personalMarking = AppUtil.calculateQuizPercent(post.getDependedQuizData().getNegativeMark(), stringParser, post.getDependedQuizData().getQuizKey(), quizUserAnswerArray);
                if (personalMarking >= post.getDependedQuizData().getMinPercentToPass()) {
                    showInterstitialAd();
                } else {
                    showDependedQuizDialog();
                }
            }
        } else {
            showInterstitialAd();
        }
    }

    /**
     * Last gate before the content. An interstitial is requested only when the post asks for one,
     * interstitials are enabled, the post has no subscribe ids, a key is set and the user has no
     * subscribe orders; an ad error, reward or close then loads the content. Otherwise a rewarded
     * ad is offered when the matching checks pass, and in every remaining case the content loads
     * at once.
     */
    public final void showInterstitialAd() {
        boolean canAdDisplayByTapsell1 = true;
        boolean canAdDisplayByTapsell2 = false;

        if (post.getOpenWithInterstitialAd() == 0) {
            canAdDisplayByTapsell1 = false;
        }
        if (!appConfig.getTapsellInterstitialAdsActive().equals("1")) {
            canAdDisplayByTapsell1 = false;
        }
        if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
            canAdDisplayByTapsell1 = false;
        }
        if (appConfig.getTapsellInterstitialKey().trim().length() < 1) {
            canAdDisplayByTapsell1 = false;
        }
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            canAdDisplayByTapsell1 = false;
        }

        if (canAdDisplayByTapsell1) {
            // The loading overlay covers the screen while the ad is requested and shown.
            binding.linearLayout41.setVisibility(View.VISIBLE);
            TapsellPlus.requestInterstitial(hostActivity, appConfig.getTapsellInterstitialKey(), new AdRequestCallback() {
                @Override
                public void response() {
                    TapsellPlus.showAd(hostActivity, appConfig.getTapsellInterstitialKey(), new AdShowListener() {
                        @Override
                        public void onOpened() {
                            // Opening the ad changes nothing; the content waits for the close,
                            // reward or error.
                            super.onOpened();
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                            // An error while showing still loads the content, so the post is not
                            // left behind the overlay.
                            PostActivity.this.onAdFinished();
                        }

                        @Override
                        public void onRewarded() {
                            super.onRewarded();
                            PostActivity.this.onAdFinished();
                        }

                        @Override
                        public void onClosed() {
                            super.onClosed();
                            PostActivity.this.onAdFinished();
                        }
                    });
                }

                @Override
                public void error(String error) {
                    // A failed request loads the content without an ad.
                    PostActivity.this.onAdFinished();
                }
            });
        }

        if (!canAdDisplayByTapsell1) {
            // here canAdDisplayByTapsell2 is true when the rewarded ad must be skipped
            if (post.getOpenwithRewardedAd() == 0) {
                canAdDisplayByTapsell2 = true;
            }
            if (!appConfig.getTapsellRewardedAdsActive().equals("1")) {
                canAdDisplayByTapsell2 = true;
            }
            if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
                canAdDisplayByTapsell2 = true;
            }
            if (appConfig.getTapsellRewardedKey().trim().length() < 1) {
                canAdDisplayByTapsell2 = true;
            }
            // Users with subscribe orders skip the rewarded offer as well.
            if (!rootConfig.getSubscribeOrders().trim().equals("") || canAdDisplayByTapsell2) {
                onAdFinished();
            } else {
                // Confirming starts the rewarded video; cancelling closes the screen.
                new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).show(
                        false, "", appText.getShowPostIsPossibleAfterWatchRewardedAd(), appText.getWatchAd(), appText.getCancel(), "", new DialogHelper.DialogCallback() {
                            @Override
                            public final void onDismiss() {
                            }

                            @Override
                            public final void onConfirm() {
                                PostActivity.showRewardedVideo(PostActivity.this);
                            }

                            @Override
                            public final void onCancel() {
                                PostActivity.this.finish();
                            }
                        });
            }
        }
    }

    /**
     * runOnUiThread runs ContentLoader at once when already on the UI thread and posts it
     * otherwise, so ad callbacks from any thread end up on the UI thread.
     */
    public final void onAdFinished() {
        hostActivity.runOnUiThread(new ContentLoader(this));
    }

    /**
     * Builds one video row around a new ExoPlayer and registers it. currentIndex is the row's
     * position among video rows; it equals the position of its player in exoPlayers because the
     * player, its item and its fullscreen flag are appended within this method. The vpv and vrv
     * tags plus the index let handleBackPress find the row's player view and padded root later.
     */
    public final View createVideoItemView(final VideoVal video, final int currentIndex) {
        View videoLayout = inflater.inflate(R.layout.post_item_video, null);
        StyledPlayerView playerView = videoLayout.findViewById(R.id.player_view);
        LinearLayout root = videoLayout.findViewById(R.id.root);
        CardView playerCard = videoLayout.findViewById(R.id.player_card);

        // The card's corner radius is the row's radius value in dp.
        int radius = AppUtil.dpToPx(AppUtil.toInt(video.getRadius()));
        playerCard.setRadius(radius);

        // The tags carry the video index so the views can be found again without keeping
        // references.
        playerView.setTag("vpv" + currentIndex);
        root.setTag("vrv" + currentIndex);

        ExoPlayer player = new ExoPlayer.Builder(hostActivity).build();
        // Controls hide after 4000 ms and do not pop up on their own; showController below shows
        // them once at the start.
        playerView.setControllerShowTimeoutMs(4000);
        playerView.setControllerAutoShow(false);
        // Resize mode 0 is ExoPlayer's fit mode, which keeps the whole frame visible inside the
        // view.
        playerView.setResizeMode(0);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(video.getVideoUrl())));
        // The player would start as soon as it is ready, but the listener below pauses it on its
        // first ready state; REPEAT_MODE_ONE loops the item.
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setPlayer(player);
        player.prepare();
        playerView.showController();

        Player.Listener playerListener = new Player.Listener() {
            // Per-player flag, so the autoplay pick below runs only on this player's first ready
            // state.
            private boolean firstReady = true;

            @Override
            public final void onVideoSizeChanged(VideoSize videoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    // The view's height follows the video's aspect ratio across the screen width
                    // minus both side margins, and never drops below 190 dp. Example: a 1080 px
                    // screen whose margin converts to 48 px leaves 984 px; a 16:9 video gives 984
                    // × 9 / 16 = 553 px, which rises to the floor when that is larger, as with 570
                    // px at 3× density.
                    int screenMarginHorizontally = AppUtil.parseDpToPx(video.getMargin()) * 2;
                    int min = (int) ((hostActivity.getResources().getDisplayMetrics().widthPixels - screenMarginHorizontally) * ((float) videoSize.height / videoSize.width));
                    int IDEALMIN = AppUtil.dpToPx(190);
                    min = Math.max(min, IDEALMIN);
                    ViewGroup.LayoutParams layoutParams1 = playerView.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = playerCard.getLayoutParams();
                    // -1 is MATCH_PARENT for both widths.
                    layoutParams1.width = -1;
                    layoutParams1.height = min;
                    layoutParams2.width = -1;
                    layoutParams2.height = min;
                    playerView.setLayoutParams(layoutParams1);
                    playerCard.setLayoutParams(layoutParams2);
                    playerView.requestLayout();
                    playerView.invalidate();
                }
            }

            @Override
            public final void onPlaybackStateChanged(int state) {
                // Each player pauses itself when it is first ready. Then the first item whose
                // autoplay is "1" is played, so at most one video starts on its own.
                if (state == Player.STATE_READY && firstReady) {
                    firstReady = false;
                    player.pause();
                    // The autoplay lookup reads videoItems at each player index, so it only runs
                    // when the two lists have the same length.
                    if (videoItems.size() != exoPlayers.size()) {
                        return;
                    }
                    for (int i = 0; i < exoPlayers.size(); i++) {
                        // Only the first row with autoplay "1" is started; each player's first
                        // ready state repeats the same pick, so the same player is started every
                        // time.
                        if (videoItems.get(i).getAutoplay().equals("1")) {
                            exoPlayers.get(i).play();
                            break;
                        }
                    }
                }
            }

            @Override
            public final void onPlayerStateChanged(boolean playWhenReady, int state) {
                // Once a video is ready while playing, it becomes the active one.
                // Background music and every other video are paused, so only one source is
                // audible.
                if (state == Player.STATE_READY && playWhenReady) {
                    // currentIndex here is this row's index parameter, not the field of the same
                    // name.
                    currentIndex2 = currentIndex;
                    // Audio from the service is paused too, so the playing video is the only
                    // source heard.
                    if (backgroundMusicService != null && isMusicServiceBound) {
                        if (backgroundMusicService.isPlaying()) {
                            backgroundMusicService.pause();
                        }
                    }
                    for (int i = 0; i < exoPlayers.size(); i++) {
                        if (i != currentIndex2) {
                            exoPlayers.get(i).pause();
                        }
                    }
                }
            }
        };
        player.addListener(playerListener);

        // The fullscreen button lives in the player's control view, found through ExoPlayer's
        // exo_controller id.
        StyledPlayerControlView my_playercontrol = playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
        ImageButton my_fullscreen = my_playercontrol.findViewById(R.id.my_fullscreen);
        // A new row starts out of fullscreen.
        flags.add(false);

        my_fullscreen.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                // Tapping fullscreen on a row that is not active makes it the active one: the
                // others pause and this one plays.
                if (currentIndex != currentIndex2) {
                    currentIndex2 = currentIndex;
                    for (int i = 0; i < exoPlayers.size(); i++) {
                        if (i != currentIndex) {
                            exoPlayers.get(i).pause();
                        }
                    }
                    exoPlayers.get(currentIndex2).play();
                }

                // flags holds each row's fullscreen state, so the same button enters and leaves
                // fullscreen.
                boolean flag2 = flags.get(currentIndex);
                if (!flag2) {
                    // enter fullscreen
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // From API 26 the light navigation bar flag is cleared and the bar painted
                    // black to match the video.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() &
                                ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        getWindow().setNavigationBarColor(AppUtil.parseColor("#000000"));
                    }

                    // The content scroll view is hidden while the fullscreen container shows the
                    // player.
                    binding.scrollView60.setVisibility(View.GONE);
                    playerView.setResizeMode(0);
                    // The player view must leave its card first, since a view can have only one
                    // parent.
                    ViewGroup parent = (ViewGroup) playerView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    // Fullscreen forces landscape; exitFullscreen releases the orientation again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // PlayerSurfaceWrapper is attached as a listener to this player while the view
                    // is fullscreen.
                    exoPlayers.get(currentIndex2).addListener(new PlayerSurfaceWrapper(playerView));
                    playerView.setLayoutParams(
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT)
                    );
                    // The fullscreen container takes the player at full size and becomes visible;
                    // handleBackPress checks its visibility to detect fullscreen.
                    binding.linearLayout31.addView(playerView);
                    binding.linearLayout31.setVisibility(View.VISIBLE);
                    flags.set(currentIndex, true);
                } else {
                    // exit fullscreen
                    exitFullscreen(playerView, root);
                    flags.set(currentIndex, false);
                }
            }
        });

        exoPlayers.add(player);
        videoItems.add(video);

        // AppUtil.resolvePadding combines the row's own values with the config defaults to give
        // the bottom spacing and the side padding.
        int mBottom = AppUtil.resolvePadding(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int mHorizontal = AppUtil.resolvePadding(video.getMargin(), appConfig.getPostPadding());
        root.setPadding(mHorizontal, 0, mHorizontal, mBottom);

        return videoLayout;
    }

    /**
     * Leaves fullscreen for one video: it reapplies the status bar, navigation bar, screenshot and
     * keep-screen-on settings the way onCreate does, hides and empties the fullscreen container,
     * and puts the player view back into the row's root at full width and content height.
     */
    public final void exitFullscreen(StyledPlayerView playerView, LinearLayout root) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = hostActivity;
        AppConfig config = appConfig;
        Window window = activity.getWindow();
        // A fresh preference reader is used, so the theme and screen settings are read as they are
        // now.
        PreferenceManager2 deviceChecker = new PreferenceManager2(activity);

        // Start of code for status & navigation color
        int apiVersion = Build.VERSION.SDK_INT;
        // This local int shadows the flags list field inside this method.
        int flags;
        // Dark theme clears the light status flag; light mode uses a white bar with dark icons
        // when the config asks for it, and the config's status color otherwise.
        if (deviceChecker.isDarkTheme()) {
            // dark mode
            View decorView = window.getDecorView();
            flags = decorView.getSystemUiVisibility();
            flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            systembars.DarkSystemBars.applyStatusBar(decorView, flags, config, window);
        } else {
            if (config.getNotificationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                StatusBarColor.apply(config, window);
            }
        }
        // Navigation bar handling mirrors onCreate: below 27 the bar is only coloured, grey in
        // light mode, while from 27 the light flag is set over a white bar.
        if (apiVersion < Build.VERSION_CODES.O_MR1) { // if API < 27
            if (deviceChecker.isDarkTheme()) {
                systembars.DarkSystemBars.applyNavigationBarColor(config, window);
            } else {
                if (config.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    NavigationBarColor.apply(config, window);
                }
            }
        } else if (apiVersion >= Build.VERSION_CODES.O_MR1) { // if API >= 27
            if (deviceChecker.isDarkTheme()) {
                View decorView = window.getDecorView();
                flags = decorView.getSystemUiVisibility();
                flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                NavigationBarStyler.applyDark(decorView, flags, config, window);
            } else {
                if (config.getNavigationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    NavigationBarColor.apply(config, window);
                }
            }
        }
        // End of code for status & navigation color

        boolean screenShotPrevented = ActivityUtil.isScreenshotPrevented(config, "1");
        // The screenshot block is reapplied from the config, as in onCreate.
        if (screenShotPrevented) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on follows the user's saved preference.
        boolean isScreenAlwaysOnEnabled = deviceChecker.isKeepScreenOn();
        if (isScreenAlwaysOnEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The content scroll view returns, and the fullscreen container is emptied and hidden.
        binding.scrollView60.setVisibility(View.VISIBLE);

        binding.linearLayout31.removeAllViews();
        binding.linearLayout31.setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        // Orientation returns to unspecified, letting the system choose.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // From now on, size changes set the player view's height from the full screen width with
        // the same 190 dp floor; unlike the row's own listener, no margins are subtracted.
        exoPlayers.get(currentIndex2).addListener(new Player.Listener() {
            @Override
            public final void onVideoSizeChanged(VideoSize videoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    int min = (int) (hostActivity.getResources().getDisplayMetrics().widthPixels * ((float) videoSize.height / videoSize.width));
                    int IDEALMIN = AppUtil.dpToPx(190);
                    min = Math.max(min, IDEALMIN);
                    ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = min;
                    playerView.setLayoutParams(layoutParams);
                    playerView.requestLayout();
                    playerView.invalidate();
                }
            }
        });
        playerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view goes back into the padded root layout rather than into its card.
        root.addView(playerView);
    }

    /**
     * Updates the play or pause icon on the row at currentIndex and on the sticky bar, and
     * re-enables the row's seek bar. Only an empty voicePlayers list is guarded against; the index
     * itself must be in range.
     */
    public final void setVoicePlayState(int currentIndex, boolean isPlaying) {
        if (voicePlayers.size() > 0) {
            voicePlayers.get(currentIndex).views.voiceSeek.setEnabled(true);
            if (isPlaying) {
                voicePlayers.get(currentIndex).showPauseIcon();
                binding.iconImage80.setIcon(AppUtil.getIcon("gmi-pause"));
            } else {
                voicePlayers.get(currentIndex).showPlayIcon();
                binding.iconImage80.setIcon(AppUtil.getIcon("gmi-play"));
            }
        }

    }

    /**
     * Puts the row at currentIndex into its loading state, with seek disabled, button hidden, time
     * cleared and a spinner shown, while every other row shows its button. onVoiceProgress undoes
     * this once playback reports a position.
     */
    public final void resetVoiceItemViews(int currentIndex) {
        for (int i = 0; i < voicePlayers.size(); i++) {
            voicePlayers.get(i).views.playPause.setVisibility(View.VISIBLE);
            voicePlayers.get(i).views.loading.setVisibility(View.GONE);
        }
        voicePlayers.get(currentIndex).views.voiceSeek.setEnabled(false);
        voicePlayers.get(currentIndex).views.playPause.setVisibility(View.GONE);
        voicePlayers.get(currentIndex).views.playPause.setVisibility(View.GONE);
        voicePlayers.get(currentIndex).views.totalTime.setText("");
        voicePlayers.get(currentIndex).views.loading.setVisibility(View.VISIBLE);
    }

    /**
     * The music service starts the row at currentIndex: the sticky bar shows with its caption and
     * a loading indicator until the row plays.
     */
    public final void showStickyVoice(int currentIndex, String caption) {
        binding.linearLayout78.setVisibility(View.VISIBLE);
        binding.textView75.setText(caption);
        binding.textView83.setText("");
        // The play icon gives way to a loading indicator until onVoiceProgress reports a position.
        binding.iconImage80.setVisibility(View.GONE);
        binding.loadingIndicator79.setVisibility(View.VISIBLE);
    }

    /**
     * Where the playing row is, in seconds: its seek bar and time, and the sticky bar's time. The
     * row and the bar leave their loading state.
     */
    public final void onVoiceProgress(int currentIndex, int positionSeconds, int durationSeconds) {
        // Each part goes through padZero, so 75 of 200 seconds is built from 1, 15, 3 and 20; the
        // digits are then localized.
        String time = AppUtil.padZero(positionSeconds / 60) + ":" + AppUtil.padZero(positionSeconds % 60) + " / "
                + AppUtil.padZero(durationSeconds / 60) + ":" + AppUtil.padZero(durationSeconds % 60);
        binding.loadingIndicator79.setVisibility(View.GONE);
        binding.iconImage80.setVisibility(View.VISIBLE);
        binding.textView83.setText(AppUtil.localizeDigits(appConfig, time));
        // The sticky bar is updated before this check, so it changes even when the index lies
        // outside voicePlayers.
        if (currentIndex < voicePlayers.size()) {
            VoicePlayer voicePlayer = voicePlayers.get(currentIndex);
            voicePlayer.views.loading.setVisibility(View.GONE);
            voicePlayer.views.playPause.setVisibility(View.VISIBLE);
            voicePlayer.views.voiceSeek.setEnabled(true);
            // The seek bar runs in seconds with its maximum set to the duration, matching the
            // seconds that onSeek converts to milliseconds.
            voicePlayer.views.voiceSeek.setMax(durationSeconds);
            voicePlayer.views.voiceSeek.setProgress(positionSeconds);
            voicePlayer.views.totalTime.setText(AppUtil.localizeDigits(appConfig, time));
        }
    }

    /**
     * Pauses every video without releasing it, and marks none as active.
     */
    public final void pauseAllPlayers() {
        for (int i = 0; i < exoPlayers.size(); i++) {
            exoPlayers.get(i).pause();
        }
        currentIndex2 = -1;
    }

    /**
     * Decides whether a row with the given visible_for value is hidden; true means hide. no_one,
     * only_for_web_users and desktop_only hide; all, except_web_users and mobile_only show.
     * loggedin hides from guests, and guest from logged-in users. The purchase values read
     * pendingUrl. The market values compare adManager.market with the matching constant: an
     * except_ value hides on that market, an only_for_ value everywhere else. Unknown values, and
     * values whose condition does not hold, show the row.
     */
    public final boolean shouldHidePost(String hidePostWhich) {
        if (hidePostWhich.equals("no_one")) {
            return true;
        } else if (hidePostWhich.equals("all")) {
            return false;
        } else if (hidePostWhich.equals("loggedin") && !userSession.isLoggedIn()) {
            return true;
        } else if (hidePostWhich.equals("guest") && userSession.isLoggedIn()) {
            return true;
        } else if (hidePostWhich.equals("users_with_no_purchase") && !pendingUrl.trim().equals("")) {
            return true;
        } else if (hidePostWhich.equals("users_with_some_purchase") && pendingUrl.trim().equals("")) {
            return true;
        } else if (hidePostWhich.equals("except_cafebazaar_users") && adManager.market == adManager.bazaar) {
            return true;
        } else if (hidePostWhich.equals("only_for_cafebazaar_users") && adManager.market != adManager.bazaar) {
            return true;
        } else if (hidePostWhich.equals("except_myket_users") && adManager.market == adManager.myket) {
            return true;
        } else if (hidePostWhich.equals("only_for_myket_users") && adManager.market != adManager.myket) {
            return true;
        } else if (hidePostWhich.equals("except_googleplay_users") && adManager.market == adManager.googlePlay) {
            return true;
        } else if (hidePostWhich.equals("only_for_googleplay_users") && adManager.market != adManager.googlePlay) {
            return true;
        } else if (hidePostWhich.equals("except_private_users") && adManager.market == adManager.privateMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_private_users") && adManager.market != adManager.privateMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_web_users")) {
            return true;
        } else if (hidePostWhich.equals("except_web_users")) {
            return false;
        } else if (hidePostWhich.equals("mobile_only")) {
            return false;
        } else if (hidePostWhich.equals("desktop_only")) {
            return true;
        }

        return false;
    }

    /**
     * A tap outside the focused text field clears its focus and hides the keyboard; the event is
     * still dispatched, so the tap reaches its target.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to both handlers below.
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, deviceChecker, hostActivity);

        // A picked form file (request code 10101) is uploaded into its field, as on the home.
        FormFileUpload.onActivityResult(dialogHelper, requestCode, resultCode, data);
    }

    /**
     * The missing-super lint warning is suppressed because handleBackPress decides whether the
     * screen closes.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    // Looks up the position of the current post in the background.
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            PostActivity activity = PostActivity.this;
            // GetPositionById is given the Retrofit instance of the online client; its int result
            // is boxed to fit the raw Callable.
            return activity.GetPositionById(activity.onlineDao.apiClient.retrofit);
        }
    }

   /**
    * Sets the screen up in a fixed order: theme and window styling, view binding, the permission
    * launcher, intent extras, styling of the fixed bars, then the music service reconnect and
    * OnlineDAO, whose completion callback starts the content path.
    */
   @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both references are set first because the preference readers, the inflater and the
        // styling calls below use them.
        hostActivity=this;
        activityContext=this;
        userSession=new SessionManager(this);
        deviceChecker=new PreferenceManager2(activityContext);
        fontProvider=new FontLoader(activityContext);
        rootConfig=userSession.getRootConfig();
        appConfig=rootConfig.getAppConfig();
        appText=rootConfig.getAppText();
        voicePlayers=new ArrayList<>();
        exoPlayers=new ArrayList<>();
        videoItems=new ArrayList<>();
        flags=new ArrayList<>();
        audioVals=new ArrayList<>();
        inflater  = hostActivity.getLayoutInflater();
        // Jumping stays off unless a list arrives with the intent.
        canJump=false;

        //**** Apply Dark Mode If Needed ****//
        PreferenceManager2 startupPrefs=new PreferenceManager2(hostActivity);
        String darkTheme = startupPrefs.getString("DarkThemeChangedByUser");

        // An empty or "0" value means the user has not changed the theme, so the app config
        // decides it anew on each start.
        if(darkTheme.equals("") || darkTheme.equals("0")){

            String setDarkWhenOpened=appConfig.getAppStartWithDarkTheme();
            switch (setDarkWhenOpened){
                case "depend_on_device_but_yes" :
                    // From API 29 both device options follow the system and read the night_mode
                    // string resource, picking dark when it equals "night"; below 29 the _yes
                    // option falls back to dark and the _no option to light.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startupPrefs.setFollowSystemTheme(true);
                        String modeName=hostActivity.getResources().getString(R.string.night_mode);
                        if (modeName.equals("night")){
                            startupPrefs.setDarkTheme(true);
                        }
                        else {
                            startupPrefs.setDarkTheme(false);
                        }
                    }else {
                        startupPrefs.setFollowSystemTheme(false);
                        startupPrefs.setDarkTheme(true);
                    }
                    break;
                case "depend_on_device_but_no" :
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startupPrefs.setFollowSystemTheme(true);
                        String modeName=hostActivity.getResources().getString(R.string.night_mode);
                        if (modeName.equals("night")){
                            startupPrefs.setDarkTheme(true);
                        }
                        else {
                            startupPrefs.setDarkTheme(false);
                        }
                    }
                    else {
                        startupPrefs.setFollowSystemTheme(false);
                        startupPrefs.setDarkTheme(false);
                    }
                    break;
                case "yes" :
                    startupPrefs.setFollowSystemTheme(false);
                    startupPrefs.setDarkTheme(true);
                    break;
                // Any other value gives a light theme that does not follow the system.
                default:
                    startupPrefs.setFollowSystemTheme(false);
                    startupPrefs.setDarkTheme(false);
            }

        }
        // darkMode is first read from the stored preference, which the switch above may just have
        // written.
        darkMode=deviceChecker.isDarkTheme();

        //**** Enhance For Android 10 ****//
        PreferenceManager2 systemThemePrefs=new PreferenceManager2(hostActivity);
        boolean followedDarkMode=darkMode;
        // When following the system on API 29 and later, the night_mode resource is checked again
        // on every start, so a system theme change since the last start is saved and used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemThemePrefs.isFollowSystemTheme()) {
            if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                followedDarkMode=true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                followedDarkMode=false;
            }
        }
        // darkMode ends up as the followed value and drives every color resolved on this screen.
        darkMode=followedDarkMode;

        Window window=hostActivity.getWindow();
        PreferenceManager2 windowPrefs=new PreferenceManager2(hostActivity);

        // **** Status Bar ****//
        if (windowPrefs.isDarkTheme()){
            View view = window.getDecorView();
            // In dark theme the light status flag is cleared so the status icons draw light.
            systembars.DarkSystemBars.applyStatusBar(view, view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        }
        else if (appConfig.getNotificationbarLightMode().equals("1")){
            View view = window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColor.apply(appConfig,window);
        }

        // **** Navigation Bar ****//
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()){
                systembars.DarkSystemBars.applyNavigationBarColor(appConfig,window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")){
                // Below API 27 a light navigation bar is shown as grey #E3E3E3 without the light
                // flag.
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig,window);
            }
        }
        else {
            if (windowPrefs.isDarkTheme()){
                View view = window.getDecorView();
                NavigationBarStyler.applyDark(view, view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            }
            else if (appConfig.getNavigationbarLightMode().equals("1")){
                View view = window.getDecorView();
                // From API 27 the light flag darkens the navigation icons over a white bar.
                view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColor.apply(appConfig,window);
            }
        }

        //**** Screenshot Shield ****//
        if (ActivityUtil.isScreenshotPrevented(appConfig,"1")){
            // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
            // displays.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        //**** Keep Screen Shown ****//
        if(windowPrefs.isKeepScreenOn()){
            // Keep-screen-on follows the user's saved preference.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // ****Orientation ****//
        switch (appConfig.getOrientationLimit()){
            case "full_user":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                // Unknown values fall back to full user rotation.
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        // ****RTL****//
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            // The whole window is mirrored for right-to-left layouts.
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        AppUtil.applyUserPreferences(deviceChecker,hostActivity);

        // Each screen gets its own AdManager; shouldHidePost reads its market fields.
        adManager=new AdManager();

        // Read once here; shouldHidePost uses it for purchase-based row visibility.
        pendingUrl=rootConfig.getSubscribeOrders().trim();

        // **** Bind the layout views; a missing view throws with its resource name ****//
        View view = getLayoutInflater().inflate(R.layout.activity_post, null, false);
        // Holds the id of the view being looked up, so when a lookup fails and the block is left
        // it names the missing view.
        int missingId;
        // Each view is looked up in turn, and a missing one breaks out of this block, leaving
        // binding null. A few views are only checked for presence and not passed on.
        bindViews: {
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (actionbar == null) break bindViews;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (actionbarIcon == null) break bindViews;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (actionbarTitle == null) break bindViews;
            missingId = R.id.ad_container;
            RelativeLayout adContainer = (RelativeLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (adContainer == null) break bindViews;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (backIcon == null) break bindViews;
            missingId = R.id.bottombar_shadow;
            View bottombarShadow = views.ViewFinder.findChildViewById(missingId, view);
            if (bottombarShadow == null) break bindViews;
            missingId = R.id.buy_btn_card;
            CardView buyBtnCard = (CardView) views.ViewFinder.findChildViewById(missingId, view);
            if (buyBtnCard == null) break bindViews;
            missingId = R.id.buy_btn_icon;
            IconicsImageView buyBtnIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (buyBtnIcon == null) break bindViews;
            missingId = R.id.buy_btn_loading;
            if ((AVLoadingIndicatorView) views.ViewFinder.findChildViewById(missingId, view) == null) break bindViews;
            missingId = R.id.buy_btn_text;
            TextView buyBtnText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (buyBtnText == null) break bindViews;
            missingId = R.id.cardInfo_appbar;
            if ((AppBarLayout) views.ViewFinder.findChildViewById(missingId, view) == null) break bindViews;
            missingId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (collapsingToolbar == null) break bindViews;
            missingId = R.id.comments_ic;
            IconicsImageView commentsIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (commentsIc == null) break bindViews;
            missingId = R.id.comments_layout;
            LinearLayout commentsLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (commentsLayout == null) break bindViews;
            missingId = R.id.comments_tv;
            TextView commentsTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (commentsTv == null) break bindViews;
            missingId = R.id.comments_tv2;
            TextView commentsTv2 = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (commentsTv2 == null) break bindViews;
            missingId = R.id.currency_symbol;
            ImageView currencySymbol = (ImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (currencySymbol == null) break bindViews;
            missingId = R.id.date_ic;
            IconicsImageView dateIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (dateIc == null) break bindViews;
            missingId = R.id.date_layout;
            LinearLayout dateLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (dateLayout == null) break bindViews;
            missingId = R.id.date_tv;
            TextView dateTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (dateTv == null) break bindViews;
            missingId = R.id.discount;
            TextView discount = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (discount == null) break bindViews;
            missingId = R.id.find_in_page_box_background;
            LinearLayout findInPageBoxBackground = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageBoxBackground == null) break bindViews;
            missingId = R.id.find_in_page_clear_text;
            IconicsImageView findInPageClearText = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageClearText == null) break bindViews;
            missingId = R.id.find_in_page_close;
            IconicsImageView findInPageClose = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageClose == null) break bindViews;
            missingId = R.id.find_in_page_divider;
            View findInPageDivider = views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageDivider == null) break bindViews;
            missingId = R.id.find_in_page_down;
            IconicsImageView findInPageDown = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageDown == null) break bindViews;
            missingId = R.id.find_in_page_et;
            EditText findInPageEt = (EditText) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageEt == null) break bindViews;
            missingId = R.id.find_in_page_layout;
            LinearLayout findInPageLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageLayout == null) break bindViews;
            missingId = R.id.find_in_page_loading;
            AVLoadingIndicatorView findInPageLoading = (AVLoadingIndicatorView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageLoading == null) break bindViews;
            missingId = R.id.find_in_page_result;
            TextView findInPageResult = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageResult == null) break bindViews;
            missingId = R.id.find_in_page_up;
            IconicsImageView findInPageUp = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (findInPageUp == null) break bindViews;
            missingId = R.id.fullscreen_video_view;
            LinearLayout fullscreenVideoView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (fullscreenVideoView == null) break bindViews;
            missingId = R.id.jump_to_next_layout;
            LinearLayout jumpToNextLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (jumpToNextLayout == null) break bindViews;
            missingId = R.id.last_update_ic;
            IconicsImageView lastUpdateIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (lastUpdateIc == null) break bindViews;
            missingId = R.id.last_update_layout;
            LinearLayout lastUpdateLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (lastUpdateLayout == null) break bindViews;
            missingId = R.id.last_update_tv;
            TextView lastUpdateTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (lastUpdateTv == null) break bindViews;
            missingId = R.id.last_update_tv_text;
            TextView lastUpdateTvText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (lastUpdateTvText == null) break bindViews;
            missingId = R.id.likes_ic;
            IconicsImageView likesIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (likesIc == null) break bindViews;
            missingId = R.id.likes_layout;
            LinearLayout likesLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (likesLayout == null) break bindViews;
            missingId = R.id.likes_tv;
            TextView likesTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (likesTv == null) break bindViews;
            missingId = R.id.likesviewsdates_layout;
            if ((LinearLayout) views.ViewFinder.findChildViewById(missingId, view) == null) break bindViews;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) views.ViewFinder.findChildViewById(missingId, view);
            if (loading == null) break bindViews;
            missingId = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (loadingView == null) break bindViews;
            missingId = R.id.next_ic;
            IconicsImageView nextIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (nextIc == null) break bindViews;
            missingId = R.id.next_post_title;
            TextView nextPostTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (nextPostTitle == null) break bindViews;
            missingId = R.id.next_tv;
            TextView nextTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (nextTv == null) break bindViews;
            missingId = R.id.nextl;
            CardView nextl = (CardView) views.ViewFinder.findChildViewById(missingId, view);
            if (nextl == null) break bindViews;
            missingId = R.id.password_layout_back_icon;
            IconicsImageView passwordLayoutBackIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutBackIcon == null) break bindViews;
            missingId = R.id.password_layout_description;
            TextView passwordLayoutDescription = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutDescription == null) break bindViews;
            missingId = R.id.password_layout_lock_icon;
            if ((IconicsImageView) views.ViewFinder.findChildViewById(missingId, view) == null) break bindViews;
            missingId = R.id.password_layout_mini_root;
            LinearLayout passwordLayoutMiniRoot = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutMiniRoot == null) break bindViews;
            missingId = R.id.password_layout_password_et;
            EditText passwordLayoutPasswordEt = (EditText) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutPasswordEt == null) break bindViews;
            missingId = R.id.password_layout_remember_checkbox;
            AppCompatCheckBox passwordLayoutRememberCheckbox = (AppCompatCheckBox) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutRememberCheckbox == null) break bindViews;
            missingId = R.id.password_layout_remember_text;
            TextView passwordLayoutRememberText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutRememberText == null) break bindViews;
            missingId = R.id.password_layout_submit_card;
            CardView passwordLayoutSubmitCard = (CardView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutSubmitCard == null) break bindViews;
            missingId = R.id.password_layout_submit_text;
            TextView passwordLayoutSubmitText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutSubmitText == null) break bindViews;
            missingId = R.id.password_layout_title;
            TextView passwordLayoutTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordLayoutTitle == null) break bindViews;
            missingId = R.id.password_view;
            LinearLayout passwordView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (passwordView == null) break bindViews;
            missingId = R.id.please_watch_full_ad_button;
            TextView pleaseWatchFullAdButton = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (pleaseWatchFullAdButton == null) break bindViews;
            missingId = R.id.please_watch_full_ad_text;
            TextView pleaseWatchFullAdText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (pleaseWatchFullAdText == null) break bindViews;
            missingId = R.id.please_watch_full_ad_view;
            LinearLayout pleaseWatchFullAdView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (pleaseWatchFullAdView == null) break bindViews;
            missingId = R.id.post_container;
            LinearLayout postContainer = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (postContainer == null) break bindViews;
            missingId = R.id.post_container_scrollview;
            NestedScrollView postContainerScrollview = (NestedScrollView) views.ViewFinder.findChildViewById(missingId, view);
            if (postContainerScrollview == null) break bindViews;
            missingId = R.id.posts_background_image;
            ImageView postsBackgroundImage = (ImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (postsBackgroundImage == null) break bindViews;
            missingId = R.id.prev_ic;
            IconicsImageView prevIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (prevIc == null) break bindViews;
            missingId = R.id.prev_post_title;
            TextView prevPostTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (prevPostTitle == null) break bindViews;
            missingId = R.id.prev_tv;
            TextView prevTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (prevTv == null) break bindViews;
            missingId = R.id.preview_warning_card;
            CardView previewWarningCard = (CardView) views.ViewFinder.findChildViewById(missingId, view);
            if (previewWarningCard == null) break bindViews;
            missingId = R.id.preview_warning_return;
            TextView previewWarningReturn = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (previewWarningReturn == null) break bindViews;
            missingId = R.id.preview_warning_text;
            TextView previewWarningText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (previewWarningText == null) break bindViews;
            missingId = R.id.prevl;
            CardView prevl = (CardView) views.ViewFinder.findChildViewById(missingId, view);
            if (prevl == null) break bindViews;
            missingId = R.id.price;
            TextView price = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (price == null) break bindViews;
            missingId = R.id.price_layout_background;
            LinearLayout priceLayoutBackground = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (priceLayoutBackground == null) break bindViews;
            missingId = R.id.price_old;
            TextView priceOld = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (priceOld == null) break bindViews;
            missingId = R.id.primary_img;
            ShapeableImageView primaryImg = (ShapeableImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (primaryImg == null) break bindViews;
            missingId = R.id.primary_img_constraint;
            ConstraintLayout primaryImgConstraint = (ConstraintLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (primaryImgConstraint == null) break bindViews;
            // The inflated root is itself the coordinator layout, so it needs no lookup; it fills
            // two constructor slots.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            missingId = R.id.sticky_voice_caption;
            TextView stickyVoiceCaption = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceCaption == null) break bindViews;
            missingId = R.id.sticky_voice_close;
            IconicsImageView stickyVoiceClose = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceClose == null) break bindViews;
            missingId = R.id.sticky_voice_divider;
            View stickyVoiceDivider = views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceDivider == null) break bindViews;
            missingId = R.id.sticky_voice_layout;
            LinearLayout stickyVoiceLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceLayout == null) break bindViews;
            missingId = R.id.sticky_voice_loading;
            AVLoadingIndicatorView stickyVoiceLoading = (AVLoadingIndicatorView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceLoading == null) break bindViews;
            missingId = R.id.sticky_voice_playpause;
            IconicsImageView stickyVoicePlaypause = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoicePlaypause == null) break bindViews;
            missingId = R.id.sticky_voice_skip_next;
            IconicsImageView stickyVoiceSkipNext = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceSkipNext == null) break bindViews;
            missingId = R.id.sticky_voice_skip_previous;
            IconicsImageView stickyVoiceSkipPrevious = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceSkipPrevious == null) break bindViews;
            missingId = R.id.sticky_voice_totaltime;
            TextView stickyVoiceTotaltime = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (stickyVoiceTotaltime == null) break bindViews;
            missingId = R.id.subscribe_layout_back_icon;
            IconicsImageView subscribeLayoutBackIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutBackIcon == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_layout;
            LinearLayout subscribeLayoutBuyLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutBuyLayout == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_text;
            TextView subscribeLayoutBuyText = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutBuyText == null) break bindViews;
            missingId = R.id.subscribe_layout_description;
            TextView subscribeLayoutDescription = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutDescription == null) break bindViews;
            missingId = R.id.subscribe_layout_description2;
            TextView subscribeLayoutDescription2 = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutDescription2 == null) break bindViews;
            missingId = R.id.subscribe_layout_if_already_purchased_login;
            TextView subscribeLayoutIfAlreadyPurchasedLogin = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutIfAlreadyPurchasedLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_login;
            TextView subscribeLayoutLogin = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_preview;
            TextView subscribeLayoutPreview = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutPreview == null) break bindViews;
            missingId = R.id.subscribe_layout_subs_root;
            LinearLayout subscribeLayoutSubsRoot = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutSubsRoot == null) break bindViews;
            missingId = R.id.subscribe_layout_subscribe_expired;
            TextView subscribeLayoutSubscribeExpired = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutSubscribeExpired == null) break bindViews;
            missingId = R.id.subscribe_layout_title;
            TextView subscribeLayoutTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutTitle == null) break bindViews;
            missingId = R.id.subscribe_layout_watch_ad;
            TextView subscribeLayoutWatchAd = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeLayoutWatchAd == null) break bindViews;
            missingId = R.id.subscribe_view;
            LinearLayout subscribeView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (subscribeView == null) break bindViews;
            missingId = R.id.under_construct_back_icon;
            IconicsImageView underConstructBackIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (underConstructBackIcon == null) break bindViews;
            missingId = R.id.under_construct_description;
            TextView underConstructDescription = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (underConstructDescription == null) break bindViews;
            missingId = R.id.under_construct_icon;
            IconicsImageView underConstructIcon = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (underConstructIcon == null) break bindViews;
            missingId = R.id.under_construct_title;
            TextView underConstructTitle = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (underConstructTitle == null) break bindViews;
            missingId = R.id.under_construct_view;
            LinearLayout underConstructView = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (underConstructView == null) break bindViews;
            missingId = R.id.views_ic;
            IconicsImageView viewsIc = (IconicsImageView) views.ViewFinder.findChildViewById(missingId, view);
            if (viewsIc == null) break bindViews;
            missingId = R.id.views_layout;
            LinearLayout viewsLayout = (LinearLayout) views.ViewFinder.findChildViewById(missingId, view);
            if (viewsLayout == null) break bindViews;
            missingId = R.id.views_tv;
            TextView viewsTv = (TextView) views.ViewFinder.findChildViewById(missingId, view);
            if (viewsTv == null) break bindViews;
            // The argument order must match DetailScreenBinding's constructor exactly; swapping
            // two views of the same type still compiles but wires the wrong view.
            binding = new DetailScreenBinding(rootLayout, actionbar, actionbarIcon,
                    actionbarTitle, adContainer, backIcon, bottombarShadow, buyBtnCard,
                    buyBtnIcon, buyBtnText, collapsingToolbar, commentsIc, commentsLayout,
                    commentsTv, commentsTv2, currencySymbol, dateIc, dateLayout,
                    dateTv, discount, findInPageBoxBackground, findInPageClearText, findInPageClose,
                    findInPageDivider, findInPageDown, findInPageEt, findInPageLayout, findInPageLoading,
                    findInPageResult, findInPageUp, fullscreenVideoView, jumpToNextLayout,
                    lastUpdateIc, lastUpdateLayout, lastUpdateTv, lastUpdateTvText,
                    likesIc, likesLayout, likesTv, loading,
                    loadingView, nextIc, nextPostTitle, nextTv,
                    nextl, passwordLayoutBackIcon, passwordLayoutDescription, passwordLayoutMiniRoot, passwordLayoutPasswordEt,
                    passwordLayoutRememberCheckbox, passwordLayoutRememberText, passwordLayoutSubmitCard, passwordLayoutSubmitText, passwordLayoutTitle,
                    passwordView, pleaseWatchFullAdButton, pleaseWatchFullAdText, pleaseWatchFullAdView,
                    postContainer, postContainerScrollview, postsBackgroundImage, prevIc,
                    prevPostTitle, prevTv, previewWarningCard, previewWarningReturn, previewWarningText,
                    prevl, price, priceLayoutBackground, priceOld,
                    primaryImg, primaryImgConstraint, rootLayout, stickyVoiceCaption,
                    stickyVoiceClose, stickyVoiceDivider, stickyVoiceLayout, stickyVoiceLoading,
                    stickyVoicePlaypause, stickyVoiceSkipNext, stickyVoiceSkipPrevious, stickyVoiceTotaltime, subscribeLayoutBackIcon,
                    subscribeLayoutBuyLayout, subscribeLayoutBuyText, subscribeLayoutDescription, subscribeLayoutDescription2,
                    subscribeLayoutIfAlreadyPurchasedLogin, subscribeLayoutLogin, subscribeLayoutPreview, subscribeLayoutSubsRoot,
                    subscribeLayoutSubscribeExpired, subscribeLayoutTitle, subscribeLayoutWatchAd, subscribeView,
                    underConstructBackIcon, underConstructDescription, underConstructIcon, underConstructTitle,
                    underConstructView, viewsIc, viewsLayout, viewsTv);
        }
        // binding is null only when a lookup broke out of the block; the exception carries that
        // view's resource name.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The content view is the bound root, so later styling acts on the views held in binding.
        setContentView(binding.coordinatorLayout1);

        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        LocationPermissionCallback callback = new LocationPermissionCallback(this);
        // Activity result launchers must be registered before the activity is started, which is
        // why this happens here in onCreate.
        activityResultLauncher = registerForActivityResult(contract, callback);


        Intent intentActivity = getIntent();
        // ****Content Id for Show****//
        postId=0;
        // post_id arrives as a string; a value that is not numeric leaves postId at 0.
        if (intentActivity.hasExtra("post_id")) {
            String temporaryId = intentActivity.getStringExtra("post_id");
            if (!AppUtil.isNumeric(temporaryId)) { }
            else {
                postId = AppUtil.toInt(temporaryId);
            }
        }
        items=new ArrayList<>();
        // A list passed from a list screen turns jumping on; if it fails to parse, jumping is
        // switched off again.
        if (intentActivity.hasExtra("from_list")) {

            try {
                canJump=true;
                String json=intentActivity.getStringExtra("list_array");
                // The parsed posts are the neighbours that bindJumpButtons shows as previous and
                // next.
                items.addAll(Post.fromJsonArray(json));
            }catch (Exception e){
                String s=e.getMessage();
                canJump=false;
            }
        }

        // **** Body JSON Data ****//
        if (intentActivity.hasExtra("for_direct_data_show_only")) {
            // The flag is set even without the data extra, in which case authorTag stays empty.
            directDataShow  = true ;
            if (intentActivity.hasExtra("direct_data_show_data")) {
                try {

                    authorTag=intentActivity.getStringExtra("direct_data_show_data");

                }catch (Exception e){

                }
            }

            if (intentActivity.hasExtra("direct_data_show_title")) {
                try {

                    directTitle=intentActivity.getStringExtra("direct_data_show_title");

                }catch (Exception e){

                }
            }
        }

        // **** Form ****//
        if (intentActivity.hasExtra("for_direct_form_present")) {
            directForm  = true ;
            // form_order_id and form_resubmit are read only together with form_id, and a missing
            // one becomes "0".
            if (intentActivity.hasExtra("form_id")) {
                try {

                    formId=intentActivity.getStringExtra("form_id");
                    formOrderId = intentActivity.getStringExtra("form_order_id");
                    formResubmit = intentActivity.getStringExtra("form_resubmit");

                    if (formResubmit==null){
                        formResubmit="0";
                    }
                    if (formOrderId==null){
                        formOrderId="0";
                    }

                }catch (Exception e){

                }
            }
        }

        // **** Poll ****//
        if (intentActivity.hasExtra("for_direct_poll_present")) {
            directPoll  = true ;
            if (intentActivity.hasExtra("poll_id")) {
                try {

                    pollId=intentActivity.getStringExtra("poll_id");

                }catch (Exception e){

                }
            }
        }

        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            // Zero scroll flags keep the toolbar fixed instead of collapsing as the content
            // scrolls.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.toolbarLayout11.getLayoutParams();
            params.setScrollFlags(0);
        }

        binding.loadingIndicator40.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig,binding.loadingIndicator40);

        // The loading overlay and the main area take their colors from the config for the current
        // theme.
        binding.linearLayout41.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,appConfig.getLoadingViewBackgroundColor(),4));

        binding.linearLayout58.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,appConfig.getAppEnvironmentMainBackgroundColor(),2));

        //**** Remaining Ads ****//

        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView57);
        binding.textView57.setTextColor(AppUtil.resolveColor(activityContext,appConfig.getAppEnvironmentTextColor(),darkMode,5));
        binding.textView57.setText(appText.getPleaseWatchFullAdToOpenPost());

        TypefaceUtil.applyTypeface(appConfig,fontProvider,true,binding.textView56);
        ButtonStyler.apply(appConfig,binding.textView56);
        binding.textView56.setText(appText.getWatchAdAndShowPost());
        GradientDrawable drawableRef8 = new GradientDrawable();
        drawableRef8.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        DrawableStyler.applyButtonColor(appConfig,drawableRef8);
        // The same drawable instance backs both the preview and the watch buttons;
        // showSubscribeState later gives the preview button its own.
        binding.textView91.setBackground(drawableRef8);
        binding.textView56.setBackground(drawableRef8);
        // PostRefreshAction handles the watch-ad button of the remaining-ads notice.
        binding.textView56.setOnClickListener(new PostRefreshAction(this));
        // The price bar starts hidden; checkSingleBuy shows it for single-purchase posts.
        binding.linearLayout70.setVisibility(View.GONE);

        //**** For Find in Page ****//
        binding.editText26.clearFocus();
        if (darkMode){
            binding.linearLayout78.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            binding.linearLayout27.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            binding.linearLayout78.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            binding.linearLayout27.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        // A light action bar gets dark #202020 controls on the sticky voice and find-in-page bars;
        // otherwise they are white.
        if (appConfig.getLightActionBar().equals("1")){
            binding.iconImage80.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.loadingIndicator79.setIndicatorColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            binding.iconImage76.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.textView75.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            binding.textView83.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));

            binding.iconImage30.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.iconImage25.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.iconImage23.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.iconImage22.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.loadingIndicator28.setIndicatorColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            binding.textView29.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            binding.editText26.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            // The hint uses a translucent variant of the same dark color.
            binding.editText26.setHintTextColor(AppUtil.resolveColor(activityContext,"#20202040",darkMode,1));
        } else {

            binding.iconImage80.setColorFilter(Color.WHITE);
            binding.iconImage76.setColorFilter(Color.WHITE);
            binding.textView75.setTextColor(Color.WHITE);
            binding.textView83.setTextColor(Color.WHITE);
            binding.loadingIndicator79.setIndicatorColor(Color.WHITE);
            binding.iconImage23.setColorFilter(Color.WHITE);
            binding.iconImage25.setColorFilter(Color.WHITE);
            binding.iconImage30.setColorFilter(Color.WHITE);
            binding.iconImage22.setColorFilter(Color.WHITE);
            binding.loadingIndicator28.setIndicatorColor(Color.WHITE);
            binding.textView29.setTextColor(Color.WHITE);
            binding.editText26.setTextColor(Color.WHITE);
            // The white hint is made translucent the same way.
            binding.editText26.setHintTextColor(AppUtil.parseColor("#ffffff90"));
        }
        binding.loadingIndicator79.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator28.setIndicator(appConfig.getLoadingModel());
        // **** Fonts For Find in Page****//
        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView75);
        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView83);
        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView29);
        FontApplier.applyFont(appConfig,fontProvider,false,binding.editText26);
        binding.editText26.setHint(appText.getFindInPage());
        //**** End Fonts of Find in Page****//
        GradientDrawable drawableRefSrch = new GradientDrawable();
        drawableRefSrch.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        // The search box gets a rounded background in the config's color.
        drawableRefSrch.setColor(AppUtil.parseColor(appConfig.getFindInPageSearchBoxBackgroundColor()));
        binding.linearLayout21.setBackground(drawableRefSrch);

        binding.iconImage25.setAlpha(0.5f);
        binding.iconImage30.setAlpha(0.5f);

        // **** Sticky Voice Bar ****//
        if (darkMode){
            binding.linearLayout78.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
        } else {
            binding.linearLayout78.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
        }
        if (appConfig.getLightActionBar().equals("1")){
            binding.iconImage80.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.iconImage81.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.iconImage82.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);

            binding.iconImage76.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
            binding.textView75.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
            binding.textView83.setTextColor(AppUtil.resolveColor(activityContext,"#202020",darkMode,5));
        } else {
            binding.iconImage80.setColorFilter(Color.WHITE);
            binding.iconImage76.setColorFilter(Color.WHITE);
            binding.iconImage81.setColorFilter(Color.WHITE);
            binding.iconImage82.setColorFilter(Color.WHITE);
            binding.textView75.setTextColor(Color.WHITE);
            binding.textView83.setTextColor(Color.WHITE);
        }
        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView75);
        TypefaceUtil.applyTypeface(appConfig,fontProvider,false,binding.textView83);
        // The sticky voice bar stays hidden until the music service starts a row through
        // showStickyVoice.
        binding.linearLayout78.setVisibility(View.GONE);

        // The close icon and a tap on the bar itself each get their own action.
        binding.iconImage76.setOnClickListener(new ClearPostAction(this));
        binding.linearLayout78.setOnClickListener(new StickyVoiceClickAction(this));

        binding.iconImage80.setOnClickListener(new PostPlayToggleAction(this));
        binding.iconImage81.setOnClickListener(new PostSkipAction(this));
        binding.iconImage82.setOnClickListener(new PostPreviousAction(this));
        //**** Find in Page Layout ****//
        binding.linearLayout27.setVisibility(View.GONE);
        binding.iconImage23.setOnClickListener(new PostDelayedAction(this));
        binding.editText26.addTextChangedListener(new PostSearchTextWatcher(this));
        // The find bar starts idle, with no loading indicator and no result text.
        binding.loadingIndicator28.setVisibility(View.GONE);
        binding.textView29.setText("");
        // The arrows stay disabled and dimmed until a search has results.
        binding.iconImage30.setEnabled(false);
        binding.iconImage25.setEnabled(false);
        binding.iconImage30.setAlpha(0.5f);
        binding.iconImage25.setAlpha(0.5f);
        // Previous and next match navigation is handled by the two page listeners.
        binding.iconImage30.setOnClickListener(new PrevPageClickListener(this));
        binding.iconImage25.setOnClickListener(new NextPageClickListener(this));
        binding.iconImage22.setOnClickListener(new PostClearTextAction(this));
        if (appConfig.getLightActionBar().equals("1")){
            // The option icon gets the same light or white tint as the other action bar controls.
            binding.iconImage3.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
        } else {
            binding.iconImage3.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }
        // ****Actionbar Update****//
        AppUtil.styleActionBar(activityContext,appConfig,fontProvider,darkMode,binding.iconImage6,binding.textView4,binding.linearLayout2);
        //  ****End Actionbar Update****//
        binding.iconImage6.setOnClickListener(new PostFinishAction(this));
        // Likes, comments and the password screen start hidden until the gate chain decides what
        // to show.
        binding.linearLayout38.setVisibility(View.GONE);
        binding.linearLayout13.setVisibility(View.GONE);
        binding.linearLayout55.setVisibility(View.GONE);
        // The dismissed-notification receiver reaches this screen through a static field;
        // onDestroy clears it only while it still points here.
        MusicNotificationDismissedReceiver.activityTarget = this;

        Intent intentBackgroundMusic = new Intent(hostActivity, BackgroundMusicService.class);
        // Reconnect to the music service when it is playing this post
        if(BackgroundMusicService.isRunning && postId==BackgroundMusicService.playingPostId){
            // Only a service playing this same post is reconnected, so its rows and the sticky bar
            // can be driven again.
            bindService(intentBackgroundMusic, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // Everything that depends on content waits for this callback, which first creates
        // stringParser because the later steps decode with it.
        onlineDao  = new OnlineDAO(appText,appConfig,activityContext, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                stringParser = new NativeStringParser(hostActivity,onlineDao);
                if(directDataShow){
                    // Direct modes hide the option icon, comments, loading overlay, price, jump
                    // bar and stats, and show their own title.
                    binding.coordinatorLayout74.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,"#ffffff",4));

                    binding.iconImage3.setVisibility(View.GONE);
                    binding.linearLayout13.setVisibility(View.GONE);
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.linearLayout70.setVisibility(View.GONE);
                    binding.linearLayout32.setVisibility(View.GONE);
                    binding.linearLayout38.setVisibility(View.GONE);
                    binding.linearLayout103.setVisibility(View.GONE);
                    binding.linearLayout18.setVisibility(View.GONE);
                    binding.linearLayout34.setVisibility(View.GONE);
                    binding.textView4.setText(directTitle);
                    // Direct data is decoded by stringParser; StringParseCallback takes it from
                    // there.
                    stringParser.parse(authorTag,new StringParseCallback(PostActivity.this));
                }else if(directForm){
                    String pushToForm=formId;
                    binding.coordinatorLayout74.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,"#ffffff",4));
                    binding.iconImage3.setVisibility(View.GONE);
                    binding.linearLayout13.setVisibility(View.GONE);
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.linearLayout70.setVisibility(View.GONE);
                    binding.linearLayout32.setVisibility(View.GONE);
                    binding.linearLayout38.setVisibility(View.GONE);
                    binding.linearLayout103.setVisibility(View.GONE);
                    binding.linearLayout18.setVisibility(View.GONE);
                    binding.linearLayout34.setVisibility(View.GONE);
                    binding.textView4.setText(appText.getForm());
                    // The form is shown as a one-row body with formId inserted verbatim, so "7"
                    // gives [{"formloader":{"id":"7"}}]; a quote inside the id would make the body
                    // fail to parse.
                    renderContent("[{\"formloader\":{\"id\":\""+pushToForm+"\"}}]");
                }else if(directPoll){
                    String pushToPoll=pollId;
                    binding.coordinatorLayout74.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,"#ffffff",4));
                    binding.iconImage3.setVisibility(View.GONE);
                    binding.linearLayout13.setVisibility(View.GONE);
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.linearLayout70.setVisibility(View.GONE);
                    binding.linearLayout32.setVisibility(View.GONE);
                    binding.linearLayout38.setVisibility(View.GONE);
                    binding.linearLayout103.setVisibility(View.GONE);
                    binding.linearLayout18.setVisibility(View.GONE);
                    binding.linearLayout34.setVisibility(View.GONE);
                    binding.textView4.setText(appText.getPoll());
                    // The poll is built the same way, with a pollloader row.
                    renderContent("[{\"pollloader\":{\"id\":\""+pushToPoll+"\"}}]");

                }else {
                    int postPossibleId = postId;

                    // The loading overlay is brought to the front and the toolbar hidden until the
                    // post is ready.
                    binding.linearLayout41.setVisibility(View.VISIBLE);
                    binding.toolbarLayout11.setVisibility(View.GONE);
                    binding.linearLayout41.bringToFront();

                    String tokenPossibleCheck=null;
                    //**** Post Token For Private Post : Only if User Logged in ****//
                    if (userSession.isLoggedIn()){
                        // Only a logged-in user's id is sent with the post request; guests send
                        // null.
                        tokenPossibleCheck = userSession.getUserId();
                    }
                    // Offline, the post comes from the session cache; without a cached copy an
                    // error dialog is shown instead.
                    boolean userNoInternet= !AppUtil.isNetworkAvailable(activityContext);
                    if (userNoInternet){
                        Post currentPost;
                        currentPost= userSession.getCachedPost(postPossibleId);
                        if (currentPost!=null){
                            post=currentPost;
                            // Posts of type intent keep the loading overlay; others hide it.
                            if (! post.getType().trim().equals("intent")){
                                binding.linearLayout41.setVisibility(View.GONE);
                            }
                            // A post may hide its option menu.
                            if (post.getHideOptionMenu()==1){
                                binding.iconImage3.setVisibility(View.GONE);
                            } else {
                                binding.iconImage3.setVisibility(View.VISIBLE);
                            }

                            // A post may ask for the find bar to be open by default.
                            if (post.getShowFindInPageByDefault()==1){
                                binding.linearLayout27.setVisibility(View.VISIBLE);
                            } else {
                                binding.linearLayout27.setVisibility(View.GONE);
                            }

                            //**** Load The Rest Values!  ****//

                            bindBackground(post);

                            // The title list and the callable's result both reach
                            // PostVariableListener.
                            ArrayList ids2 = new ArrayList<>();
                            ids2.add(post.getTitle());

                            PositionCallable callable = new PositionCallable();

                            PostVariableListener afterListener = new PostVariableListener(
                                    PostActivity.this,
                                    ids2
                            );

                            cacheHelper.execute(callable, afterListener);


                            binding.linearLayout2.setVisibility(View.GONE);

                            // Offline posts enter the same gate chain as online ones.
                            bindAccessState();

                        }else {
                            // PostDialogListener handles the dialog's single OK button.
                            new DialogHelper(binding.coordinatorLayout74,hostActivity,userSession,rootConfig).show(false,appText.getError(), appText.getErrorNoInternet(), appText.getOk(), "", "", new PostDialogListener(PostActivity.this));

                        }
                    }else {
                        // Online, PostLoadCallback receives the post for this id and the optional
                        // token.
                        onlineDao.getPost(String.valueOf(postPossibleId), tokenPossibleCheck, new PostLoadCallback(PostActivity.this, postPossibleId));
                    }
                    // The action bar icon is wired for normal posts only; direct modes hide it.
                    binding.iconImage3.setOnClickListener(new ActionBarIconClickAction(PostActivity.this));
                }
            }
            @Override
            public void onError(String error) {
                // An OnlineDAO setup error is only shown as a toast; the screen stays as it is.
                AppUtil.showToast(activityContext,"Error: " + error);
            }
        });
   }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The session is closed here, since this screen created it.
        if (userSession != null) userSession.close();

        // Cleared only if no newer screen has registered itself since.
        if (MusicNotificationDismissedReceiver.activityTarget == this)
            MusicNotificationDismissedReceiver.activityTarget = null;

        // With background play set to "0", a bound service is stopped before the screen goes.
        if (appConfig.getPlayAudiosOnBackground().equals("0") && backgroundMusicService != null && this.isMusicServiceBound)
            backgroundMusicService.stopMusic();
        // The screen lets go of the service; a started service keeps playing.
        if (isMusicServiceBound) unbindService(serviceConnection);

        // Each ExoPlayer is released so its decoders and resources are freed.
        for (int i = 0; i < exoPlayers.size(); i++)
            exoPlayers.get(i).release();

        currentIndex2 = -1;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Leaving the screen stops audio when background play is off, and videos are paused in any
        // case.
        if (appConfig.getPlayAudiosOnBackground().equals("0") && backgroundMusicService != null && this.isMusicServiceBound)
            backgroundMusicService.stopMusic();

        pauseAllPlayers();

        // The current form context is told to pause here and resume in onResume.
        if (dialogHelper != null) dialogHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (dialogHelper != null) dialogHelper.resume();
    }

    /**
     * Builds the depended-quiz dialog by hand from the DialogHelper's config, theme and font
     * loader rather than this screen's fields. The message puts the notice, a blank line, the
     * label and the quiz title on separate lines. Back and outside taps cannot close it; cancel
     * dismisses it and the go button opens the quiz.
     */
    public final void showDependedQuizDialog() {
        StringBuilder msg = new StringBuilder(appText.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n"
                + appText.getDependedQuiz() + "\n"
                + post.getDependedQuizData().getTitle());
        final DialogHelper dialogHelper = new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig);
        String quizId = String.valueOf(post.getDependedQuizData().getId());

        RootConfig dialogConfig = dialogHelper.rootConfig;
        AppConfig dialogAppConfig = dialogConfig.getAppConfig();
        AppText dialogAppText = dialogConfig.getAppText();
        String dialogType = dialogAppConfig.getDialogType();
        boolean dialogDarkMode = dialogHelper.darkTheme;
        // The theme comes from the dialog type and the helper's dark flag.
        int theme = AppUtil.getDialogTheme(dialogType, dialogDarkMode);
        AppCompatActivity dialogActivity = dialogHelper.activity;
        View view = View.inflate(dialogActivity, R.layout.dialog_simple, null);

        Dialog dialog;
        // A dialog type of "bottom" gives a bottom sheet; other types use a plain dialog stretched
        // to full width.
        if (dialogType.equals("bottom")) dialog = new BottomSheetDialog(dialogActivity, theme);
        else dialog = new Dialog(dialogActivity, theme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The soft keyboard starts hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom"))
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout background = (LinearLayout) view.findViewById(R.id.dialog_background);
        IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
        IconicsImageView close = (IconicsImageView) view.findViewById(R.id.close);
        TextView okText = (TextView) view.findViewById(R.id.ok_btn_text);
        TextView cancelText = (TextView) view.findViewById(R.id.cancel_btn_text);
        TextView neutralText = (TextView) view.findViewById(R.id.neutral_btn_text);
        CardView okButton = (CardView) view.findViewById(R.id.ok_btn);
        CardView cancelButton = (CardView) view.findViewById(R.id.cancel_btn);
        CardView neutralButton = (CardView) view.findViewById(R.id.neutral_btn);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);

        // This dialog has no close icon; cancel is the way out.
        close.setVisibility(View.GONE);
        background.setBackground(AppUtil.getDialogBackground(dialogActivity, dialogAppConfig, dialogDarkMode));
        icon.setIcon(AppUtil.getIcon(dialogAppConfig.getDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(dialogAppConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // Each call applies the font to the given view and returns the font name for the next one
        String fontName = dialogAppConfig.getFontOfAppEnvironment();
        FontLoader dialogFontLoader = dialogHelper.fontLoader;
        fontName = FontApplyCallback.applyTypefaceAndGetFont(dialogFontLoader, fontName, false, okText, dialogAppConfig);
        fontName = FontApplyCallback.applyTypefaceAndGetFont(dialogFontLoader, fontName, false, cancelText, dialogAppConfig);
        fontName = FontApplyCallback.applyTypefaceAndGetFont(dialogFontLoader, fontName, false, neutralText, dialogAppConfig);
        fontName = FontApplyCallback.applyTypefaceAndGetFont(dialogFontLoader, fontName, true, title, dialogAppConfig);
        // The description gets the font name returned by the last call, in its regular weight.
        desc.setTypeface(dialogFontLoader.getTypeface(fontName, false));

        // Only the description and two buttons show; the title, icon and neutral button are
        // hidden.
        title.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        desc.setText(msg.toString());
        title.setTextColor(AppUtil.resolveColor(dialogActivity, dialogAppConfig.getDialogHeaderColor(), dialogDarkMode, 5));
        desc.setTextColor(AppUtil.resolveColor(dialogActivity, dialogAppConfig.getDialogTextColor(), dialogDarkMode, 4));
        okText.setText(dialogAppText.getGotoDependedQuiz());
        cancelText.setText(dialogAppText.getCancel());
        okButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNeutralBtnColor()));
        // The buttons use the app's card radius in dp.
        okButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        cancelButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        neutralButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        okText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        cancelText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        neutralText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        // The click listeners sit on the button texts, not on the cards around them.
        okText.setOnClickListener(new QuizNavigationListener(dialogHelper, quizId));
        cancelText.setOnClickListener(new DialogDismissAction(dialog));

        if (dialog.getWindow() != null) {
            // Direction code 1 is passed for a right-to-left config, 0 otherwise.
            if (dialogAppConfig.getAppLayoutsDirection().equals("rtl")) DialogDirectionHelper.apply(dialog, 1);
            else DialogDirectionHelper.apply(dialog, 0);
        }
        dialog.show();
    }

    /**
     * Shows the comments row only when comments are on for the post. A count of zero or less shows
     * the first-comment invitation; otherwise the localized count and the comment label, such as
     * 12 followed by the label. The row opens the comments screen with code 119 and the post id.
     */
    public final void showCommentsSection() {
        if (post.getComments() == 1) {
            this.binding.linearLayout13.setVisibility(View.VISIBLE);
            this.binding.iconImage12.setIcon(AppUtil.getIcon(appConfig.getCommentIconCode()));
            this.binding.iconImage12.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
            TypefaceUtil.applyTypeface(appConfig, fontProvider, false, this.binding.textView14);
            TypefaceUtil.applyTypeface(appConfig, fontProvider, false, this.binding.textView15);
            this.binding.textView14.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
            this.binding.textView15.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentClickableTextsColor(), darkMode, 4));
            if (post.getCommentsCount() <= 0) {
                this.binding.textView14.setText(appText.getNoCommentsSubmitted());
                this.binding.textView15.setText(appText.getSendFirstComment());
            } else {
                this.binding.textView14.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appText.getComment());
                this.binding.textView15.setText(appText.getCommentsSeeAll());
            }
            this.binding.linearLayout13.setOnClickListener(new ClickAction() {
                @Override
                public final void onClick() {
                    new IntentLauncher(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).launch("119", String.valueOf(postId));
                }
            });
        } else this.binding.linearLayout13.setVisibility(View.GONE);
    }

    /**
     * Declared native, so its body comes from the native library loaded by the static block;
     * PositionCallable is the only caller in this class.
     */
    public native int GetPositionById(Retrofit retrofit);

    /**
     * Shows the preview of a locked post. The preview is encoded like the post body, so it is
     * decoded first and then rendered by renderContent.
     */
    public final void loadPreview(String dataPreview) {
        // stringParser must already exist, which holds once the OnlineDAO callback has run.
        stringParser.parse(dataPreview, new StringParseCallback(PostActivity.this));
    }

    /**
     * Rebuilds the content column from a JSON array of rows, each an object whose first key names
     * the item type. It clears every per-render list, adds the banners and header image, adds one
     * view per visible row, and finally updates the sticky bar's skip buttons. Empty or unparsable
     * content shows a single message row instead.
     */
    public final void renderContent(String content) {
        binding.linearLayout59.removeAllViews();
        // Players are released before their list is cleared so the old rows' decoders are freed;
        // clearing every list restarts the audio and video indexes at 0 for the new rows.
        for (int i = 0; i < exoPlayers.size(); i++) exoPlayers.get(i).release();
        exoPlayers.clear();
        videoItems.clear();
        flags.clear();
        voicePlayers.clear();
        audioVals.clear();
        postRows.clear();
        currentIndex2 = -1;

        // The banner appears only when its text is not blank.
        if (hasActiveSubscription && !appText.getThisPostIsOnlyForSubscribedUsers().trim().equals("")) {
            View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView textView = viewPost.findViewById(R.id.text);
            CardView cardView = viewPost.findViewById(R.id.card);
            cardView.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
            cardView.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
            Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
            textView.setTypeface(appTf);
            textView.setText(appText.getThisPostIsOnlyForSubscribedUsers());
            textView.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));

            binding.linearLayout59.addView(viewPost);
        }

        // Both banners can appear together, the subscription one first.
        if (singleBuyPaid && !appText.getYouAlreadyPurchasedThisProduct().trim().equals("")) {
            View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
            TextView textView = viewPost.findViewById(R.id.text);
            CardView cardView = viewPost.findViewById(R.id.card);
            cardView.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
            cardView.setCardBackgroundColor(AppUtil.parseColor(appConfig.getProPostWarningBackgroundColor()));
            Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
            textView.setTypeface(appTf);
            textView.setText(appText.getYouAlreadyPurchasedThisProduct());
            textView.setTextColor(AppUtil.parseColor(appConfig.getProPostWarningTextColor()));

            binding.linearLayout59.addView(viewPost);
        }

        if (!directPoll && !directForm && !directDataShow) {
            if (post.getSingleBuy() == 1) {
                // oop is 0 for guests and -1 otherwise; only 0 shows the banner.
                int oop = -1;
                if (!userSession.isLoggedIn()) {
                    oop = 0;
                }

                if (oop == 0) {
                    // Guests viewing a single-purchase post get a tappable banner that opens login
                    // with code 105.
                    View viewPost = inflater.inflate(R.layout.post_item_only_for_pro_users, null);
                    TextView textView = viewPost.findViewById(R.id.text);
                    CardView cardView = viewPost.findViewById(R.id.card);
                    cardView.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    CardStyler.apply(appConfig, cardView);
                    Typeface appTf = fontProvider.getTypeface(fontProvider.findFont(appConfig.getFontOfAppEnvironment()), false);
                    textView.setTypeface(appTf);
                    textView.setText(appText.getIfYouAlreadyPurchasedThisSinglePostPleaseLogin());
                    textView.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                    cardView.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            new IntentLauncher(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).launch("105", "");
                        }
                    });
                    binding.linearLayout59.addView(viewPost);
                }
            }
        }

        // The header image shows only when the config value is "1" and the post has a non-empty
        // image; every other case, including no post as in the direct modes, hides it.
        if (appConfig.getShowPostSheetImageOnContent() != null) {
            if (post != null) {
                if (post.getImage() != null) {
                    if (appConfig.getShowPostSheetImageOnContent().equals("1") &&
                            !post.getImage().equals("")) {
                        binding.constraintLayout73.setVisibility(View.VISIBLE);
                        String imgUrl = post.getImage();
                        binding.shapeImage72.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(activityContext, imgUrl,
                                binding.shapeImage72, appConfig, darkMode);

                        // Set Corners
                        ShapeableImageView shapeableImageView = binding.shapeImage72;
                        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = shapeableImageView.getShapeAppearanceModel().toBuilder();
                        // All four corners use the app's card radius.
                        shapeAppearanceModelBuilder.setAllCornerSizes(AppUtil.parseDpToPx(appConfig.getAppEnvironmentCardRadius()));
                        shapeableImageView.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());

                        ConstraintLayout.LayoutParams layoutParams =
                                (ConstraintLayout.LayoutParams) binding.shapeImage72.getLayoutParams();
                        LinearLayout.LayoutParams constraintLayoutParams =
                                (LinearLayout.LayoutParams) binding.constraintLayout73.getLayoutParams();

                        String rat = appConfig.getDefaultPostListImagesAspectRatio();
                        // With height 0 the constraint layout derives the height from the width
                        // and ratio; an empty config ratio falls back to 1:1. Example: a 16:9
                        // ratio on a 1000 px wide image gives about 562 px.
                        layoutParams.dimensionRatio = rat.equals("") ? "1:1" : rat;// default
                        layoutParams.height = 0;
                        layoutParams.width = -1;
                        constraintLayoutParams.width = -1;
                        // The margin comes from resolvePadding with an empty row value and the
                        // post padding; it is applied to left, right and top.
                        int m5 = AppUtil.resolvePadding("", appConfig.getPostPadding());
                        constraintLayoutParams.leftMargin = m5;
                        constraintLayoutParams.rightMargin = m5;
                        constraintLayoutParams.topMargin = m5;

                        binding.shapeImage72.setLayoutParams(layoutParams);
                        binding.constraintLayout73.setLayoutParams(constraintLayoutParams);
                    } else {
                        binding.constraintLayout73.setVisibility(View.GONE);
                    }
                } else {
                    binding.constraintLayout73.setVisibility(View.GONE);
                }
            } else {
                binding.constraintLayout73.setVisibility(View.GONE);
            }
        } else {
            binding.constraintLayout73.setVisibility(View.GONE);
        }

        // A new FormContext is built on each render with the current stringParser and launcher,
        // and the previous one is dropped from this screen.
        dialogHelper = new FormContext(binding.coordinatorLayout74, fontProvider, hostActivity, inflater,
                appConfig, darkMode, userSession, rootConfig, onlineDao, stringParser, activityResultLauncher);

        // A blank body shows the empty-post message and returns before the skip buttons are
        // updated.
        if (content.trim().equals("")) {
            PostRowModel postRowModel = dialogHelper.createMessageRow(appText.getPostIsEmpty());
            View vv = postRowModel.getView();
            binding.linearLayout59.addView(vv);
            return;
        } else {
            // Prepare Data to render by type
            JsonElement model2;
            JsonArray jsonDocument;
            try {
                // Anything that is not a JSON array shows the format error together with the raw
                // content.
                model2 = JsonParser.parseString(content);
                jsonDocument = model2.getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel postRowModel = dialogHelper.createMessageRow(appText.getPostIsNotInCorrectFormatToRender() + "\n" + content.trim());
                View vv = postRowModel.getView();
                binding.linearLayout59.addView(vv);
                return;
            }

            // Adding Spacing To Begin
            String itemsSpacing = appConfig.getPostPageItemsVerticalSpacing();
            SpaceItemBinding topSpaceBinding = SpaceItemBinding.inflate(dialogHelper.inflater);
            View topSpaceView = topSpaceBinding.spaceView;
            ViewGroup.LayoutParams topSpaceParams = topSpaceView.getLayoutParams();
            // A spacing value that does not parse counts as 0 dp.
            topSpaceParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(0, itemsSpacing));
            topSpaceView.setLayoutParams(topSpaceParams);
            binding.linearLayout59.addView(topSpaceBinding.rootLayout);

            View alphaT;
            int rowIndex = 0;
            int audioIndex = 0;
            int videoIndex = 0;
            while (rowIndex < jsonDocument.size()) {
                JsonObject first;
                try {
                    // A row that is not an object stops the loop, so the rows after it are not
                    // shown.
                    first = jsonDocument.get(rowIndex).getAsJsonObject();
                } catch (Exception e) {
                    // The row number in the notice is 0-based.
                    AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, "Wrong Json Row at " + rowIndex);
                    break;
                }
                // The first key of a row names its item type
                if (first.size() == 0) {
                    // Empty objects are skipped.
                    rowIndex++;
                    continue;
                }
                // Only the first key counts; Gson keeps keys in insertion order, so {"text":...,
                // "image":...} renders a text row and ignores the image.
                String keyName = first.keySet().iterator().next();

                // Deside Show/Hide post
                Boolean shouldShow = true;
                try {
                    // visible_for is read from the item object; a missing or null value, or an
                    // item that is not an object, leaves the row shown.
                    JsonObject okController = JsonParser.parseString(first.get(keyName).toString()).getAsJsonObject();
                    JsonElement jvisibleFor = okController.get("visible_for");
                    if (jvisibleFor != null && !(jvisibleFor instanceof JsonNull)) {
                        String visibleFor = jvisibleFor.getAsString();
                        shouldShow = !shouldHidePost(visibleFor);
                    }
                } catch (Exception e) {
                    shouldShow = true;
                }

                if (shouldShow == true) {
                    try {
                        if (keyName.equals("title")) {
                            TitleVal titleVal = TitleVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createTitleRow(titleVal);
                            View vv = postRowModel.getView();
                            // Title, text, table, audio, button and dual-button rows go into
                            // postRows in display order, which is the order find in page counts
                            // matches in.
                            postRows.add(postRowModel);
                            String nd = postRowModel.getStringData();
                            formTag += nd + "\n";
                            binding.linearLayout59.addView(vv);
                        } else if (keyName.equals("text")) {
                            TextVal textVal = TextVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createTextRow(textVal);
                            View vv = postRowModel.getView();
                            postRows.add(postRowModel);
                            String nd = postRowModel.getStringData();
                            formTag += nd + "\n";
                            binding.linearLayout59.addView(vv);
                        } else if (keyName.equals("image")) {
                            ImageVal imageVal = ImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageView(imageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_raw")) {
                            ImageVal imageVal = ImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createRawImageView(imageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("space")) {
                            SpaceVal spaceVal = SpaceVal.fromJson(first.get(keyName).toString());
                            SpaceItemBinding spaceItemBinding = SpaceItemBinding.inflate(dialogHelper.inflater);
                            View spaceView = spaceItemBinding.spaceView;
                            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
                            // A space row's height is its value in dp.
                            layoutParams.height = AppUtil.dpToPx(spaceVal.getHeight());
                            spaceView.setLayoutParams(layoutParams);
                            alphaT = spaceItemBinding.rootLayout;
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_zoom")) {
                            ImageZoomVal imageZoomVal = ImageZoomVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageZoomView(imageZoomVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_dual")) {
                            ImageDualVal imageDualVal = ImageDualVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageDualView(imageDualVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_slider")) {
                            ImageSliderVal imageSliderVal = ImageSliderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageSliderView(imageSliderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("table")) {
                            TableVal tableVal = TableVal.fromJson(first.get(keyName).toString());
                            PostRowModel prModel = dialogHelper.createTableRow(tableVal);
                            postRows.add(prModel);
                            alphaT = prModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("audio")) {
                            alphaT = inflater.inflate(R.layout.home_item_space, null);// To give View
                            AudioVal audioVal = AudioVal.fromJson(first.get(keyName).toString());
                            VoicePlayer voicePlayer = new VoicePlayer(hostActivity);
                            // bindAudioPlayer receives audioIndex before it is increased, so the
                            // first audio row is 0, matching its position in voicePlayers.
                            bindAudioPlayer(voicePlayer, audioVal, audioIndex);
                            LinearLayout vLayout = new LinearLayout(hostActivity);
                            vLayout.setOrientation(LinearLayout.VERTICAL);

                            int marginBottom = AppUtil.resolvePadding(audioVal.getMarginBottom(),
                                    appConfig.getPostPageItemsVerticalSpacing());
                            int padding = AppUtil.resolvePadding(audioVal.getMargin(),
                                    appConfig.getPostPadding());

                            vLayout.addView(voicePlayer);
                            // The player is wrapped in a vertical layout that carries the row's
                            // side padding and bottom spacing.
                            vLayout.setPadding(padding, 0, padding, marginBottom);
                            binding.linearLayout59.addView(vLayout);
                            audioIndex++;
                            // The VoicePlayer's row model joins postRows so find in page can
                            // scroll to it.
                            postRows.add(voicePlayer.getPostRowModel());
                        } else if (keyName.equals("button")) {
                            ButtonVal buttonVal = ButtonVal.fromJson(first.get(keyName).toString());
                            PostRowModel postRowModel = dialogHelper.createButtonRow(buttonVal);
                            postRows.add(postRowModel);
                            alphaT = postRowModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("button_dual")) {
                            ButtonDualVal buttonDualVal = ButtonDualVal.fromJson(first.get(keyName).toString());
                            PostRowModel prModel = dialogHelper.createButtonDualRow(buttonDualVal);
                            postRows.add(prModel);
                            alphaT = prModel.getView();
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("pollloader")) {
                            PollLoaderVal pollLoaderVal = PollLoaderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createPollLoaderView(pollLoaderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("formloader")) {
                            FormLoaderVal formLoaderVal = FormLoaderVal.fromJson(first.get(keyName).toString());
                            // Outside form mode, formOrderId is still its empty default while
                            // formResubmit is "0".
                            alphaT = dialogHelper.createFormLoaderView(formLoaderVal, formResubmit, formOrderId);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("video")) {
                            VideoVal vVal = VideoVal.fromJson(first.get(keyName).toString());
                            // videoIndex counts video rows only, giving each row its index into
                            // exoPlayers and its view tags.
                            alphaT = createVideoItemView(vVal, videoIndex);
                            videoIndex++;
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("notif")) {
                            NotifVal notifVal = NotifVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createNotifView(notifVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("date")) {
                            DateVal dVal = DateVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createDateView(dVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("account")) {
                            AccountVal accVal = AccountVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createAccountView(accVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("grid")) {
                            GridVal gridVal = GridVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createGridView(gridVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("text_button")) {
                            TextButtonVal textButtonVal = TextButtonVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTextButtonView(textButtonVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_byids")) {
                            LinePostByIdsVal idsVal = LinePostByIdsVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByIdsView(idsVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_bycat")) {
                            LinePostByCatVal catVal = LinePostByCatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByCatView(catVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_posts_bytype")) {
                            LinePostByTypeVal typeVal = LinePostByTypeVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLinePostsByTypeView(typeVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("line_cats_bycat")) {
                            LineCatsByCatVal catVal = LineCatsByCatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createLineCatsByCatView(catVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("post_slider")) {
                            PostSliderVal postSliderVal = PostSliderVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createPostSliderView(postSliderVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("image_quad")) {
                            ImageQuadVal imageQuadVal = ImageQuadVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createImageQuadView(imageQuadVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("video_aparat")) {
                            VideoAparatVal videoAparatVal = VideoAparatVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createAparatVideoView(videoAparatVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("html")) {
                            HtmlVal htmlVal = HtmlVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createHtmlView(htmlVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("timer")) {
                            TimerVal timerVal = TimerVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTimerView(timerVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("map")) {
                            MapVal mapVal = MapVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createMapView(mapVal);
                            binding.linearLayout59.addView(alphaT);
                        } else if (keyName.equals("text_image")) {
                            TextImageVal textImageVal = TextImageVal.fromJson(first.get(keyName).toString());
                            alphaT = dialogHelper.createTextImageView(textImageVal);
                            binding.linearLayout59.addView(alphaT);
                        } else {
                            // Unknown type keys show a text row naming the key instead of failing.
                            alphaT = inflater.inflate(R.layout.post_item_text, null);// To give View
                            TextView msgTV = alphaT.findViewById(R.id.text);
                            msgTV.setText("Not Supported Type Key: " + keyName);
                            Context ctx = activityContext;
                            msgTV.setTextColor(AppUtil.resolveColor(ctx, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                            binding.linearLayout59.addView(alphaT);
                        }
                    } catch (Exception e) {
                        // A row that throws while parsing or building becomes an error text row
                        // and the loop continues, unlike a row that is not an object, which ends
                        // it.
                        Log.e("EXXP", String.valueOf(e.getMessage()));
                        alphaT = inflater.inflate(R.layout.post_item_text, null);// To give View
                        TextView msgTV = alphaT.findViewById(R.id.text);
                        msgTV.setText(keyName + " Error: Empty Json, please enter data in json");
                        Context ctx = activityContext;
                        msgTV.setTextColor(AppUtil.resolveColor(ctx, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                        binding.linearLayout59.addView(alphaT);
                    }
                }
                rowIndex++;
            }
        }

        // Skip buttons on the sticky bar need more than one audio row and the skips option set to
        // "1".
        if (voicePlayers.size() > 1) {
            if (appConfig.getAudioPlayerSkipsOption().trim().equals("1")) {
                binding.iconImage81.setVisibility(View.VISIBLE);
                binding.iconImage82.setVisibility(View.VISIBLE);
            } else {
                binding.iconImage81.setVisibility(View.GONE);
                binding.iconImage82.setVisibility(View.GONE);
            }
        } else {
            binding.iconImage81.setVisibility(View.GONE);
            binding.iconImage82.setVisibility(View.GONE);
        }

    }

    /**
     * Back first leaves video fullscreen, then closes an open preview, and only then finishes the
     * screen.
     */
    public final void handleBackPress() {

        // linearLayout31 is the fullscreen container, shown only while a video is fullscreen; the
        // fullscreen row is the first with a true flag, and that index becomes the active video.
        if (binding.linearLayout31.isShown()) {
            currentIndex2 = flags.indexOf(true);
            StyledPlayerView videoPlayer =
                    binding.coordinatorLayout74.findViewWithTag("vpv" + currentIndex2);
            LinearLayout videoRow =
                    binding.linearLayout59.findViewWithTag("vrv" + currentIndex2);
            flags.set(currentIndex2, false);
            exitFullscreen(videoPlayer, videoRow);
        }
        else if (previewShown) {
            // Closing the preview returns to the subscription footer and hides the warning card.
            binding.scrollView60.setVisibility(View.GONE);
            binding.linearLayout96Footer.setVisibility(View.VISIBLE);
            binding.cardView65.setVisibility(View.GONE);
            previewShown = false;
        } else {
            finish();
        }
    }
}
