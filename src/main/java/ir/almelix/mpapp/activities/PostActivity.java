package ir.almelix.mpapp.activities;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestListener;

import app.activities.bindings.DetailScreenBinding;
import imaging.ImageLoader;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AdManager;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.HideHighlightListener;
import ir.almelix.mpapp.libraries.ImageRequest;
import ir.almelix.mpapp.libraries.ImageRequests;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.TapsellPlus;
import listeners.ClickAction;
import storage.PreferenceManager2;
import session.SessionManager;
import pricing.CurrencyIconHelper;
import helpers.CornerRadiusHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single post. It also receives playback callbacks from BackgroundMusicService and
 * stop requests through MusicNotificationDismissedReceiver.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget,
        BackgroundMusicService.MusicServiceCallback {
    public static final int NO_POSITION;
    public RootConfig rootConfig;
    public OnlineDAO onlineDao;
    public PreferenceManager2 preferenceManager;
    public SessionManager sessionManager;
    public BackgroundMusicService backgroundMusicService;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontProvider;
    public DetailScreenBinding binding;
    public String pendingUrl;
    public AdManager adManager;
    public androidx.activity.result.d_2 activityResultLauncher;
    public Runnable pendingRunnable;
    public PostActivity hostActivity;
    public Dialog progressDialog;
    public FormContext dialogHelper;
    public NativeStringParser stringParser;
    public int postId;
    public Post post;
    public boolean darkMode;
    public boolean canJump;
    public LayoutInflater inflater;
    public PostActivity activityContext;
    public int currentIndex;
    public ArrayList<VoicePlayer> voicePlayers;
    public ArrayList<com.google.android.exoplayer2.j_2> exoPlayers;
    public ArrayList<VideoVal> videoItems;
    public ArrayList<Boolean> flags;
    public ArrayList audioVals;
    public ArrayList items;
    public boolean directDataShow = false;
    public String directTitle = "";
    public String authorTag = "";
    public boolean directForm = false;
    public String formId = "";
    public String formOrderId = "";
    public String formResubmit = "0";
    public boolean directPoll = false;
    public String pollId = "";
    public String formTag = "";
    public boolean singleBuyPaid = false;
    public boolean hasActiveSubscription = false;
    public int currentIndex2 = -1;
    public final ArrayList<PostRowModel> postRows = new ArrayList<>();
    public int defaultMode = 1;
    public int loadCount = 0;
    public String lastQuery = "";
    public boolean isMusicServiceBound = false;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BackgroundMusicService.LocalBinder binder = (BackgroundMusicService.LocalBinder) service;
            BackgroundMusicService musicServiceRef = binder.getService();
            backgroundMusicService = musicServiceRef;
            // The activity registers itself as the service callback before the bound flag is set.
            musicServiceRef.callback = PostActivity.this;
            isMusicServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service reference is kept after disconnecting, so callers test
            // isMusicServiceBound and not only for null.
            isMusicServiceBound = false;
            backgroundMusicService.callback = null;
        }
    };
    public final ApiCallbacks cacheHelper = new ApiCallbacks();
    public boolean previewShown = false;
    public final Handler handler = new Handler();
    public boolean isLiked = false;

    static {
        NO_POSITION = 0;
        // The native library loads when the class is initialised. If it cannot be loaded,
        // initialising PostActivity fails.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
     */
    public static void dismissProgressDialog(PostActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Finds the row holding the matchStartGlobal-th match of query, counted from 1 across all rows
     * in order, and scrolls to it. Example: with rows holding 2 and 3 matches and matchStartGlobal
     * 4, the first row is skipped (the total becomes 2) and the second row is selected, as match 2
     * within it. Only the first qualifying row is used. If no row qualifies, nothing scrolls.
     */
    public static void scrollToMatch(PostActivity activity, int matchStartGlobal, String query) {
        int runningTotal = 0;
        for (int i = 0; i < activity.postRows.size(); i++) {
            PostRowModel row = activity.postRows.get(i);
            String text = row.getStringData();

            // Rows without the query are skipped before counting, which leaves runningTotal
            // unchanged, just as a zero count would.
            if (!text.contains(query)) continue;

            int count = AppUtil.countOccurrences(row.getStringData(), query);
            int endGlobal = runningTotal + count;

            // This row owns matches runningTotal+1 through endGlobal. Outside that range its count
            // is added and the search moves on.
            if (matchStartGlobal <= runningTotal || matchStartGlobal > endGlobal) {
                runningTotal = endGlobal;
                continue;
            }

            if (row.getTextView() != null) {
                TextView textView = row.getTextView();

                // This is a 1-based position within the row, for example 4 - 2 = 2 in the case
                // above.
                int indxStarInThisRow = matchStartGlobal - runningTotal;

                int lineIndex = AppUtil.findNthOccurrence(indxStarInThisRow, textView.getText().toString(), query);
                int line = textView.getLayout().getLineForOffset(lineIndex);

                // Posting to the scroll view runs the scroll on the UI thread, after layout work
                // already queued there.
                activity.binding.scrollView60.post(new ScrollToLineRunnable(activity, row, textView, line));

            } else if (row.getAllTableTvs() != null) {
                List<TextView> tables = row.getAllTableTvs();
                TextView tv = null;

                int indxStartInThisRow = matchStartGlobal - runningTotal;
                int matchPos = 0;
                // Picks the first table cell whose cumulative match count reaches the row-local
                // position. With cells holding 1 and 2 matches, position 2 lands in the second
                // cell. If no cell reaches it, the row itself is the scroll target.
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
                activity.binding.scrollView60.post(new ScrollToRowRunnable(activity, row));
            }
            return;
        }

    }

    /**
     * Does nothing unless the service is bound and players exist. The service's current index must
     * be a valid position in voicePlayers.
     */
    public static void scrollToPlayingVoice(PostActivity activity) {
        if (activity.isMusicServiceBound && activity.voicePlayers.size() > 0) {
            //Scroll to VoicePlayer
            int dm = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            // The target offset places the player a third of the system screen height below the
            // top. With a height of 1920 px and a player at 2000, the offset is 2000 - 640 = 1360.
            activity.binding.scrollView60.q(activity.voicePlayers.get(activity.backgroundMusicService.currentIndex).getTop() - dm);
            VoicePlayer goodVoiceView = activity.voicePlayers.get(activity.backgroundMusicService.currentIndex);
            goodVoiceView.views.highlight.setVisibility(View.VISIBLE);
            goodVoiceView.views.highlight.setAlpha(1f);
            // The highlight is shown fully opaque and then faded to 0 over 1000 ms, with the
            // player handed to the animation listener.
            goodVoiceView.views.highlight.animate().alpha(0).setDuration(1000).setListener(new HideHighlightListener(goodVoiceView));
        }
    }

    public static void bindJumpButtons(PostActivity activity) {
        // The bar stays hidden when the config value is "0", jumping is disabled, or there are
        // fewer than two items. The two-item rule also guarantees that items.get(1) below exists.
        if (activity.appConfig.getJumpToNextPrevious().equals("0") || !activity.canJump || activity.items.size() < 2) {
            activity.binding.linearLayout32.setVisibility(View.GONE);
            return;
        }
        // Show
        activity.binding.linearLayout32.setVisibility(View.VISIBLE);

        // Bind
        activity.binding.iconImage42.setIcon(AppUtil.parseIcon(activity.appConfig.getJumpToNextNextIc()));
        activity.binding.iconImage62.setIcon(AppUtil.parseIcon(activity.appConfig.getJumpToNextPrevIc()));
        activity.binding.iconImage42.setColorFilter(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5), PorterDuff.Mode.SRC_IN);
        activity.binding.iconImage62.setColorFilter(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5), PorterDuff.Mode.SRC_IN);

        activity.binding.nextLabel.setTextColor(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView64.setTextColor(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView43.setTextColor(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));
        activity.binding.textView63.setTextColor(AppUtil.getTextColor(activity.activityContext, activity.appConfig.getJumpToNextTextColor(), activity.darkMode, 5));

        activity.binding.nextLabel.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView64.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView43.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));
        activity.binding.textView63.setTypeface(activity.fontProvider.getTypeface(activity.appConfig.getFontDefault(), false));

        activity.binding.nextLabel.setText(activity.appText.getJumpToNextNext());
        activity.binding.textView64.setText(activity.appText.getJumpToNextPrev());

        activity.binding.cardView45.setCardBackgroundColor(AppUtil.getBackgroundColor(activity.appConfig, activity.activityContext, activity.darkMode, activity.appConfig.getJumpToNextBackgroundColor(), 2));
        activity.binding.cardView68.setCardBackgroundColor(AppUtil.getBackgroundColor(activity.appConfig, activity.activityContext, activity.darkMode, activity.appConfig.getJumpToNextBackgroundColor(), 2));
        activity.binding.cardView45.setRadius(AppUtil.toPixels(AppUtil.parseInt(activity.appConfig.getJumpToNextCardRadius())));
        activity.binding.cardView68.setRadius(AppUtil.toPixels(AppUtil.parseInt(activity.appConfig.getJumpToNextCardRadius())));

        // Get Items and find current item Index
        activity.currentIndex = 0;
        // If postId is not found, currentIndex stays 0 and the post is treated as the first item.
        for (int i = 0; i < activity.items.size(); i++) {
            Post eachPost = (Post) activity.items.get(i);
            if (eachPost.getId() == activity.postId) {
                activity.currentIndex = i;
                break;
            }
        }

        // Any exception while filling titles, such as an item that is not a Post, hides the whole
        // bar. The click listeners below are attached either way.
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

    public static void showRewardedVideo(PostActivity activity) {
        activity.binding.linearLayout41.setVisibility(View.VISIBLE);
        TapsellPlus.requestRewardedVideo(activity.hostActivity, activity.appConfig.getTapsellRewardedKey(), new RewardedVideoCallback(activity));
    }

    /**
     * Every player gets its play icon, and any visible loading spinner is swapped back for the
     * play/pause button. When isSomethingPlaying is false, the player at index then shows the
     * pause icon, so index must be valid in that case.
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

    public static void delayedRefresh(PostActivity activity) {
        // The no-argument Handler uses the calling thread's looper, so the refresh runs 300 ms
        // later on that same thread.
        new Handler().postDelayed(new DelayedPostRunnable(activity), 300);
    }

    public final void bindBackground(Post item) {
        // Background
        if (item.getBackground().length() < 2) {
            binding.toolbarLayout11.setVisibility(View.VISIBLE);
            binding.imageView61.setVisibility(View.GONE);
            binding.coordinatorLayout74.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, activityContext, darkMode, item.getBackgroundColor(), 4));
        } else {

            ImageRequests requests = ImageLoader.with(activityContext);
            requests.setDefaultOptions(AppUtil.imageRequestOptions(activityContext, appConfig.getImageCaching()));
            ImageRequest<Drawable> backImgGlide = requests.load(item.getBackground()).listener(new RequestListener<Drawable>() {
                // On load failure the fallback colour comes from the category background colour,
                // not the post's. Returning false leaves Glide's own handling of the result in
                // place.
                @Override
                public boolean a(GlideException e) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.toolbarLayout11.setVisibility(View.VISIBLE);
                    binding.imageView61.setVisibility(View.GONE);
                    binding.coordinatorLayout74.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, activityContext, darkMode, appConfig.getCategoryBackgroundColor(), 4));
                    return false;
                }

                @Override
                public boolean d(Drawable drawable) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    binding.toolbarLayout11.setVisibility(View.VISIBLE);
                    return false;
                }

            });
            ((ImageRequest) backImgGlide.set(HttpGlideUrlLoader.TIMEOUT, 5000)).into(binding.imageView61);
        }

    }

    public final void bindPrice(boolean isBought) {
        binding.linearLayout70.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 5));

        GradientDrawable offPriceDsBg = new GradientDrawable();
        offPriceDsBg.setCornerRadius(CornerRadiusHelper.fromConfig(appConfig));
        offPriceDsBg.setColor(AppUtil.parseColor(appConfig.getDiscountPercentBgColor()));
        binding.textView20.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
        binding.textView20.setBackground(offPriceDsBg);

        // ORing in the strike-through flag keeps the other paint flags already set on the
        // old-price text.
        binding.textView71.setPaintFlags(binding.textView71.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView69);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView71);
        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView20);

        binding.textView71.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getPriceOldTextColor(), darkMode, 2));
        binding.textView69.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getPriceTextColor(), darkMode, 5));
        CurrencyIconHelper.apply(appConfig, binding.imageView16);
        binding.imageView16.setColorFilter(AppUtil.getTextColor(activityContext, appConfig.getPriceTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);

        // A positive priceOff becomes the shown price. The original price appears struck through
        // beside it, together with a discount percentage badge.
        if (post.getPriceOff() > 0) {
            // Discounted
            binding.textView69.setVisibility(View.VISIBLE);
            binding.textView71.setVisibility(View.VISIBLE);
            binding.textView69.setText(AppUtil.formatPrice(appConfig, post.getPriceOff()));
            binding.textView71.setText(AppUtil.formatPrice(appConfig, post.getPrice()));
            int discPrice = AppUtil.discountPercent(post.getPrice(), post.getPriceOff());

            binding.textView20.setText(AppUtil.localizeNumber(appConfig, String.valueOf(discPrice)) + "%");
            binding.textView20.setVisibility(View.VISIBLE);

        } else {
            // No discount
            binding.textView69.setVisibility(View.VISIBLE);
            binding.textView71.setVisibility(View.GONE);
            binding.textView20.setVisibility(View.GONE);

            // Only a zero price with no discount shows the free label, and the currency icon is
            // hidden in that case.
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

        // A bought post only dims the button to 40% opacity. The button stays clickable and shows
        // a snackbar instead of opening the gateway.
        if (isBought) {
            // Bought
            binding.cardView8.setAlpha(0.4f);
        }

        // Buy Button
        binding.cardView8.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        binding.cardView8.setRadius(CornerRadiusHelper.fromConfig(appConfig));
        binding.iconImage9.setIcon(AppUtil.parseIcon(appConfig.getBuyBtnIcon()));

        TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView10);

        binding.textView10.setText(appText.getBuyBtnText());
        ButtonStyler.apply(appConfig, binding.textView10);
        binding.iconImage9.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

        binding.cardView8.setOnClickListener(new ClickAction() {
            @Override
            public void onClicked() {
                if (isBought) {
                    AppUtil.showSnackbar(appConfig, hostActivity, binding.coordinatorLayout74, appText.getYouAlreadyPurchasedThisProduct());
                } else {
                    // The id and prices go in as strings. Request code 2611 marks this single-post
                    // purchase when its result comes back.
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

    public final void bindAudioPlayer(VoicePlayer voiceView, AudioVal audioVal, int indx) {

        voiceView.setPlayPauseCallBack(new VoicePlayer.PlayPauseListener() {
            @Override
            public void onPlayPause(int indx) {
                pauseAllPlayers();
                BackgroundMusicService backgroundMusicService2 = backgroundMusicService;
                boolean isPlaying = false;
                boolean serviceIsPaused = false;
                if (isMusicServiceBound && backgroundMusicService2 != null) {
                    // True only while the service has a player that is still preparing and not yet
                    // playing. A tap during that time falls through to the restart branch below
                    // instead of pausing or resuming.
                    isPlaying = !(backgroundMusicService2.player == null) && !backgroundMusicService2.isPlaying() && backgroundMusicService2.preparing;
                    serviceIsPaused = backgroundMusicService.paused;
                }

                // Same track means bound, same index, and the service's static current post id
                // equal to this post's id. In that case a playing track pauses, a paused one
                // restarts at indx, and anything else resumes.
                if (isMusicServiceBound && indx == backgroundMusicService.currentIndex && BackgroundMusicService.currentPostId == postId && !isPlaying) {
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
                    resetVoicePlayers(PostActivity.this, indx, false);
                    ArrayList tempAudio = audioVals;
                    pauseAllPlayers();

                    if (backgroundMusicService != null && isMusicServiceBound) {
                        backgroundMusicService.playAt(indx);
                    } else {
                        Intent serviceIntent = new Intent(hostActivity, BackgroundMusicService.class);
                        // The service is already running, so it is only bound. The connection
                        // arrives asynchronously, so playback of the captured list is deferred 200
                        // ms rather than called on a service that may not be connected yet.
                        if (BackgroundMusicService.isRunning) {
                            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                            new Handler().postDelayed(new StartPlaybackRunnable(indx, PostActivity.this, tempAudio), 200);
                        } else {
                            // A fresh service receives the post id, the audio list as JSON and the
                            // start index as extras. It is then bound so this activity gets its
                            // callbacks.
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
                // Only the player matching the service's current index can seek; seeking any other
                // player is ignored. The position is scaled by 1000, so 12 becomes 12000.
                if (indx == backgroundMusicService.currentIndex) {
                    backgroundMusicService.player.d0(5, seekPos * 1000);

                }
            }
        });
        voiceView.bind(hostActivity, audioVal, darkMode, appConfig, fontProvider, indx);
        // The two lists grow in step, so a player's position in voicePlayers matches its audio's
        // position in audioVals.
        voicePlayers.add(voiceView);
        audioVals.add(audioVal);
    }

}
