package ir.almelix.mpapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;
import app.activities.bindings.DetailScreenBinding;
import listeners.ClickAction;
import storage.PreferenceManager2;
import session.SessionManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AdManager;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.services.BackgroundMusicService;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import theming.DarkBarHelper;
import video.VideoSizeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Post screen that hosts video, voice and form items and also receives callbacks from the
 * background music service and from the dismissed music notification.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget,
        BackgroundMusicService.MusicServiceCallback {

    // Constants
    public static final int ACTIVITY_ID;

    public String directTitle = "", authorTag = "", formOrderId = "", formTag = "";
    public String pendingUrl;
    public SessionManager userSession;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public Post post;
    public OnlineDAO onlineDao;
    public LayoutInflater inflater;
    public ArrayList<j_2> exoPlayers;
    public ArrayList<VideoVal> videoItems;
    /**
     * Index of the video that is currently active, or -1 when none is; pauseAllPlayers resets it
     * to -1.
     */
    public int currentIndex2 = -1;
    public ArrayList<Boolean> flags; // whether each video player is in fullscreen mode
    public int loadCount = 0;
    public boolean canJump;
    public PostActivity hostActivity, activityContext;
    public BackgroundMusicService backgroundMusicService;
    public boolean isMusicServiceBound = false;
    public AdManager adManager;
    public ArrayList<VoicePlayer> voicePlayers;
    /**
     * Inside createVideoItemView this field is shadowed by that method's parameter, so the
     * listeners there see the parameter, not this field.
     */
    public int currentIndex;
    public PreferenceManager2 deviceChecker;
    public DetailScreenBinding binding;

    /**
     * Shows the interstitial first if it is allowed. Otherwise it offers the rewarded ad, or skips
     * straight to loading content.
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
        if (AppUtil.hasSubscription(post.getSubscribeIds())) {
            canAdDisplayByTapsell1 = false;
        }
        if (appConfig.getTapsellInterstitialKey().trim().length() < 1) {
            canAdDisplayByTapsell1 = false;
        }
        // Any non-blank subscribeOrders turns off both the interstitial and the rewarded path.
        if (!rootConfig.getSubscribeOrders().trim().equals("")) {
            canAdDisplayByTapsell1 = false;
        }

        if (canAdDisplayByTapsell1) {
            // Made visible before the request starts, whatever the request's outcome.
            binding.linearLayout41.setVisibility(View.VISIBLE);
            TapsellPlus.requestInterstitial(hostActivity, appConfig.getTapsellInterstitialKey(), new AdRequestCallback() {
                @Override
                public void response() {
                    TapsellPlus.showAd(hostActivity, appConfig.getTapsellInterstitialKey(), new AdShowListener() {
                        @Override
                        public void onOpened() {
                            // Opening the ad does not load content. Only error, reward or close
                            // do.
                            super.onOpened();
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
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
                    // A failed request still loads the content, so the post is never blocked by ad
                    // failures.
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
            if (AppUtil.hasSubscription(post.getSubscribeIds())) {
                canAdDisplayByTapsell2 = true;
            }
            if (appConfig.getTapsellRewardedKey().trim().length() < 1) {
                canAdDisplayByTapsell2 = true;
            }
            if (!rootConfig.getSubscribeOrders().trim().equals("") || canAdDisplayByTapsell2) {
                onAdFinished();
            } else {
                new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).showDialog(
                        false, "", appText.getShowPostIsPossibleAfterWatchRewardedAd(), appText.getWatchAd(), appText.getCancel(), "", new DialogHelper.DialogCallback() {
                            @Override
                            public final void onNeutral() {
                            }

                            @Override
                            public final void onPositive() {
                                PostActivity.showRewardedVideo(PostActivity.this);
                            }

                            @Override
                            public final void onNegative() {
                                // Declining the rewarded ad closes the post screen.
                                PostActivity.this.finish();
                            }
                        });
            }
        }
    }

    /**
     * Always posts ContentLoader to the UI thread, whichever thread the ad callback arrives on.
     */
    public final void onAdFinished() {
        hostActivity.runOnUiThread(new ContentLoader(this));
    }

    /**
     * currentIndex must equal the number of videos already created for this screen. The listeners
     * use it as this item's position in exoPlayers, videoItems and flags, which are all appended
     * once per call.
     */
    public final View createVideoItemView(final VideoVal video, final int currentIndex) {
        View videoLayout = inflater.inflate(R.layout.post_item_video, null);
        StyledPlayerView playerView = videoLayout.findViewById(R.id.player_view);
        LinearLayout root = videoLayout.findViewById(R.id.root);
        CardView playerCard = videoLayout.findViewById(R.id.player_card);

        int radius = AppUtil.dpToPx(AppUtil.parseInt(video.getRadius()));
        playerCard.setRadius(radius);

        // The tags let the player view and its root be found later by index, for example "vpv0"
        // and "vrv0".
        playerView.setTag("vpv" + currentIndex);
        root.setTag("vrv" + currentIndex);

        k_2 player = new j_2.b_2(hostActivity).a();
        playerView.setControllerShowTimeoutMs(4000);
        playerView.setControllerAutoShow(false);
        playerView.setResizeMode(0);
        player.e0(q_2.a(Uri.parse(video.getVideoUrl())));
        player.z(true);
        player.K(1);
        playerView.setPlayer(player);
        player.e();
        playerView.f(playerView.e());

        w_2.c_2 playerListener = new w_2.c_2() {
            @Override
            public final void b(VideoSizeInfo videoSize) {
                // Sizes with zero width or height are ignored, which avoids dividing by zero.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    int screenMarginHorizontally = AppUtil.dpStringToPx(video.getMargin()) * 2;
                    // Height follows the video's aspect ratio over the screen width minus both
                    // side margins. Example: 1080 px wide, 16 dp margin at density 3 gives (1080 -
                    // 96) * 9/16 = 553 px.
                    int min = (int) ((hostActivity.getResources().getDisplayMetrics().widthPixels - screenMarginHorizontally) * ((float) videoSize.height / videoSize.width));
                    int IDEALMIN = AppUtil.dpToPx(190);
                    // The height is never below 190 dp. In the example above, 190 dp at density 3
                    // is 570 px, so 570 is used.
                    min = Math.max(min, IDEALMIN);
                    ViewGroup.LayoutParams layoutParams1 = playerView.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = playerCard.getLayoutParams();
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
            public final void H(int state) {
                // Each player pauses itself on state 3. Then the first item whose autoplay is "1"
                // is played, so at most one video starts on its own.
                if (state == 3) {
                    player.pause();
                    // The lists are only indexed together when they are the same length, which
                    // keeps exoPlayers.get(i) paired with videoItems.get(i).
                    if (videoItems.size() != exoPlayers.size()) {
                        return;
                    }
                    for (int i = 0; i < exoPlayers.size(); i++) {
                        if (videoItems.get(i).getAutoplay().equals("1")) {
                            exoPlayers.get(i).play();
                            break;
                        }
                    }
                }
            }

            @Override
            public final void a0(int state, boolean z) {
                // Once a video reports state 3 while playing, it becomes the active one.
                // Background music and every other video are paused, so only one source is
                // audible.
                if (state == 3 && z) {
                    currentIndex2 = currentIndex;
                    if (backgroundMusicService != null && isMusicServiceBound) {
                        if (backgroundMusicService.isPlaying()) {
                            backgroundMusicService.pauseMusic();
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
        player.l.a(playerListener);

        StyledPlayerControlView my_playercontrol = playerView.findViewById(com.google.android.exoplayer2.R.id.exo_controller);
        ImageButton my_fullscreen = my_playercontrol.findViewById(R.id.my_fullscreen);
        // One fullscreen flag per video, added in the same order as exoPlayers.
        flags.add(false);

        my_fullscreen.setOnClickListener(new ClickAction() {
            @Override
            public void onClicked() {
                // Pressing fullscreen on a video that is not active first makes it active, pauses
                // the others and plays it.
                if (currentIndex != currentIndex2) {
                    currentIndex2 = currentIndex;
                    for (int i = 0; i < exoPlayers.size(); i++) {
                        if (i != currentIndex) {
                            exoPlayers.get(i).pause();
                        }
                    }
                    exoPlayers.get(currentIndex2).play();
                }

                boolean flag2 = flags.get(currentIndex);
                if (!flag2) {
                    // enter fullscreen
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        View decorView = getWindow().getDecorView();
                        // The light-navigation flag is cleared so that the icons stay visible over
                        // the black navigation bar.
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() &
                                ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        getWindow().setNavigationBarColor(AppUtil.parseColor("#000000"));
                    }

                    // The post body is hidden while linearLayout31 holds the player full-screen.
                    binding.mainContent.setVisibility(View.GONE);
                    playerView.setResizeMode(0);
                    ViewGroup parent = (ViewGroup) playerView.getParent();
                    // A view can have only one parent, so the player must be detached before
                    // addView into linearLayout31, or addView throws.
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    exoPlayers.get(currentIndex2).C(new PlayerSurfaceWrapper(playerView));
                    playerView.setLayoutParams(
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT)
                    );
                    binding.linearLayout31.addView(playerView);
                    binding.linearLayout31.setVisibility(View.VISIBLE);
                    flags.set(currentIndex, true);
                } else {
                    // exit fullscreen
                    exitFullscreen(playerView, root);
                    // The flag is reset only after exitFullscreen has moved the player back.
                    flags.set(currentIndex, false);
                }
            }
        });

        exoPlayers.add(player);
        videoItems.add(video);

        int mBottom = AppUtil.resolveBottomSpacing(video.getMarginBottom(), appConfig.getPostPageItemsVerticalSpacing());
        int mHorizontal = AppUtil.resolveHorizontalPadding(video.getMargin(), appConfig.getPostPadding());
        root.setPadding(mHorizontal, 0, mHorizontal, mBottom);

        return videoLayout;
    }

    /**
     * Undoes the fullscreen state. It restores status and navigation bar styling from config and
     * dark mode, re-applies the secure and keep-screen-on flags, and returns the player to root.
     */
    public final void exitFullscreen(StyledPlayerView playerView, LinearLayout root) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = hostActivity;
        AppConfig config = appConfig;
        Window window = activity.getWindow();
        PreferenceManager2 deviceChecker = new PreferenceManager2(activity);

        // Start of code for status & navigation color
        int apiVersion = Build.VERSION.SDK_INT;
        int flags;
        if (deviceChecker.isDarkMode()) {
            // dark mode
            View decorView = window.getDecorView();
            flags = decorView.getSystemUiVisibility();
            flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            com.google.android.gms.common.internal.a_2.b(decorView, flags, config, window);
        } else {
            if (config.getNotificationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                LightBarStyler.applyStatusBarColor(config, window);
            }
        }
        // Below API 27 the light navigation flag is not set, so light mode uses a grey bar colour
        // instead of white.
        if (apiVersion < Build.VERSION_CODES.O_MR1) { // if API < 27
            if (deviceChecker.isDarkMode()) {
                com.google.android.gms.common.internal.b_2.b(config, window);
            } else {
                if (config.getNavigationbarLightMode().equals("1")) {
                    window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
                } else {
                    BundlePlayerFactory.applyNavigationBarColor(config, window);
                }
            }
        } else if (apiVersion >= Build.VERSION_CODES.O_MR1) { // if API >= 27
            if (deviceChecker.isDarkMode()) {
                View decorView = window.getDecorView();
                flags = decorView.getSystemUiVisibility();
                flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                DarkBarHelper.applyNavigationBar(decorView, flags, config, window);
            } else {
                if (config.getNavigationbarLightMode().equals("1")) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    window.setNavigationBarColor(Color.WHITE);
                } else {
                    BundlePlayerFactory.applyNavigationBarColor(config, window);
                }
            }
        }
        // End of code for status & navigation color

        boolean screenShotPrevented = ActivityUtil.isScreenshotPrevented(config, "1");
        // FLAG_SECURE is re-applied here because the window flags are rebuilt on every exit from
        // fullscreen.
        if (screenShotPrevented) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        boolean isScreenAlwaysOnEnabled = deviceChecker.isScreenAlwaysOn();
        if (isScreenAlwaysOnEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        binding.mainContent.setVisibility(View.VISIBLE);

        binding.linearLayout31.removeAllViews();
        binding.linearLayout31.setVisibility(View.GONE);

        // The player must be detached from the fullscreen container before root.addView, for the
        // same single-parent reason.
        ViewGroup parent = (ViewGroup) playerView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        exoPlayers.get(currentIndex2).C(new w_2.c_2() {
            @Override
            public final void b(VideoSizeInfo videoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    // Unlike the initial sizing, this uses the full screen width with no margin.
                    // Example: 1080 * 9/16 = 607 px, raised to 190 dp if smaller.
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
        root.addView(playerView);
    }

    /**
     * Does nothing when there are no voice players; otherwise currentIndex must be a valid index.
     * The shared iconImage80 is kept in step with the item's icon.
     */
    public final void setVoicePlayState(int currentIndex, boolean isPlaying) {
        if (voicePlayers.size() > 0) {
            voicePlayers.get(currentIndex).views.seekBar.setEnabled(true);
            if (isPlaying) {
                voicePlayers.get(currentIndex).showPauseIcon();
                binding.iconImage80.setIcon(AppUtil.getIcon("pause"));
            } else {
                voicePlayers.get(currentIndex).showPlayIcon();
                binding.iconImage80.setIcon(AppUtil.getIcon("play"));
            }
        }

    }

    /**
     * Every item returns to its idle play state, and then the chosen one shows loading with a
     * disabled seek bar and empty time. Unlike setVoicePlayState, there is no empty-list check
     * here.
     */
    public final void resetVoiceItemViews(int currentIndex) {
        for (int i = 0; i < voicePlayers.size(); i++) {
            voicePlayers.get(i).views.playButton.setVisibility(View.VISIBLE);
            voicePlayers.get(i).views.loadingIndicator.setVisibility(View.GONE);
        }
        voicePlayers.get(currentIndex).views.seekBar.setEnabled(false);
        voicePlayers.get(currentIndex).views.playButton.setVisibility(View.GONE);
        voicePlayers.get(currentIndex).views.pauseButton.setVisibility(View.GONE);
        voicePlayers.get(currentIndex).views.timeText.setText("");
        voicePlayers.get(currentIndex).views.loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * After this, the next fullscreen press always counts as switching videos, because no index
     * equals -1.
     */
    public final void pauseAllPlayers() {
        for (int i = 0; i < exoPlayers.size(); i++) {
            exoPlayers.get(i).pause();
        }
        currentIndex2 = -1;
    }

    /**
     * Returns true when the post must be hidden from the current user. The first matching rule
     * wins, and any unknown value shows the post.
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
        } else if (hidePostWhich.equals("except_cafebazaar_users") && adManager.currentMarket == adManager.cafeBazaarMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_cafebazaar_users") && adManager.currentMarket != adManager.cafeBazaarMarket) {
            return true;
        } else if (hidePostWhich.equals("except_myket_users") && adManager.currentMarket == adManager.myketMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_myket_users") && adManager.currentMarket != adManager.myketMarket) {
            return true;
        } else if (hidePostWhich.equals("except_googleplay_users") && adManager.currentMarket == adManager.googlePlayMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_googleplay_users") && adManager.currentMarket != adManager.googlePlayMarket) {
            return true;
        } else if (hidePostWhich.equals("except_private_users") && adManager.currentMarket == adManager.privateMarket) {
            return true;
        } else if (hidePostWhich.equals("only_for_private_users") && adManager.currentMarket != adManager.privateMarket) {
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

    /* Uploading file methods, Start */
    public final void uploadFile(LinearLayout root, Uri fileUri) {
        File file = AppUtil.getFileFromUri(hostActivity, fileUri);
        LinearLayout wrapper = root.findViewById(R.id.file_wrapper);
        LinearLayout textWrapper = root.findViewById(R.id.file_text_wrapper);
        AVLoadingIndicatorView loading = root.findViewById(R.id.file_loading);
        IconicsImageView check = root.findViewById(R.id.file_upload_check);
        IconicsImageView remove = root.findViewById(R.id.file_delete);
        IconicsImageView icon = root.findViewById(R.id.file_ic);
        TextView text = root.findViewById(R.id.file_val);
        TextView uploadedFileName = root.findViewById(R.id.file_text);
        onlineDao.uploadFile(userSession.getAuthToken(), file, new OnlineDAO.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                text.setText(fileUrl);
                check.setVisibility(View.VISIBLE);
                remove.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                // After a successful upload the field stays disabled, so it cannot be picked again
                // until removed.
                wrapper.setEnabled(false);
            }

            @Override
            public void onError6(SimpleError error) {
                error.getErrorMessage();
                check.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                uploadedFileName.setText(appText.getSelectFile());
                icon.setVisibility(View.VISIBLE);
                AppUtil.showToast(activityContext, error.getErrorMessage());
                wrapper.setEnabled(true);
                // This restores the start alignment that onActivityResult switched to END while
                // uploading.
                textWrapper.setGravity(Gravity.START);
            }
        });
    }
    /* Uploading file methods, End */

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the focused text field clears its focus and hides the keyboard. The
        // event is still passed on so the touch reaches its target.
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
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, deviceChecker, hostActivity);

        // Only an OK result with data for request code 10101 starts an upload. Every result is
        // still passed to AppUtil.handleActivityResult first.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK && data != null) {
            Uri fileUri = data.getData();
            Intent intent = getIntent();
            String maxSize = intent.getStringExtra("maxSize");
            String layoutTag = intent.getStringExtra("layoutTag");
            // The limit comes from the intent's maxSize in megabytes, with 50 used as the default.
            // Example: 50 * 1024 * 1024 = 52,428,800 bytes. Values of 2048 or more overflow int.
            int maxFileSize = AppUtil.parseIntOrDefault(50, maxSize);
            int maxBytes = maxFileSize * 1024 * 1024;
            try {
                int bytesRead = getContentResolver().openInputStream(fileUri).available();
                if (bytesRead > maxBytes) {
                    AppUtil.showToast(activityContext, appText.getTheUploadedFileSizeIsMoreThanLimit());
                    return;
                }

                LinearLayout wrapper1 = findViewById(R.id.form_fields_root);
                // The form field is found by the layoutTag passed in the intent, and its views
                // switch to the uploading state before the request starts.
                LinearLayout root = wrapper1.findViewWithTag(layoutTag);
                if (root != null) {
                    LinearLayout wrapper = root.findViewById(R.id.file_wrapper);
                    LinearLayout textWrapper = root.findViewById(R.id.file_text_wrapper);
                    wrapper.setEnabled(false);
                    TextView text = wrapper.findViewById(R.id.file_text);
                    AVLoadingIndicatorView loading = wrapper.findViewById(R.id.file_loading);
                    IconicsImageView icon = wrapper.findViewById(R.id.file_ic);
                    String fileName = AppUtil.formatFileName(AppUtil.getFileName(hostActivity, fileUri));
                    textWrapper.setGravity(Gravity.END);
                    text.setText(fileName);
                    icon.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                }

                uploadFile(root, fileUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * super is not called, so back presses go only through handleBackPress and do not close the
     * screen by default.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    /**
     * Wraps GetPositionById with the API service so it can be run wherever a Callable is expected.
     */
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            return GetPositionById(onlineDao.apiClient.apiService);
        }
    }
}
