package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.DetailScreenBinding;
import display.DarkNavigationBarStyler;
import drawables.DrawableStyler;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AdManager;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.VideoVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import ir.almelix.mpapp.services.BackgroundMusicService;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import helpers.CornerRadiusHelper;
import storage.PreferenceManager2;
import session.SessionManager;

/**
 * Screen for a single post. The same activity also shows a raw data body, a form or a poll when
 * the intent carries the matching "for_direct_..." extra. If several of those extras are present,
 * data show wins over form, and form wins over poll. It also receives playback-stop notices from
 * the music notification receiver and callbacks from the background music service.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget , BackgroundMusicService.MusicServiceCallback{
   /**
    * onCreate sets both hostActivity and activityContext to this same instance.
    */
   public PostActivity hostActivity;
   public PostActivity activityContext;
   public DetailScreenBinding binding;
   public AppConfig appConfig;
   public RootConfig rootConfig;
   public AppText appText;
   public FontLoader fontProvider;
   public SessionManager userSession;
   public PreferenceManager2 deviceChecker;
   public AdManager adManager;
   /**
    * Set in onCreate to the root config's subscribe-orders value, with surrounding spaces removed.
    */
   public String pendingUrl;
   public boolean darkMode;
   public int postId;
   public Post post;
   /**
    * Holds the body passed in "direct_data_show_data". It stays empty unless direct data mode
    * supplies one.
    */
   public String authorTag = "" ;
   public ArrayList<VoicePlayer> voicePlayers;
   public ArrayList<com.google.android.exoplayer2.j_2> exoPlayers;
   public ArrayList<VideoVal> videoItems;
   public ArrayList<Boolean> flags;
   public ArrayList audioVals;
   public OnlineDAO onlineDao;
   public LayoutInflater inflater;
   public boolean canJump;
   public ArrayList items;
   public boolean directDataShow = false ;
   public String directTitle= "" ;
   public boolean directForm = false;
   public String formId = "";
   public String formOrderId = "";
   /**
    * When form mode is requested without these extras, formResubmit and formOrderId both fall back
    * to "0".
    */
   public String formResubmit = "0";
   public boolean directPoll = false;
   public String pollId = "";
   public Runnable pendingRunnable;
   public int currentIndex2 =-1;
   public final ArrayList<PostRowModel> postRows = new ArrayList<>();
   public NativeStringParser stringParser;
   public int defaultMode=1;
   public int loadCount = 0;
   public String lastQuery = "";
    public androidx.activity.result.d_2 activityResultLauncher;
    public boolean isMusicServiceBound = false;
    public BackgroundMusicService backgroundMusicService;
   /**
    * Executes PositionCallable and hands its result, together with the post title, to a
    * PostVariableListener.
    */
   public final ApiCallbacks cacheHelper=new ApiCallbacks();

    // Looks up the position of the current post in the background.
    public final class PositionCallable implements Callable {
        @Override
        public final Object call() {
            // onlineDao is read when call() runs, not when the callable is built. It must already
            // be assigned at that point, and it is only assigned in onCreate.
            PostActivity activity = PostActivity.this;
            return activity.GetPositionById(activity.onlineDao.apiClient.retrofit);
        }
    }

   /**
    * The order matters here. Theme and window flags are settled first. Then the layout is inflated
    * and bound, intent extras are read, views are styled, and finally the DAO is created. Its
    * completion callback picks which content mode to show.
    */
   @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        canJump=false;

        //**** Apply Dark Mode If Needed ****//
        PreferenceManager2 startupPrefs=new PreferenceManager2(hostActivity);
        // An empty value or "0" means the user has not picked a theme, so the app config decides.
        // Any other value leaves the stored choice untouched.
        String darkTheme = startupPrefs.getValue("DarkThemeChangedByUser");

        if(darkTheme.equals("") || darkTheme.equals("0")){

            String setDarkWhenOpened=appConfig.getAppStartWithDarkTheme();
            switch (setDarkWhenOpened){
                // On API 29 and up, both "depend_on_device" values follow the system and give the
                // same result. They differ only below API 29, where "_but_yes" falls back to dark
                // and "_but_no" falls back to light.
                case "depend_on_device_but_yes" :
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startupPrefs.setFollowSystemTheme(true);
                        // The night_mode string is compared to "night". The result therefore
                        // depends on which resource variant the current configuration selects.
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
                // "no", and any unrecognised value, gives a light theme that does not follow the
                // system.
                default:
                    startupPrefs.setFollowSystemTheme(false);
                    startupPrefs.setDarkTheme(false);
            }

        }
        // Read only after the switch above, so a first-run choice made there is already stored.
        darkMode=deviceChecker.isDarkTheme();

        //**** Enhance For Android 10 ****//
        PreferenceManager2 systemThemePrefs=new PreferenceManager2(hostActivity);
        boolean followedDarkMode=darkMode;
        // This block does not look at the user flag checked above. Whenever follow-system is
        // stored on API 29 and up, the current configuration rewrites the stored dark flag on
        // every creation of this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemThemePrefs.isFollowSystemTheme()) {
            if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                followedDarkMode=true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                followedDarkMode=false;
            }
        }
        darkMode=followedDarkMode;

        Window window=hostActivity.getWindow();
        PreferenceManager2 windowPrefs=new PreferenceManager2(hostActivity);

        // **** Status Bar ****//
        if (windowPrefs.isDarkTheme()){
            View view = window.getDecorView();
            // Masking with the complement clears only the light-status-bar bit and keeps every
            // other visibility flag as it was.
            com.google.android.gms.common.internal.a_2.b(view, view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        }
        else if (appConfig.getNotificationbarLightMode().equals("1")){
            View view = window.getDecorView();
            // OR adds the light-status-bar bit without dropping flags already set on the decor
            // view.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarStyler.applyStatusBarColor(appConfig,window);
        }

        // **** Navigation Bar ****//
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (windowPrefs.isDarkTheme()){
                com.google.android.gms.common.internal.b_2.b(appConfig,window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")){
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                BundlePlayerFactory.applyNavigationBarColor(appConfig,window);
            }
        }
        else {
            if (windowPrefs.isDarkTheme()){
                View view = window.getDecorView();
                // As with the status bar, only the light-navigation-bar bit is cleared, so the
                // icons turn light on the dark theme.
                DarkNavigationBarStyler.apply(view, view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            }
            else if (appConfig.getNavigationbarLightMode().equals("1")){
                View view = window.getDecorView();
                // OR keeps the existing flags and switches the navigation icons to dark for the
                // white background.
                view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                BundlePlayerFactory.applyNavigationBarColor(appConfig,window);
            }
        }

        //**** Screenshot Shield ****//
        if (ActivityUtil.isScreenshotPrevented(appConfig,"1")){
            // FLAG_SECURE blocks screenshots, and the window shows as blank in screen recordings
            // and in the recent-apps preview.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            // Cleared explicitly, so the window's secure state always matches the config on every
            // creation.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        //**** Keep Screen Shown ****//
        if(windowPrefs.isKeepScreenOn()){
            // FLAG_KEEP_SCREEN_ON acts only while this window is visible. No wake lock is held
            // after the screen is left.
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
            // Empty or unknown values get the same full_user behaviour as "full_user".
            default:
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        // ****RTL****//
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        AppUtil.applyUserPreferences(deviceChecker,hostActivity);

        adManager=new AdManager();

        pendingUrl=rootConfig.getSubscribeOrders().trim();

        // **** Bind the layout views; a missing view throws with its resource name ****//
        View view = getLayoutInflater().inflate(R.layout.activity_post, null, false);
        int missingId;
        // Each lookup must be preceded by its missingId assignment. A break then leaves missingId
        // naming the first absent view. When adding a view, keep that pairing, or the exception
        // will report the wrong resource.
        bindViews: {
            missingId = R.id.actionbar;
            LinearLayout actionbar = (LinearLayout) j0.s_2.e(missingId, view);
            if (actionbar == null) break bindViews;
            missingId = R.id.actionbar_icon;
            IconicsImageView actionbarIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (actionbarIcon == null) break bindViews;
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) j0.s_2.e(missingId, view);
            if (actionbarTitle == null) break bindViews;
            missingId = R.id.ad_container;
            RelativeLayout adContainer = (RelativeLayout) j0.s_2.e(missingId, view);
            if (adContainer == null) break bindViews;
            missingId = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (backIcon == null) break bindViews;
            missingId = R.id.bottombar_shadow;
            View bottombarShadow = j0.s_2.e(missingId, view);
            if (bottombarShadow == null) break bindViews;
            missingId = R.id.buy_btn_card;
            CardView buyBtnCard = (CardView) j0.s_2.e(missingId, view);
            if (buyBtnCard == null) break bindViews;
            missingId = R.id.buy_btn_icon;
            IconicsImageView buyBtnIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (buyBtnIcon == null) break bindViews;
            missingId = R.id.buy_btn_loading;
            // This view must exist in the layout but is not passed to the binding. The same holds
            // for the checks on cardInfo_appbar, likesviewsdates_layout and
            // password_layout_lock_icon.
            if ((AVLoadingIndicatorView) j0.s_2.e(missingId, view) == null) break bindViews;
            missingId = R.id.buy_btn_text;
            TextView buyBtnText = (TextView) j0.s_2.e(missingId, view);
            if (buyBtnText == null) break bindViews;
            missingId = R.id.cardInfo_appbar;
            if ((AppBarLayout) j0.s_2.e(missingId, view) == null) break bindViews;
            missingId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) j0.s_2.e(missingId, view);
            if (collapsingToolbar == null) break bindViews;
            missingId = R.id.comments_ic;
            IconicsImageView commentsIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (commentsIc == null) break bindViews;
            missingId = R.id.comments_layout;
            LinearLayout commentsLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (commentsLayout == null) break bindViews;
            missingId = R.id.comments_tv;
            TextView commentsTv = (TextView) j0.s_2.e(missingId, view);
            if (commentsTv == null) break bindViews;
            missingId = R.id.comments_tv2;
            TextView commentsTv2 = (TextView) j0.s_2.e(missingId, view);
            if (commentsTv2 == null) break bindViews;
            missingId = R.id.currency_symbol;
            ImageView currencySymbol = (ImageView) j0.s_2.e(missingId, view);
            if (currencySymbol == null) break bindViews;
            missingId = R.id.date_ic;
            IconicsImageView dateIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (dateIc == null) break bindViews;
            missingId = R.id.date_layout;
            LinearLayout dateLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (dateLayout == null) break bindViews;
            missingId = R.id.date_tv;
            TextView dateTv = (TextView) j0.s_2.e(missingId, view);
            if (dateTv == null) break bindViews;
            missingId = R.id.discount;
            TextView discount = (TextView) j0.s_2.e(missingId, view);
            if (discount == null) break bindViews;
            missingId = R.id.find_in_page_box_background;
            LinearLayout findInPageBoxBackground = (LinearLayout) j0.s_2.e(missingId, view);
            if (findInPageBoxBackground == null) break bindViews;
            missingId = R.id.find_in_page_clear_text;
            IconicsImageView findInPageClearText = (IconicsImageView) j0.s_2.e(missingId, view);
            if (findInPageClearText == null) break bindViews;
            missingId = R.id.find_in_page_close;
            IconicsImageView findInPageClose = (IconicsImageView) j0.s_2.e(missingId, view);
            if (findInPageClose == null) break bindViews;
            missingId = R.id.find_in_page_divider;
            View findInPageDivider = j0.s_2.e(missingId, view);
            if (findInPageDivider == null) break bindViews;
            missingId = R.id.find_in_page_down;
            IconicsImageView findInPageDown = (IconicsImageView) j0.s_2.e(missingId, view);
            if (findInPageDown == null) break bindViews;
            missingId = R.id.find_in_page_et;
            EditText findInPageEt = (EditText) j0.s_2.e(missingId, view);
            if (findInPageEt == null) break bindViews;
            missingId = R.id.find_in_page_layout;
            LinearLayout findInPageLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (findInPageLayout == null) break bindViews;
            missingId = R.id.find_in_page_loading;
            AVLoadingIndicatorView findInPageLoading = (AVLoadingIndicatorView) j0.s_2.e(missingId, view);
            if (findInPageLoading == null) break bindViews;
            missingId = R.id.find_in_page_result;
            TextView findInPageResult = (TextView) j0.s_2.e(missingId, view);
            if (findInPageResult == null) break bindViews;
            missingId = R.id.find_in_page_up;
            IconicsImageView findInPageUp = (IconicsImageView) j0.s_2.e(missingId, view);
            if (findInPageUp == null) break bindViews;
            missingId = R.id.fullscreen_video_view;
            LinearLayout fullscreenVideoView = (LinearLayout) j0.s_2.e(missingId, view);
            if (fullscreenVideoView == null) break bindViews;
            missingId = R.id.jump_to_next_layout;
            LinearLayout jumpToNextLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (jumpToNextLayout == null) break bindViews;
            missingId = R.id.last_update_ic;
            IconicsImageView lastUpdateIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (lastUpdateIc == null) break bindViews;
            missingId = R.id.last_update_layout;
            LinearLayout lastUpdateLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (lastUpdateLayout == null) break bindViews;
            missingId = R.id.last_update_tv;
            TextView lastUpdateTv = (TextView) j0.s_2.e(missingId, view);
            if (lastUpdateTv == null) break bindViews;
            missingId = R.id.last_update_tv_text;
            TextView lastUpdateTvText = (TextView) j0.s_2.e(missingId, view);
            if (lastUpdateTvText == null) break bindViews;
            missingId = R.id.likes_ic;
            IconicsImageView likesIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (likesIc == null) break bindViews;
            missingId = R.id.likes_layout;
            LinearLayout likesLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (likesLayout == null) break bindViews;
            missingId = R.id.likes_tv;
            TextView likesTv = (TextView) j0.s_2.e(missingId, view);
            if (likesTv == null) break bindViews;
            missingId = R.id.likesviewsdates_layout;
            if ((LinearLayout) j0.s_2.e(missingId, view) == null) break bindViews;
            missingId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) j0.s_2.e(missingId, view);
            if (loading == null) break bindViews;
            missingId = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) j0.s_2.e(missingId, view);
            if (loadingView == null) break bindViews;
            missingId = R.id.next_ic;
            IconicsImageView nextIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (nextIc == null) break bindViews;
            missingId = R.id.next_post_title;
            TextView nextPostTitle = (TextView) j0.s_2.e(missingId, view);
            if (nextPostTitle == null) break bindViews;
            missingId = R.id.next_tv;
            TextView nextTv = (TextView) j0.s_2.e(missingId, view);
            if (nextTv == null) break bindViews;
            missingId = R.id.nextl;
            CardView nextl = (CardView) j0.s_2.e(missingId, view);
            if (nextl == null) break bindViews;
            missingId = R.id.password_layout_back_icon;
            IconicsImageView passwordLayoutBackIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (passwordLayoutBackIcon == null) break bindViews;
            missingId = R.id.password_layout_description;
            TextView passwordLayoutDescription = (TextView) j0.s_2.e(missingId, view);
            if (passwordLayoutDescription == null) break bindViews;
            missingId = R.id.password_layout_lock_icon;
            if ((IconicsImageView) j0.s_2.e(missingId, view) == null) break bindViews;
            missingId = R.id.password_layout_mini_root;
            LinearLayout passwordLayoutMiniRoot = (LinearLayout) j0.s_2.e(missingId, view);
            if (passwordLayoutMiniRoot == null) break bindViews;
            missingId = R.id.password_layout_password_et;
            EditText passwordLayoutPasswordEt = (EditText) j0.s_2.e(missingId, view);
            if (passwordLayoutPasswordEt == null) break bindViews;
            missingId = R.id.password_layout_remember_checkbox;
            AppCompatCheckBox passwordLayoutRememberCheckbox = (AppCompatCheckBox) j0.s_2.e(missingId, view);
            if (passwordLayoutRememberCheckbox == null) break bindViews;
            missingId = R.id.password_layout_remember_text;
            TextView passwordLayoutRememberText = (TextView) j0.s_2.e(missingId, view);
            if (passwordLayoutRememberText == null) break bindViews;
            missingId = R.id.password_layout_submit_card;
            CardView passwordLayoutSubmitCard = (CardView) j0.s_2.e(missingId, view);
            if (passwordLayoutSubmitCard == null) break bindViews;
            missingId = R.id.password_layout_submit_text;
            TextView passwordLayoutSubmitText = (TextView) j0.s_2.e(missingId, view);
            if (passwordLayoutSubmitText == null) break bindViews;
            missingId = R.id.password_layout_title;
            TextView passwordLayoutTitle = (TextView) j0.s_2.e(missingId, view);
            if (passwordLayoutTitle == null) break bindViews;
            missingId = R.id.password_view;
            LinearLayout passwordView = (LinearLayout) j0.s_2.e(missingId, view);
            if (passwordView == null) break bindViews;
            missingId = R.id.please_watch_full_ad_button;
            TextView pleaseWatchFullAdButton = (TextView) j0.s_2.e(missingId, view);
            if (pleaseWatchFullAdButton == null) break bindViews;
            missingId = R.id.please_watch_full_ad_text;
            TextView pleaseWatchFullAdText = (TextView) j0.s_2.e(missingId, view);
            if (pleaseWatchFullAdText == null) break bindViews;
            missingId = R.id.please_watch_full_ad_view;
            LinearLayout pleaseWatchFullAdView = (LinearLayout) j0.s_2.e(missingId, view);
            if (pleaseWatchFullAdView == null) break bindViews;
            missingId = R.id.post_container;
            LinearLayout postContainer = (LinearLayout) j0.s_2.e(missingId, view);
            if (postContainer == null) break bindViews;
            missingId = R.id.post_container_scrollview;
            NestedScrollView postContainerScrollview = (NestedScrollView) j0.s_2.e(missingId, view);
            if (postContainerScrollview == null) break bindViews;
            missingId = R.id.posts_background_image;
            ImageView postsBackgroundImage = (ImageView) j0.s_2.e(missingId, view);
            if (postsBackgroundImage == null) break bindViews;
            missingId = R.id.prev_ic;
            IconicsImageView prevIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (prevIc == null) break bindViews;
            missingId = R.id.prev_post_title;
            TextView prevPostTitle = (TextView) j0.s_2.e(missingId, view);
            if (prevPostTitle == null) break bindViews;
            missingId = R.id.prev_tv;
            TextView prevTv = (TextView) j0.s_2.e(missingId, view);
            if (prevTv == null) break bindViews;
            missingId = R.id.preview_warning_card;
            CardView previewWarningCard = (CardView) j0.s_2.e(missingId, view);
            if (previewWarningCard == null) break bindViews;
            missingId = R.id.preview_warning_return;
            TextView previewWarningReturn = (TextView) j0.s_2.e(missingId, view);
            if (previewWarningReturn == null) break bindViews;
            missingId = R.id.preview_warning_text;
            TextView previewWarningText = (TextView) j0.s_2.e(missingId, view);
            if (previewWarningText == null) break bindViews;
            missingId = R.id.prevl;
            CardView prevl = (CardView) j0.s_2.e(missingId, view);
            if (prevl == null) break bindViews;
            missingId = R.id.price;
            TextView price = (TextView) j0.s_2.e(missingId, view);
            if (price == null) break bindViews;
            missingId = R.id.price_layout_background;
            LinearLayout priceLayoutBackground = (LinearLayout) j0.s_2.e(missingId, view);
            if (priceLayoutBackground == null) break bindViews;
            missingId = R.id.price_old;
            TextView priceOld = (TextView) j0.s_2.e(missingId, view);
            if (priceOld == null) break bindViews;
            missingId = R.id.primary_img;
            ShapeableImageView primaryImg = (ShapeableImageView) j0.s_2.e(missingId, view);
            if (primaryImg == null) break bindViews;
            missingId = R.id.primary_img_constraint;
            ConstraintLayout primaryImgConstraint = (ConstraintLayout) j0.s_2.e(missingId, view);
            if (primaryImgConstraint == null) break bindViews;
            // The root needs no lookup because the inflated view itself is cast. The layout's top
            // element must therefore be a CoordinatorLayout, or this cast throws
            // ClassCastException instead of the missing-view error.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            missingId = R.id.sticky_voice_caption;
            TextView stickyVoiceCaption = (TextView) j0.s_2.e(missingId, view);
            if (stickyVoiceCaption == null) break bindViews;
            missingId = R.id.sticky_voice_close;
            IconicsImageView stickyVoiceClose = (IconicsImageView) j0.s_2.e(missingId, view);
            if (stickyVoiceClose == null) break bindViews;
            missingId = R.id.sticky_voice_divider;
            View stickyVoiceDivider = j0.s_2.e(missingId, view);
            if (stickyVoiceDivider == null) break bindViews;
            missingId = R.id.sticky_voice_layout;
            LinearLayout stickyVoiceLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (stickyVoiceLayout == null) break bindViews;
            missingId = R.id.sticky_voice_loading;
            AVLoadingIndicatorView stickyVoiceLoading = (AVLoadingIndicatorView) j0.s_2.e(missingId, view);
            if (stickyVoiceLoading == null) break bindViews;
            missingId = R.id.sticky_voice_playpause;
            IconicsImageView stickyVoicePlaypause = (IconicsImageView) j0.s_2.e(missingId, view);
            if (stickyVoicePlaypause == null) break bindViews;
            missingId = R.id.sticky_voice_skip_next;
            IconicsImageView stickyVoiceSkipNext = (IconicsImageView) j0.s_2.e(missingId, view);
            if (stickyVoiceSkipNext == null) break bindViews;
            missingId = R.id.sticky_voice_skip_previous;
            IconicsImageView stickyVoiceSkipPrevious = (IconicsImageView) j0.s_2.e(missingId, view);
            if (stickyVoiceSkipPrevious == null) break bindViews;
            missingId = R.id.sticky_voice_totaltime;
            TextView stickyVoiceTotaltime = (TextView) j0.s_2.e(missingId, view);
            if (stickyVoiceTotaltime == null) break bindViews;
            missingId = R.id.subscribe_layout_back_icon;
            IconicsImageView subscribeLayoutBackIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (subscribeLayoutBackIcon == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_layout;
            LinearLayout subscribeLayoutBuyLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (subscribeLayoutBuyLayout == null) break bindViews;
            missingId = R.id.subscribe_layout_buy_text;
            TextView subscribeLayoutBuyText = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutBuyText == null) break bindViews;
            missingId = R.id.subscribe_layout_description;
            TextView subscribeLayoutDescription = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutDescription == null) break bindViews;
            missingId = R.id.subscribe_layout_description2;
            TextView subscribeLayoutDescription2 = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutDescription2 == null) break bindViews;
            missingId = R.id.subscribe_layout_if_already_purchased_login;
            TextView subscribeLayoutIfAlreadyPurchasedLogin = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutIfAlreadyPurchasedLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_login;
            TextView subscribeLayoutLogin = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutLogin == null) break bindViews;
            missingId = R.id.subscribe_layout_preview;
            TextView subscribeLayoutPreview = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutPreview == null) break bindViews;
            missingId = R.id.subscribe_layout_subs_root;
            LinearLayout subscribeLayoutSubsRoot = (LinearLayout) j0.s_2.e(missingId, view);
            if (subscribeLayoutSubsRoot == null) break bindViews;
            missingId = R.id.subscribe_layout_subscribe_expired;
            TextView subscribeLayoutSubscribeExpired = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutSubscribeExpired == null) break bindViews;
            missingId = R.id.subscribe_layout_title;
            TextView subscribeLayoutTitle = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutTitle == null) break bindViews;
            missingId = R.id.subscribe_layout_watch_ad;
            TextView subscribeLayoutWatchAd = (TextView) j0.s_2.e(missingId, view);
            if (subscribeLayoutWatchAd == null) break bindViews;
            missingId = R.id.subscribe_view;
            LinearLayout subscribeView = (LinearLayout) j0.s_2.e(missingId, view);
            if (subscribeView == null) break bindViews;
            missingId = R.id.under_construct_back_icon;
            IconicsImageView underConstructBackIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (underConstructBackIcon == null) break bindViews;
            missingId = R.id.under_construct_description;
            TextView underConstructDescription = (TextView) j0.s_2.e(missingId, view);
            if (underConstructDescription == null) break bindViews;
            missingId = R.id.under_construct_icon;
            IconicsImageView underConstructIcon = (IconicsImageView) j0.s_2.e(missingId, view);
            if (underConstructIcon == null) break bindViews;
            missingId = R.id.under_construct_title;
            TextView underConstructTitle = (TextView) j0.s_2.e(missingId, view);
            if (underConstructTitle == null) break bindViews;
            missingId = R.id.under_construct_view;
            LinearLayout underConstructView = (LinearLayout) j0.s_2.e(missingId, view);
            if (underConstructView == null) break bindViews;
            missingId = R.id.views_ic;
            IconicsImageView viewsIc = (IconicsImageView) j0.s_2.e(missingId, view);
            if (viewsIc == null) break bindViews;
            missingId = R.id.views_layout;
            LinearLayout viewsLayout = (LinearLayout) j0.s_2.e(missingId, view);
            if (viewsLayout == null) break bindViews;
            missingId = R.id.views_tv;
            TextView viewsTv = (TextView) j0.s_2.e(missingId, view);
            if (viewsTv == null) break bindViews;
            // Reached only when every lookup found its view. The arguments must match the
            // constructor's parameter order, which is not the lookup order. rootLayout is passed
            // twice: first and after primaryImgConstraint.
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
        // binding is assigned only at the end of the labelled block, so a null here means a break
        // happened. The screen is never shown in that case.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Content is set only after the binding is complete, because every later styling step goes
        // through binding.
        setContentView(binding.root);

        d.c_2 contract = new d.c_2();
        PostActivityResultCallback callback = new PostActivityResultCallback(this);
        String uniqueId = "activity_rq#" + j.getAndIncrement();
        activityResultLauncher = k.c(uniqueId, this,
                contract, callback);


        Intent intentActivity = getIntent();
        // ****Content Id for Show****//
        postId=0;
        if (intentActivity.hasExtra("post_id")) {
            String temporaryId = intentActivity.getStringExtra("post_id");
            if (!AppUtil.isNumeric(temporaryId)) { }
            else {
                postId = AppUtil.toInt(temporaryId);
            }
        }
        items=new ArrayList<>();
        if (intentActivity.hasExtra("from_list")) {

            // canJump is set before parsing and reset on any exception. Because addAll is not
            // reached on failure, items stays empty. A malformed "list_array" therefore leaves
            // canJump false and the list empty.
            try {
                canJump=true;
                String json=intentActivity.getStringExtra("list_array");
                items.addAll(Post.fromJsonArray(json));
            }catch (Exception e){
                String s=e.getMessage();
                canJump=false;
            }
        }

        // **** Body JSON Data ****//
        if (intentActivity.hasExtra("for_direct_data_show_only")) {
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
            if (intentActivity.hasExtra("form_id")) {
                try {

                    formId=intentActivity.getStringExtra("form_id");
                    formOrderId = intentActivity.getStringExtra("form_order_id");
                    formResubmit = intentActivity.getStringExtra("form_resubmit");

                    // getStringExtra returns null for a key that is absent, so these two fall back
                    // to "0".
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

        // Only the exact value "0" changes the toolbar layout params. Any other value keeps the
        // params from the layout file.
        if (appConfig.getScrollToHideActionbarInPosts().equals("0")) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.toolbarLayout11.getLayoutParams();
            params.a = 0;
        }

        binding.loadingIndicator40.setIndicator(appConfig.getLoadingModel());
        PlayerBundleHelper.setLoadingIndicatorColor(appConfig,binding.loadingIndicator40);

        // The loading view and the main background resolve their colors against the dark-mode flag
        // decided above. The theme must therefore be settled before this point.
        binding.linearLayout41.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,appConfig.getLoadingViewBackgroundColor(),4));

        binding.linearLayout58.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,activityContext,darkMode,appConfig.getAppEnvironmentMainBackgroundColor(),2));

        //**** Remaining Ads ****//

        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView57);
        binding.textView57.setTextColor(AppUtil.resolveColor(activityContext,appConfig.getAppEnvironmentTextColor(),darkMode,5));
        binding.textView57.setText(appText.getPleaseWatchFullAdToOpenPost());

        TypefaceUtil.applyFont(appConfig,fontProvider,true,binding.textView56);
        ButtonStyler.applyStyle(appConfig,binding.textView56);
        binding.textView56.setText(appText.getWatchAdAndShowPost());
        // One drawable instance backs both buttons. Any later change to its color, radius or
        // bounds shows on both.
        GradientDrawable drawableRef8 = new GradientDrawable();
        drawableRef8.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        DrawableStyler.applyColor(appConfig,drawableRef8);
        binding.textView91.setBackground(drawableRef8);
        binding.textView56.setBackground(drawableRef8);
        binding.textView56.setOnClickListener(new PostRefreshAction(this));
        // The watch-ad prompt starts hidden.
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
        // With a light action bar, the bar's icons and text use #202020 passed through
        // resolveColor for the current mode. Otherwise they are white.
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
            binding.editText26.setHintTextColor(AppUtil.parseColor("#ffffff90"));
        }
        binding.loadingIndicator79.setIndicator(appConfig.getLoadingModel());
        binding.loadingIndicator28.setIndicator(appConfig.getLoadingModel());
        // **** Fonts For Find in Page****//
        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView75);
        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView83);
        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView29);
        FontApplier.applyFont(appConfig,fontProvider,false,binding.editText26);
        binding.editText26.setHint(appText.getFindInPage());
        //**** End Fonts of Find in Page****//
        GradientDrawable drawableRefSrch = new GradientDrawable();
        drawableRefSrch.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        drawableRefSrch.setColor(AppUtil.parseColor(appConfig.getFindInPageSearchBoxBackgroundColor()));
        binding.linearLayout21.setBackground(drawableRefSrch);

        // The up and down arrows start dimmed to half opacity.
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
        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView75);
        TypefaceUtil.applyFont(appConfig,fontProvider,false,binding.textView83);
        // The sticky voice bar starts hidden.
        binding.linearLayout78.setVisibility(View.GONE);

        binding.iconImage76.setOnClickListener(new ClearPostAction(this));
        binding.linearLayout78.setOnClickListener(new StickyVoiceClickAction(this));

        binding.iconImage80.setOnClickListener(new PostPlayToggleAction(this));
        binding.iconImage81.setOnClickListener(new PostSkipAction(this));
        binding.iconImage82.setOnClickListener(new PostPreviousAction(this));
        //**** Find in Page Layout ****//
        binding.linearLayout27.setVisibility(View.GONE);
        binding.iconImage23.setOnClickListener(new PostDelayedAction(this));
        binding.editText26.addTextChangedListener(new PostSearchTextWatcher(this));
        binding.loadingIndicator28.setVisibility(View.GONE);
        binding.textView29.setText("");
        // Up and down start disabled and dimmed, with an empty result text.
        binding.iconImage30.setEnabled(false);
        binding.iconImage25.setEnabled(false);
        binding.iconImage30.setAlpha(0.5f);
        binding.iconImage25.setAlpha(0.5f);
        binding.iconImage30.setOnClickListener(new PrevPageClickListener(this));
        binding.iconImage25.setOnClickListener(new NextPageClickListener(this));
        binding.iconImage22.setOnClickListener(new PostClearTextAction(this));
        if (appConfig.getLightActionBar().equals("1")){
            binding.iconImage3.setColorFilter(AppUtil.resolveColor(activityContext,"#202020",darkMode,5), PorterDuff.Mode.SRC_IN);
        } else {
            binding.iconImage3.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        }
        // ****Actionbar Update****//
        AppUtil.styleActionBar(activityContext,appConfig,fontProvider,darkMode,binding.iconImage6,binding.textView4,binding.linearLayout2);
        //  ****End Actionbar Update****//
        binding.iconImage6.setOnClickListener(new BackClickAction(this));
        // These sections start hidden. The content path below decides what to reveal.
        binding.linearLayout38.setVisibility(View.GONE);
        binding.linearLayout13.setVisibility(View.GONE);
        binding.linearLayout55.setVisibility(View.GONE);
        // The receiver reaches the screen through this static field. Each newly created
        // PostActivity replaces the previous target.
        MusicNotificationDismissedReceiver.activityTarget = this;

        Intent intentBackgroundMusic = new Intent(hostActivity, BackgroundMusicService.class);
        // Reconnect to the music service when it is playing this post
        if(BackgroundMusicService.isRunning && postId==BackgroundMusicService.playingPostId){
            bindService(intentBackgroundMusic, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // Everything that shows content waits for this callback, so until it fires only the
        // styled, empty layout is visible. onError only shows a toast and leaves the screen as it
        // is.
        onlineDao  = new OnlineDAO(appText,appConfig,activityContext, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The parser is created here so that it gets the DAO instance that just completed.
                stringParser = new NativeStringParser(hostActivity,onlineDao);
                // The order of these checks sets the priority when an intent carries more than one
                // direct-mode extra.
                if(directDataShow){
                    // The direct modes hide the menu icon, the loading view and the post sections.
                    // They paint the root with a white base resolved for the current theme.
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
                    // Renders the passed body instead of fetching a post. The title comes from
                    // "direct_data_show_title", or stays empty.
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
                    // formId is inserted as it is. For example, formId "12" produces
                    // [{"formloader":{"id":"12"}}].
                    requestLoader("[{\"formloader\":{\"id\":\""+pushToForm+"\"}}]");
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
                    // Same shape for polls: pollId "7" produces [{"pollloader":{"id":"7"}}].
                    requestLoader("[{\"pollloader\":{\"id\":\""+pushToPoll+"\"}}]");

                }else {
                    int postPossibleId = postId;

                    // The loading view is shown in front and the toolbar hidden while the post is
                    // being obtained.
                    binding.linearLayout41.setVisibility(View.VISIBLE);
                    binding.toolbarLayout11.setVisibility(View.GONE);
                    binding.linearLayout41.bringToFront();

                    String tokenPossibleCheck=null;
                    //**** Post Token For Private Post : Only if User Logged in ****//
                    if (userSession.isLoggedIn()){
                        tokenPossibleCheck = userSession.getToken();
                    }
                    // Without network, the cached copy for this id is used. If there is none, an
                    // error dialog is shown and nothing else is loaded.
                    boolean userNoInternet= !AppUtil.isNetworkAvailable(activityContext);
                    if (userNoInternet){
                        Post currentPost;
                        currentPost= userSession.getCachedPost(postPossibleId);
                        if (currentPost!=null){
                            post=currentPost;
                            // The loading view stays visible for posts whose type is "intent",
                            // with surrounding spaces ignored. For every other type it is hidden.
                            if (! post.getType().trim().equals("intent")){
                                binding.linearLayout41.setVisibility(View.GONE);
                            }
                            // Only the value 1 hides the option menu. Any other value shows it.
                            if (post.getHideOptionMenu()==1){
                                binding.iconImage3.setVisibility(View.GONE);
                            } else {
                                binding.iconImage3.setVisibility(View.VISIBLE);
                            }

                            // Only the value 1 opens the find-in-page bar on start.
                            if (post.getShowFindInPageByDefault()==1){
                                binding.linearLayout27.setVisibility(View.VISIBLE);
                            } else {
                                binding.linearLayout27.setVisibility(View.GONE);
                            }

                            //**** Load The Rest Values!  ****//

                            bindBackground(post);

                            // The listener receives the post title along with the position result.
                            ArrayList ids2 = new ArrayList<>();
                            ids2.add(post.getTitle());

                            PositionCallable callable = new PositionCallable();

                            PostVariableListener afterListener = new PostVariableListener(
                                    PostActivity.this,
                                    ids2
                            );

                            cacheHelper.execute(callable, afterListener);


                            binding.linearLayout2.setVisibility(View.GONE);

                            bindAccessState();

                        }else {
                            new DialogHelper(binding.coordinatorLayout74,hostActivity,userSession,rootConfig).showDialog(false,appText.getError(), appText.getErrorNoInternet(), appText.getOk(), "", "", new NoInternetDialogCallback(PostActivity.this));

                        }
                    }else {
                        // The online path always fetches, even when a cached copy exists. The
                        // token is null for users who are not logged in, and a postId of 0 is sent
                        // as "0".
                        onlineDao.getPost(String.valueOf(postPossibleId), tokenPossibleCheck, new PostLoadCallback(PostActivity.this, postPossibleId));
                    }
                    // Set on both the offline and online paths, including when no cached post was
                    // found.
                    binding.iconImage3.setOnClickListener(new ActionBarIconClickAction(PostActivity.this));
                }
            }
            @Override
            public void onError(String error) {
                AppUtil.showToast(activityContext,"Error: " + error);
            }
        });
   }
}
