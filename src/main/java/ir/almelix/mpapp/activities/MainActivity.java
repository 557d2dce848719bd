/*
 * Hosts the app's home screen. It resolves the theme and window styling, shows a splash, then
 * builds the action bar, the navigation drawer, the bottom bar and a home page rendered from a
 * JSON array of typed items. Configuration comes from the RootConfig held by SessionManager. Once
 * OnlineDAO reports completion, the callback renders the page, sets up ads and schedules the
 * delayed start runnable. Public fields, and static helpers that take the activity, let listener
 * classes reach shared state such as binding, appConfig and the media player lists. After the
 * splash, a fixed chain runs: VPN notice, maintenance overlay, forced signup, update check and
 * intro.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic;
import com.mikepenz.iconics.view.IconicsImageView;

import app.activities.bindings.MainBinding;
import app.activities.bindings.SpaceItemBinding;

import listeners.ClickAction;

import drawables.DrawableStyler;

import images.GlideApp;

import messaging.TopicSubscribeListener;

import helpers.CornerRadiusHelper;

import results.ActivityResultHandler;

import storage.PreferenceManager2;
import session.SessionManager;

import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;

import tokens.TokenListener;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AdManager;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DialogDismissListener;
import ir.almelix.mpapp.libraries.UpdateMarketAction;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.ForceSignupExitListener;
import ir.almelix.mpapp.libraries.ForceSignupLoginListener;
import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.FormFileUpload;
import images.GlideRequests;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.VoicePlayer;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.BottombarItemsItem;
import ir.almelix.mpapp.models.NavdrawerItemsItem;
import ir.almelix.mpapp.models.RootConfig;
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
import ir.tapsell.plus.TapsellPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state is public so that the listener and callback classes built with this activity can read
 * and change it. The static methods take the activity as an argument for the same reason.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * context and selfRef both point to this activity. The code uses them interchangeably wherever
     * a Context or the activity itself is needed.
     */
    public MainActivity context;
    public MainActivity selfRef;

    /**
     * Text, root and app configuration are read once from SessionManager in onCreate. Every
     * styling and visibility decision below reads string flags such as "1" and "0" from appConfig.
     */
    public AppText appText;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public SessionManager sessionManager;
    public PreferenceManager2 preferenceManager;
    public FontLoader fontLoader;
    public OnlineDAO onlineDao;
    public NativeStringParser nativeStringParser;

    public LayoutInflater layoutInflater;
    /**
     * Renders the home page items. It is replaced on every renderPostItems call and paused or
     * resumed with the activity, so it stays null until the first render.
     */
    public FormContext postRenderer;
    /**
     * Supplies the push flag and the current market value. The visibility rules, the update check
     * and the update dialog compare that value against its market fields.
     */
    public AdManager marketInfo;

    public MainBinding binding;

    /**
     * voicePlayers and players are appended together in setupAudioPlayer, so index i of one
     * belongs to index i of the other. stopAllPlayers depends on that pairing.
     */
    public ArrayList<VoicePlayer> voicePlayers;
    public ArrayList<SimpleExoPlayer> players;
    /**
     * videoPlayers and videoVals grow in step in createVideoView, so the same index names one
     * video in both lists.
     */
    public ArrayList<ExoPlayer> videoPlayers;
    public ArrayList<VideoVal> videoVals;


    /**
     * Final dark theme state for this launch. It is set after the stored preference and, on API 29
     * and up, the device night mode have been applied.
     */
    public boolean darkTheme;
    /**
     * Set when this onCreate follows a recreate that was done only for a theme switch. The splash
     * is then skipped.
     */
    public boolean recreatedForThemeSwitch = false;
    /**
     * Trimmed subscription orders from the root config. An empty string means the user has no
     * purchases, as far as the visibility rules are concerned.
     */
    public String subscribeOrders;
    /**
     * True for 1800 ms after a back press in double-tap exit mode. A second press while it is true
     * exits the app.
     */
    public boolean exitTapPending = false;

    /**
     * Holds the forced signup dialog so that onActivityResult can dismiss it once a login
     * succeeds.
     */
    public Dialog currentDialog;
    /**
     * Values of the scheme_intent_type and scheme_intent_data extras. Both stay empty when the
     * launching intent lacks them.
     */
    public String intentType = "";
    public String intentData = "";
    /**
     * Permission request launcher handed to the post renderer. It is registered in onCreate
     * because AndroidX requires registration before the activity reaches STARTED.
     */
    public ActivityResultLauncher<String> activityResultLauncher;

    /**
     * Index of the audio player currently playing, or -1 for none. stopAllPlayers and onDestroy
     * reset it to -1.
     */
    public int playingIndex = -1;
    public boolean playingIndex2 = false;
    /**
     * Reset to -1 whenever the video players are paused or released.
     */
    public int lastVideoIndex = -1;
    /**
     * Created along with the activity instance on the main thread, so any work posted to it runs
     * on the main thread.
     */
    public final Handler handler = new Handler();
    public static final int NO_RESULT_CODE = 0;

    /**
     * Builds the screen in a fixed order: managers and configuration, theme resolution, window and
     * system bar styling, orientation and direction, layout inflation, splash choice, then action
     * bar and drawer setup and push subscription. Last comes the OnlineDAO request, whose
     * completion callback renders the home items, the drawer and the bottom bar. Theme preferences
     * must be settled before any color is resolved, because every resolveColor call below takes
     * darkTheme.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize core references
        context = this;
        selfRef = this;

        // Initialize session and preference management
        sessionManager = new SessionManager(this);
        preferenceManager = new PreferenceManager2(selfRef);

        // Initialize font loader
        fontLoader = new FontLoader(selfRef);

        // Fetch application configuration
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        // Get layout inflater
        layoutInflater = context.getLayoutInflater();

        // Initialize media-related lists
        voicePlayers = new ArrayList<>();
        // All four media lists start empty. They are filled while the home page renders, and their
        // players are released in onDestroy.
        players = new ArrayList<>();
        videoPlayers = new ArrayList<>();
        videoVals = new ArrayList<>();

        // Initialize market information
        marketInfo = new AdManager();

        // Reset theme recreation flag
        recreatedForThemeSwitch = false;

        // Resolve the starting dark theme state unless the user changed it manually
        PreferenceManager2 themePreferences = new PreferenceManager2(context);
        // When "DarkThemeChangedByUser" is empty or "0", the user never picked a theme, so the app
        // default decides it. Example: with "depend_on_device_but_no" on API 28, follow-system is
        // turned off and dark is stored as false. On API 29 and up, both device-dependent modes
        // follow the night_mode resource instead.
        String darkThemeChangedByUser = themePreferences.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two depend_on_device modes differ only below API 29. There no system dark mode
            // is consulted, and the suffix of the mode picks the stored theme.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePreferences.setFollowSystemTheme(true);
                    // The night_mode string resource is compared with "night" to tell whether the
                    // device is currently in night mode.
                    if (context.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themePreferences.setFollowSystemTheme(true);
                    if (context.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(true);
            } else {
                themePreferences.setFollowSystemTheme(false);
                themePreferences.setDarkTheme(false);
            }
        }
        // The theme is read back through the preference wrapper. When the block above was skipped,
        // a theme the user chose earlier wins over the app default.
        darkTheme = preferenceManager.isDarkTheme();

        // Follow the device night mode when requested
        PreferenceManager2 systemThemePreferences = new PreferenceManager2(context);
        boolean systemDark = darkTheme;
        // This runs on every launch, even when the user changed the theme, as long as
        // follow-system is stored true. The device night mode then overrides the theme and is also
        // written back to preferences.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && systemThemePreferences.isFollowSystemTheme()) {
            if (context.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                systemDark = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                systemDark = false;
            }
        }
        darkTheme = systemDark;

        // Status bar and navigation bar styling
        Window window = context.getWindow();
        PreferenceManager2 windowPreferences = new PreferenceManager2(context);
        // System bar styling reads the stored dark flag, which the blocks above have just written,
        // rather than the darkTheme field. Light status bar mode sets the light flag so the status
        // icons draw dark on the white bar. In dark mode the flag is cleared before DarkSystemBars
        // applies its colors.
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            DarkSystemBars.applyStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColor.apply(appConfig, window);
        }
        int sdk = Build.VERSION.SDK_INT;
        // Below API 27 the code only sets a navigation bar color, using a light grey in light
        // mode.
        if (sdk < Build.VERSION_CODES.O_MR1) {
            if (windowPreferences.isDarkTheme()) {
                DarkSystemBars.applyNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        } else {
            // From API 27 on, light mode sets the light navigation bar flag with a white bar. Dark
            // mode clears that flag before NavigationBarStyler applies its colors.
            if (windowPreferences.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarStyler.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window when the config asks
        // for it. Otherwise the flag is cleared.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keeps the display awake while this activity is visible, if the user preference is set.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Apply orientation settings
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Set layout direction (RTL or LTR)
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Trimmed once here. isVisibleFor reads this field, while the drawer rules read the root
        // config directly.
        subscribeOrders = rootConfig.getSubscribeOrders().trim();

        // The layout is inflated only after the window flags and orientation are set. Every
        // binding access must come after this point.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //if we recreate after setting dark then do not check theme changes
        String recreateJustForSwitch = preferenceManager.getString("RecreateJustForThemeSwitch");
        if (!recreateJustForSwitch.equals("") && !recreateJustForSwitch.equals("0")) {
            recreatedForThemeSwitch = true;
            preferenceManager.setRecreateJustForThemeSwitch(false);
            //if recreated then update this in any case
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        // ActivityResultHandler receives the grant result of every permission requested through
        // this launcher.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultHandler(this));

        // The splash and loading views are styled before any splash mode is chosen, so they are
        // ready whichever mode shows them.
        binding.main.appName.setText(appText.getAppName());
        binding.main.loadingText.setText(appText.getSplashLoadingText());
        binding.main.loadingTextS.setText(appText.getSplashLoadingText());

        binding.main.appName.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        binding.main.loadingText.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.main.loadingTextS.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        binding.main.loading.setIndicator(appConfig.getLoadingModel());
        binding.main.loadingS.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.main.loading);
        LoadingIndicatorStyler.apply(appConfig, binding.main.loadingS);

        binding.main.appName.setTextColor(AppUtil.resolveColor(selfRef, appConfig.getSplashAppNameTextColor(), darkTheme, 5));
        binding.main.loadingText.setTextColor(AppUtil.resolveColor(selfRef, appConfig.getSplashTextColor(), darkTheme, 3));
        binding.main.loadingTextS.setTextColor(AppUtil.resolveColor(selfRef, appConfig.getSplashTextColor(), darkTheme, 3));

        binding.main.loadingViews.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getSplashScreenColor(), 3));
        binding.main.splashSimple.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getSplashScreenColor(), 3));
        binding.main.splash1.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getSplashScreenColor(), 5));

        // Launch extras are captured before the splash starts. When an extra is absent, its field
        // keeps the empty default.
        Intent intent = getIntent();
        if (intent.hasExtra("scheme_intent_type"))
            intentType = intent.getStringExtra("scheme_intent_type");
        if (intent.hasExtra("scheme_intent_data"))
            intentData = intent.getStringExtra("scheme_intent_data");

        // Splash choice: a theme-switch recreate shows no splash. Image mode loads the splash
        // picture with ImageLoadListener attached and does not call showSplashScreen here. The
        // default mode counts down in showSplashScreen(true). A disabled splash goes straight to
        // the home frame.
        if (recreatedForThemeSwitch) {
            showSplashScreen(false);
        } else if (appConfig.getSplashActive().equals("1")) {
            if (appConfig.getSplashScreenMode().equals("img")) {
                binding.main.splash1.setVisibility(View.VISIBLE);
                binding.main.splash2.setVisibility(View.VISIBLE);
                binding.main.splashSimple.setVisibility(View.GONE);
                binding.main.splashFullscreen.setVisibility(View.VISIBLE);
                // Glide request options come from the image caching setting. The header logo below
                // is loaded with the same setup.
                GlideRequests imageLoader = GlideApp.with(selfRef);
                imageLoader.setDefaultRequestOptions(AppUtil.getImageRequestOptions(selfRef, appConfig.getImageCaching()));
                imageLoader.load(appConfig.getSplashScreenImg()).listener(new ImageLoadListener(this)).into(binding.main.splash2Background);
            } else {
                //default mode
                binding.main.splash2.setVisibility(View.VISIBLE);
                binding.main.splashSimple.setVisibility(View.VISIBLE);
                binding.main.splashFullscreen.setVisibility(View.GONE);
                showSplashScreen(true);
            }
        } else {
            //if splash not enabled
            showSplashScreen(false);
        }
        // HomeFullscreen "0" removes the CoordinatorLayout behavior from both the action bar and
        // the bottom bar. "2" removes it only from the action bar. Any other value keeps the
        // behaviors the layout assigned.
        final boolean HomeFullscreen_Real = appConfig.getHomeFullscreen().trim().equals("0");
        final boolean HomeFullscreen_BottomBar = appConfig.getHomeFullscreen().trim().equals("2");
        final boolean NoMainMenuActionBar = appConfig.getNoMainMenuActionBar().trim().equals("1");
        final boolean BottomBarActive = appConfig.getBottombarActive().trim().equals("1");
        if (HomeFullscreen_Real) {
            // These casts require both bars to be direct children of a CoordinatorLayout in the
            // main layout.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.main.actionbar.getLayoutParams();
            CoordinatorLayout.LayoutParams mm = (CoordinatorLayout.LayoutParams) binding.main.bottombar.getLayoutParams();
            params.setBehavior(null);
            mm.setBehavior(null);
        } else if (HomeFullscreen_BottomBar) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.main.actionbar.getLayoutParams();
            params.setBehavior(null);
        }

        // The content padding reserves 52 dp below a visible action bar and 75 dp above an active
        // bottom bar. With the action bar shown, the refresh spinner's end position is set 72 dp
        // from the top, below the bar.
        if (NoMainMenuActionBar) {
            if (BottomBarActive) {
                binding.main.mainMenuRoot.setPadding(0, 0, 0, AppUtil.dpToPx(75));
            } else {
                binding.main.mainMenuRoot.setPadding(0, 0, 0, 0);
            }
        } else {
            SwipeRefreshLayout swipe = binding.main.swipeLayout;
            int end = AppUtil.dpToPx(72);
            swipe.setProgressViewOffset(false, 0, end);

            if (BottomBarActive) {
                binding.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, AppUtil.dpToPx(75));
            } else {
                binding.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
            }
        }
        if (appConfig.getNoMainMenuActionBar().equals("1")) {
            binding.main.actionbar.setVisibility(View.GONE);
        } else {
            binding.main.menuIcon.setIcon(AppUtil.getIcon(appConfig.getNavigationDrawerIconCode()));
            binding.main.actionbarTitle.setText(appText.getMainMenuHeaderLogoText());
            binding.main.actionbarTitle.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            // An empty icon code hides the option. The first option uses INVISIBLE, which keeps
            // its space in the row, while options two and three use GONE.
            if (appConfig.getActionBarOptionIconCode().equals("")) {
                binding.main.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.main.bubble.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon.setIcon(AppUtil.getIcon(appConfig.getActionBarOptionIconCode()));
                // setupBubble draws the badge for the option's intent type, using the action bar
                // bubble color, text color and size.
                AppUtil.setupBubble(appConfig.getActionBarOptionIntentType(), rootConfig, sessionManager, binding.main.bubble, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontLoader, appConfig.getBubbleSizeInActionBar());
                binding.main.actionbarIcon.setOnClickListener(new MainActionBarAction(this));
            }
            if (appConfig.getActionBarOption2IconCode().equals("")) {
                binding.main.actionbarIcon2.setVisibility(View.GONE);
                binding.main.bubble2.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon2.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon2.setIcon(AppUtil.getIcon(appConfig.getActionBarOption2IconCode()));
                AppUtil.setupBubble(appConfig.getActionBarOption2IntentType(), rootConfig, sessionManager, binding.main.bubble2, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontLoader, appConfig.getBubbleSizeInActionBar());
                binding.main.actionbarIcon2.setOnClickListener(new ActionBarOption2Click(this));
            }
            if (appConfig.getActionBarOption3IconCode().equals("")) {
                binding.main.actionbarIcon3.setVisibility(View.GONE);
                binding.main.bubble3.setVisibility(View.GONE);
            } else {
                binding.main.actionbarIcon3.setVisibility(View.VISIBLE);
                binding.main.actionbarIcon3.setIcon(AppUtil.getIcon(appConfig.getActionBarOption3IconCode()));
                AppUtil.setupBubble(appConfig.getActionBarOption3IntentType(), rootConfig, sessionManager, binding.main.bubble3, appConfig.getBubbleColorActionBar(), appConfig.getBubbleTextColorActionBar(), fontLoader, appConfig.getBubbleSizeInActionBar());
                binding.main.actionbarIcon3.setOnClickListener(new ActionBarOption3Click(this));
            }

            // With a light action bar in light theme, the black logo variant replaces the normal
            // one, and the icons and title are tinted from #202020 through resolveColor. A dark
            // action bar tints them plain white.
            String HeaderLogoImg = appConfig.getMainMenuHeaderLogoImg();
            if (appConfig.getLightActionBar().equals("1")) {
                if (!darkTheme) {
                    //bg is white
                    HeaderLogoImg = appConfig.getMainMenuHeaderLogoImgBlack();
                }
                binding.main.menuIcon.setColorFilter(AppUtil.resolveColor(selfRef, "#202020", darkTheme, 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon.setColorFilter(AppUtil.resolveColor(selfRef, "#202020", darkTheme, 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon2.setColorFilter(AppUtil.resolveColor(selfRef, "#202020", darkTheme, 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon3.setColorFilter(AppUtil.resolveColor(selfRef, "#202020", darkTheme, 5), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarTitle.setTextColor(AppUtil.resolveColor(selfRef, "#202020", darkTheme, 5));
            } else {
                binding.main.menuIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon2.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarIcon3.setColorFilter(AppUtil.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                binding.main.actionbarTitle.setTextColor(AppUtil.parseColor("#ffffff"));
            }
            // The image-or-text choice checks the normal logo URL even when the black variant is
            // the one loaded. A value shorter than 2 characters shows the title text instead of
            // the image.
            if (appConfig.getMainMenuHeaderLogoImg().length() < 2) {
                binding.main.actionbarImg.setVisibility(View.GONE);
                binding.main.actionbarTitle.setVisibility(View.VISIBLE);
            } else {
                //image
                binding.main.actionbarImg.setVisibility(View.VISIBLE);
                binding.main.actionbarTitle.setVisibility(View.GONE);
                GlideRequests imageLoader = GlideApp.with(selfRef);
                imageLoader.setDefaultRequestOptions(AppUtil.getImageRequestOptions(selfRef, appConfig.getImageCaching()));
                imageLoader.load(HeaderLogoImg).listener(new HeaderLogoLoadListener(this)).into(binding.main.actionbarImg);
            }
            // "0" moves the title and logo to start, centered vertically. Any other value keeps
            // the gravity set in the layout.
            if (appConfig.getMainMenuHeaderCenterGravity().trim().equals("0")) {
                FrameLayout.LayoutParams textParam = (FrameLayout.LayoutParams) binding.main.actionbarTitle.getLayoutParams();
                FrameLayout.LayoutParams imgParam = (FrameLayout.LayoutParams) binding.main.actionbarImg.getLayoutParams();
                textParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                imgParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                binding.main.actionbarTitle.setLayoutParams(textParam);
                binding.main.actionbarImg.setLayoutParams(imgParam);
            }
            if (darkTheme) {
                binding.main.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                binding.main.actionbar.setBackgroundColor(AppUtil.parseColor(appConfig.getActionBarColor()));
            }
            // When ActionBarOptionActive is "0", all three options are hidden regardless of the
            // icon codes handled above.
            if (appConfig.getActionBarOptionActive().equals("0")) {
                binding.main.actionbarIcon.setVisibility(View.INVISIBLE);
                binding.main.actionbarIcon2.setVisibility(View.GONE);
                binding.main.actionbarIcon3.setVisibility(View.GONE);
            }
        }
        // With a splash, the drawer is locked closed here and applySplashTransition unlocks it
        // when the splash leaves. Without a splash, the lock follows NavigationDrawerActive right
        // away. When the drawer is disabled, the menu icon is made invisible but keeps its space.
        if (appConfig.getSplashActive().equals("1")) {
            //when splash active lock menu when splash and finish
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.main.menuIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.main.menuIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (appConfig.getNavigationDrawerActive().equals("0")) {
                binding.main.menuIcon.setVisibility(View.INVISIBLE);
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                binding.main.menuIcon.setVisibility(View.VISIBLE);
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
        binding.main.menuIcon.setOnClickListener(new ToggleDrawerAction(this));

        this.applyHomeBackground();


        // With push enabled, the device subscribes to the "all" Firebase topic and requests its
        // token. The attached listeners handle the results.
        if (marketInfo.pushEnabled) {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new TopicSubscribeListener());
        }
        if (marketInfo.pushEnabled) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenListener());
        }

        // Everything that needs OnlineDAO or NativeStringParser lives in this completion callback,
        // because renderPostItems passes both to FormContext. onError only shows a toast, and the
        // home page is then not rendered.
        onlineDao = new OnlineDAO(appText, appConfig, selfRef, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                nativeStringParser = new NativeStringParser(context, onlineDao);
                // The ad key from the config is run through the parser, and the parsed result
                // initializes TapsellPlus. On a parse error, TapsellPlus.initialize is not called.
                nativeStringParser.parse(appConfig.getTapsellKey(), new NativeStringParser.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        TapsellPlus.initialize(context, result);
                    }
                    @Override
                    public void onError(String errorMessage) {

                    }
                });

                // HomeSwipeToRefresh "0" disables pull-to-refresh. The refresh listener is
                // attached either way.
                if (appConfig.getHomeSwipeToRefresh().trim().equals("0")) {
                    binding.main.swipeLayout.setEnabled(false);
                } else {
                    binding.main.swipeLayout.setEnabled(true);
                }
                // refresh listener
                binding.main.swipeLayout.setOnRefreshListener(new MainRefreshListener(MainActivity.this));
                // Home items are rendered before the drawer. Both methods clear and rebuild their
                // containers.
                renderPostItems(MainActivity.this);
                renderNavigationDrawer(MainActivity.this);
                if (appConfig.getBottombarActive().trim().equals("1")) {
                    binding.main.bottombar.setVisibility(View.VISIBLE);
                    if (darkTheme) {
                        binding.main.bottombarBackground.setBackgroundColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
                    } else {
                        binding.main.bottombarBackground.setBackgroundColor(AppUtil.parseColor(appConfig.getBottombarBackgroundColor()));
                    }

                    // With fewer than 3 items, the bar is hidden and the 75 dp bottom padding set
                    // earlier is dropped. Items fill the fixed slots b1 to b5 by position, so the
                    // switch ignores a sixth item and any after it.
                    List<BottombarItemsItem> bottombarItems = rootConfig.getBottombarItems();
                    if (bottombarItems.size() < 3) {
                        if (appConfig.getNoMainMenuActionBar().trim().equals("1")) {
                            binding.main.mainMenuRoot.setPadding(0, 0, 0, 0);
                        } else {
                            binding.main.mainMenuRoot.setPadding(0, AppUtil.dpToPx(52), 0, 0);
                        }
                        binding.main.bottombar.setVisibility(View.GONE);
                    } else {
                        // Each slot gets its icon, tint, optional label, click action and bubble.
                        // A blank label hides the text and centers the icon; a label aligns the
                        // slot's content to the top so the icon and text stack.
                        for (int i = 0; i < bottombarItems.size(); i++) {
                            BottombarItemsItem item = bottombarItems.get(i);
                            switch (i) {
                                case 0:
                                    binding.main.b1Ic.setIcon(AppUtil.getIcon(item.getIconCode()));
                                    binding.main.b1Ic.setColorFilter(AppUtil.resolveColor(selfRef, item.getIconColor(), darkTheme, 3), PorterDuff.Mode.SRC_IN);
                                    if (item.getText().trim().equals("")) {
                                        binding.main.b1Text.setVisibility(View.GONE);
                                        binding.main.b1Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.main.b1Text.setText(item.getText());
                                        binding.main.b1Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        binding.main.b1Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        binding.main.b1Text.setTextColor(AppUtil.resolveColor(selfRef, item.getTextColor(), darkTheme, 2));
                                    }
                                    binding.main.b1Layout.setOnClickListener(new BottomBarItemClick(MainActivity.this, item));
                                    AppUtil.setupBubble(item.getIntentType(), rootConfig, sessionManager, binding.main.b1Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontLoader, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 1:
                                    binding.main.b2Ic.setIcon(AppUtil.getIcon(item.getIconCode()));
                                    binding.main.b2Ic.setColorFilter(AppUtil.resolveColor(selfRef, item.getIconColor(), darkTheme, 3), PorterDuff.Mode.SRC_IN);
                                    if (item.getText().trim().equals("")) {
                                        binding.main.b2Text.setVisibility(View.GONE);
                                        binding.main.b2Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.main.b2Text.setText(item.getText());
                                        binding.main.b2Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        binding.main.b2Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        binding.main.b2Text.setTextColor(AppUtil.resolveColor(selfRef, item.getTextColor(), darkTheme, 2));
                                    }
                                    binding.main.b2Layout.setOnClickListener(new BottomBarItemClick(MainActivity.this, item));
                                    AppUtil.setupBubble(item.getIntentType(), rootConfig, sessionManager, binding.main.b2Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontLoader, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 2:
                                    binding.main.b3Ic.setIcon(AppUtil.getIcon(item.getIconCode()));
                                    binding.main.b3Ic.setColorFilter(AppUtil.resolveColor(selfRef, item.getIconColor(), darkTheme, 3), PorterDuff.Mode.SRC_IN);
                                    if (item.getText().trim().equals("")) {
                                        binding.main.b3Text.setVisibility(View.GONE);
                                        binding.main.b3Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.main.b3Text.setText(item.getText());
                                        binding.main.b3Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        binding.main.b3Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        binding.main.b3Text.setTextColor(AppUtil.resolveColor(selfRef, item.getTextColor(), darkTheme, 2));
                                    }
                                    binding.main.b3Layout.setOnClickListener(new BottomBarItemClick(MainActivity.this, item));
                                    AppUtil.setupBubble(item.getIntentType(), rootConfig, sessionManager, binding.main.b3Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontLoader, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 3:
                                    binding.main.b4Ic.setIcon(AppUtil.getIcon(item.getIconCode()));
                                    binding.main.b4Ic.setColorFilter(AppUtil.resolveColor(selfRef, item.getIconColor(), darkTheme, 3), PorterDuff.Mode.SRC_IN);
                                    if (item.getText().trim().equals("")) {
                                        binding.main.b4Text.setVisibility(View.GONE);
                                        binding.main.b4Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.main.b4Text.setText(item.getText());
                                        binding.main.b4Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        binding.main.b4Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        binding.main.b4Text.setTextColor(AppUtil.resolveColor(selfRef, item.getTextColor(), darkTheme, 2));
                                    }
                                    binding.main.b4Layout.setOnClickListener(new BottomBarItemClick(MainActivity.this, item));
                                    AppUtil.setupBubble(item.getIntentType(), rootConfig, sessionManager, binding.main.b4Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontLoader, appConfig.getBubbleSizeInBottomBar());
                                    break;
                                case 4:
                                    binding.main.b5Ic.setIcon(AppUtil.getIcon(item.getIconCode()));
                                    binding.main.b5Ic.setColorFilter(AppUtil.resolveColor(selfRef, item.getIconColor(), darkTheme, 3), PorterDuff.Mode.SRC_IN);
                                    if (item.getText().trim().equals("")) {
                                        binding.main.b5Text.setVisibility(View.GONE);
                                        binding.main.b5Layout.setGravity(Gravity.CENTER);
                                    } else {
                                        binding.main.b5Text.setText(item.getText());
                                        binding.main.b5Layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                        binding.main.b5Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                        binding.main.b5Text.setTextColor(AppUtil.resolveColor(selfRef, item.getTextColor(), darkTheme, 2));
                                    }
                                    binding.main.b5Layout.setOnClickListener(new BottomBarItemClick(MainActivity.this, item));
                                    AppUtil.setupBubble(item.getIntentType(), rootConfig, sessionManager, binding.main.b5Bubble, appConfig.getBubbleColorBottomBar(), appConfig.getBubbleTextColorBottomBar(), fontLoader, appConfig.getBubbleSizeInBottomBar());
                                    break;
                            }
                        }
                        // Unused slots are hidden: 3 items hide b4 and b5, 4 items hide b5, and 5
                        // items use every slot.
                        if (bottombarItems.size() == 3) {
                            binding.main.b4Layout.setVisibility(View.GONE);
                            binding.main.b5Layout.setVisibility(View.GONE);
                        }
                        if (bottombarItems.size() == 4) {
                            binding.main.b5Layout.setVisibility(View.GONE);
                        }
                        // The big center option needs a middle slot, so it applies only to 3 items
                        // (slot b2) or 5 items (slot b3); with 4 items nothing changes. The chosen
                        // slot becomes a 75 dp round shape with a 5 dp bottom margin. Its frame is
                        // cut to 36 dp high, and its 34 dp icon sits at the bottom center.
                        if (appConfig.getBottombarBigCenterOptionActive().equals("1")) {
                            GradientDrawable shap = new GradientDrawable();
                            shap.setCornerRadius(AppUtil.dpToPx(50));
                            shap.setColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionBackgroundColor()));
                            if (bottombarItems.size() == 3) {
                                LinearLayout.LayoutParams paramsH = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(36));
                                ViewGroup.MarginLayoutParams params0 = new LinearLayout.LayoutParams(AppUtil.dpToPx(75), AppUtil.dpToPx(75));
                                params0.setMargins(0, 0, 0, AppUtil.dpToPx(5));
                                binding.main.b2Layout.setLayoutParams(params0);
                                binding.main.b2Layout.setGravity(Gravity.CENTER);
                                binding.main.b2Layout.setBackground(shap);
                                binding.main.b2Frame.setLayoutParams(paramsH);
                                binding.main.b2Layout.setForeground(ContextCompat.getDrawable(selfRef, R.drawable.circle_ripple));
                                binding.main.b2Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                                binding.main.b2Ic.setColorFilter(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.main.b2Text.setTextColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));
                                FrameLayout.LayoutParams bsize = new FrameLayout.LayoutParams(AppUtil.dpToPx(34), AppUtil.dpToPx(34));
                                bsize.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.main.b2Ic.setLayoutParams(bsize);
                            }
                            if (bottombarItems.size() == 5) {
                                LinearLayout.LayoutParams paramsH = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(36));
                                ViewGroup.MarginLayoutParams params0 = new LinearLayout.LayoutParams(AppUtil.dpToPx(75), AppUtil.dpToPx(75));
                                params0.setMargins(0, 0, 0, AppUtil.dpToPx(5));
                                binding.main.b3Layout.setLayoutParams(params0);
                                binding.main.b3Layout.setGravity(Gravity.CENTER);
                                binding.main.b3Layout.setBackground(shap);
                                binding.main.b3Frame.setLayoutParams(paramsH);
                                binding.main.b3Layout.setForeground(ContextCompat.getDrawable(selfRef, R.drawable.circle_ripple));
                                binding.main.b3Text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                                binding.main.b3Ic.setColorFilter(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()), PorterDuff.Mode.SRC_IN);
                                binding.main.b3Text.setTextColor(AppUtil.parseColor(appConfig.getBottombarBigCenterOptionTextAndIconColor()));
                                FrameLayout.LayoutParams bsize = new FrameLayout.LayoutParams(AppUtil.dpToPx(34), AppUtil.dpToPx(34));
                                bsize.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                binding.main.b3Ic.setLayoutParams(bsize);
                            }
                        }
                    }

                } else {
                    binding.main.bottombar.setVisibility(View.GONE);
                }

                // Turbo load fetches the app config again only when a network is available.
                // Pull-to-refresh is disabled meanwhile, and MainConfigListener receives the
                // result.
                if (appConfig.getAppTurboLoadInHome().equals("1")) {
                    String mobile = sessionManager.getUserId();
                    boolean e = AppUtil.isNetworkAvailable(selfRef);
                    if (e) {
                        binding.main.swipeLayout.setEnabled(false);
                        onlineDao.getAppConfig(mobile, new MainConfigListener(MainActivity.this));
                    }
                }
                // From API 33 on, posting notifications needs a runtime grant. 0 is
                // PackageManager.PERMISSION_GRANTED, so any other result triggers the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS)
                            != 0) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100991);
                    }
                }
                // MainStartRunnable runs 1500 ms after the home page, drawer and bottom bar are
                // built, on the thread that created this Handler.
                final Handler h = new Handler();
                Runnable myRunnable = new MainStartRunnable(MainActivity.this);
                h.postDelayed(myRunnable, 1500);
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(selfRef, "Error:" + error);
            }
        });
        // MainPlayerProgressRunnable is run directly, once, at the end of onCreate on the main
        // thread.
        new MainPlayerProgressRunnable(MainActivity.this).run();
    }

    /**
     * Rebuilds the home page from the root config's homepage JSON. The expected shape is an array
     * of single-key objects, for example [{"title":{...}},{"audio":{...}}]: the key picks the
     * renderer, and the matching Val class parses its value. A null page becomes an empty array, a
     * blank string shows the post-is-empty message, and text that is not a JSON array shows the
     * format error followed by the raw content. Each call replaces postRenderer.
     */
    public static void renderPostItems(MainActivity activity){
        String decodedContent = activity.rootConfig.getHomepageAndroid();

        if (decodedContent == null) {
            decodedContent = "[]"; // Default empty JSON array
        }

        activity.postRenderer = new FormContext(activity.binding.main.mainFrame, activity.fontLoader, activity.context, activity.layoutInflater, activity.appConfig, activity.darkTheme, activity.sessionManager, activity.rootConfig, activity.onlineDao, activity.nativeStringParser, activity.activityResultLauncher);
        // The container is cleared before parsing, so an error message replaces the old content
        // instead of adding to it.
        activity.binding.main.mainMenuRoot.removeAllViews();
        if (!decodedContent.trim().equals("")) {
            JsonArray $Json;
            try {
                $Json = JsonParser.parseString(decodedContent).getAsJsonArray();
            } catch (Exception e) {
                e.getMessage();
                PostRowModel row = activity.postRenderer.createMessageRow(activity.appText.getPostIsNotInCorrectFormatToRender() + "\n" + decodedContent.trim());
                activity.binding.main.mainMenuRoot.addView(row.getView());
                return;
            }
            //render new items
            SpaceItemBinding mspaceItem = SpaceItemBinding.inflate(activity.postRenderer.inflater);
            String strVerticalSpacing = activity.appConfig.getPostPageItemsVerticalSpacing();
            int verticalSpacing = AppUtil.parseIntOrDefault(0, strVerticalSpacing);
            int paddingInPixel = AppUtil.dpToPx(verticalSpacing);
            View vv = (View) mspaceItem.spaceView;
            ViewGroup.LayoutParams params = vv.getLayoutParams();
            params.height = paddingInPixel;
            vv.setLayoutParams(params);
            activity.binding.main.mainMenuRoot.addView(mspaceItem.rootLayout);

            // Separate counters number videos and audio items from 0. For example, the third video
            // gets index 2 no matter what items lie between.
            int videoCounter = 0;
            int audioCounter = 0;

            for (int i = 0; i < $Json.size(); i++) {
                JsonObject $row;
                try {
                    $row = $Json.get(i).getAsJsonObject();
                } catch (Exception e) {
                    // A row that is not a JSON object stops the whole render after a snackbar.
                    // Rows added before it stay on screen.
                    AppUtil.showSnackbar(activity.appConfig, activity.context, activity.binding.main.mainFrame, "Wrong Json Row at " + i);
                    return;
                }
                // each row holds a single key naming the item type
                if ($row.size() == 0) {
                    continue;
                }
                String mKey = $row.keySet().iterator().next();
                // w becomes true when the item's visible_for value hides it for this user. Any
                // failure here, such as a value that is not an object, leaves w false and the item
                // is shown.
                boolean w = false;
                try {
                    String sein = $row.get(mKey).toString();
                    JsonElement dc = JsonParser.parseString(sein);
                    JsonObject first = dc.getAsJsonObject();
                    JsonElement visibleitem = first.get("visible_for");
                    if (visibleitem != null && !(visibleitem instanceof JsonNull)) {
                        String visibleForValue = visibleitem.getAsString();
                        if (activity.isVisibleFor(visibleForValue)) {
                            w = true;
                        }
                    }

                } catch (Exception e) {
                }

                if (w) {
                    continue;
                }
                // Each branch parses the value with its Val class and gets the view from
                // postRenderer or from this activity. Any exception, for example from fromJson on
                // malformed data, is logged and replaced by an error text naming the key, and the
                // loop moves on.
                try {
                    View $view;
                    if (mKey.equals("title")) {
                        TitleVal $val = TitleVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTitleRow($val).getView();
                    } else if (mKey.equals("text")) {
                        TextVal $val = TextVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTextRow($val).getView();
                    } else if (mKey.equals("image")) {
                        ImageVal $val = ImageVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createImageView($val);
                    } else if (mKey.equals("image_raw")) {
                        ImageVal $val = ImageVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createRawImageView($val);
                    } else if (mKey.equals("space")) {
                        // Space height is given in dp. For example, a height of 10 sets the spacer
                        // to dpToPx(10) pixels.
                        SpaceVal $val = SpaceVal.fromJson($row.get(mKey).toString());
                        SpaceItemBinding spaceItem = SpaceItemBinding.inflate(activity.postRenderer.inflater);
                        int px = AppUtil.dpToPx($val.getHeight());
                        View vv2 = (View) spaceItem.spaceView;
                        ViewGroup.LayoutParams prm = vv2.getLayoutParams();
                        prm.height = px;
                        vv2.setLayoutParams(prm);
                        $view = spaceItem.rootLayout;
                    } else if (mKey.equals("audio")) {
                        // Audio is handled inline. The player is wired with its index and wrapped
                        // in a vertical container padded by its margins. The container is added
                        // directly, and the loop continues, so the generic add below never runs
                        // for audio.
                        $view = activity.layoutInflater.inflate(R.layout.home_item_space, null);
                        AudioVal $val = AudioVal.fromJson($row.get(mKey).toString());
                        VoicePlayer voicePlayerView = new VoicePlayer(activity.context);
                        //we need index here to generate Tag
                        activity.setupAudioPlayer(voicePlayerView, $val, audioCounter);
                        LinearLayout audioItemContainer = new LinearLayout(activity.context);
                        audioItemContainer.setOrientation(LinearLayout.VERTICAL);
                        String mStrBottom = $val.getMarginBottom();
                        String mStrMargin = $val.getMargin();
                        // Bottom padding comes from the item's bottom margin together with the
                        // page spacing. Side padding comes from its margin together with the post
                        // padding and is applied to both sides alike.
                        int mBottom = AppUtil.resolvePadding(mStrBottom, activity.appConfig.getPostPageItemsVerticalSpacing());
                        int mStart = AppUtil.resolvePadding(mStrMargin, activity.appConfig.getPostPadding());
                        int mEnd = mStart;
                        audioItemContainer.addView(voicePlayerView);
                        audioItemContainer.setPadding(mStart, 0, mEnd, mBottom);
                        activity.binding.main.mainMenuRoot.addView(audioItemContainer);
                        audioCounter++;
                        continue;
                    } else if (mKey.equals("image_zoom")) {
                        ImageZoomVal $val = ImageZoomVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createImageZoomView($val);
                    } else if (mKey.equals("image_dual")) {
                        ImageDualVal $val = ImageDualVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createImageDualView($val);
                    } else if (mKey.equals("button")) {
                        ButtonVal $val = ButtonVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createButtonRow($val).getView();
                    } else if (mKey.equals("button_dual")) {
                        ButtonDualVal $val = ButtonDualVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createButtonDualRow($val).getView();
                    } else if (mKey.equals("video")) {
                        // The video counter rises only after createVideoView returns, so a video
                        // that throws does not use up a number.
                        VideoVal $val = VideoVal.fromJson($row.get(mKey).toString());
                        //we need index here to generate Tag
                        $view = activity.createVideoView($val, videoCounter);
                        videoCounter++;
                    } else if (mKey.equals("pollloader")) {
                        PollLoaderVal $val = PollLoaderVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createPollLoaderView($val);
                    } else if (mKey.equals("account")) {
                        AccountVal $val = AccountVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createAccountView($val);
                    } else if (mKey.equals("map")) {
                        MapVal $val = MapVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createMapView($val);
                    } else if (mKey.equals("grid")) {
                        GridVal $val = GridVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createGridView($val);
                    } else if (mKey.equals("table")) {
                        TableVal $val = TableVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTableRow($val).getView();
                    } else if (mKey.equals("date")) {
                        DateVal $val = DateVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createDateView($val);
                    } else if (mKey.equals("notif")) {
                        NotifVal $val = NotifVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createNotifView($val);
                    } else if (mKey.equals("text_button")) {
                        TextButtonVal $val = TextButtonVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTextButtonView($val);
                    } else if (mKey.equals("text_image")) {
                        TextImageVal $val = TextImageVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTextImageView($val);
                    } else if (mKey.equals("line_posts_byids")) {
                        LinePostByIdsVal $val = LinePostByIdsVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createLinePostsByIdsView($val);
                    } else if (mKey.equals("line_posts_bycat")) {
                        LinePostByCatVal $val = LinePostByCatVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createLinePostsByCatView($val);
                    } else if (mKey.equals("line_cats_bycat")) {
                        LineCatsByCatVal $val = LineCatsByCatVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createLineCatsByCatView($val);
                    } else if (mKey.equals("line_posts_bytype")) {
                        LinePostByTypeVal $val = LinePostByTypeVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createLinePostsByTypeView($val);
                    } else if (mKey.equals("html")) {
                        HtmlVal $val = HtmlVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createHtmlView($val);
                    } else if (mKey.equals("timer")) {
                        TimerVal $val = TimerVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createTimerView($val);
                    } else if (mKey.equals("video_aparat")) {
                        VideoAparatVal $val = VideoAparatVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createAparatVideoView($val);
                    } else if (mKey.equals("image_slider")) {
                        ImageSliderVal $val = ImageSliderVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createImageSliderView($val);
                    } else if (mKey.equals("image_quad")) {
                        ImageQuadVal $val = ImageQuadVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createImageQuadView($val);
                    } else if (mKey.equals("post_slider")) {
                        PostSliderVal $val = PostSliderVal.fromJson($row.get(mKey).toString());
                        $view = activity.postRenderer.createPostSliderView($val);
                    } else if (mKey.equals("formloader")) {
                        FormLoaderVal $val = FormLoaderVal.fromJson($row.get(mKey).toString());
                        // Form loaders on the home page are created with "0" for both extra
                        // arguments.
                        $view = activity.postRenderer.createFormLoaderView($val, "0", "0");
                    } else {
                        //not supported type
                        View mainView = activity.layoutInflater.inflate(R.layout.post_item_text, null);
                        // An unknown key renders a text row naming that key instead of throwing,
                        // and rendering continues with the next row.
                        TextView myTxt = mainView.findViewById(R.id.text);
                        myTxt.setText("Not Supported Type Key: " + mKey);
                        myTxt.setTextColor(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
                        $view = mainView;
                    }
                    if (!mKey.equals("audio"))
                        activity.binding.main.mainMenuRoot.addView($view);
                } catch (Exception e) {
                    Log.e("EXXP2233", String.valueOf(e.getMessage()));
                    View mainView = activity.layoutInflater.inflate(R.layout.post_item_text, null);
                    TextView myTxt = mainView.findViewById(R.id.text);
                    myTxt.setText(mKey + " Error: Empty Json, please enter data in json");
                    myTxt.setTextColor(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
                    activity.binding.main.mainMenuRoot.addView(mainView);
                }
            }
        } else {
            PostRowModel row = activity.postRenderer.createMessageRow(activity.appText.getPostIsEmpty());
            activity.binding.main.mainMenuRoot.addView(row.getView());
        }
    }
    /**
     * Styles the drawer header, night switch and account box, then rebuilds the item list from the
     * root config's navdrawer items. The visibility rules mirror isVisibleFor's login, purchase
     * and market rules on trimmed values. The web and desktop cases are absent here. Each kept
     * item gets an inflated row with icon, text, optional divider, arrow and bubble, and a
     * NavDrawerItemClick listener.
     */
    public static void renderNavigationDrawer(MainActivity activity) {
        //Setup Header Design
        activity.binding.drawer.drawerRoot.setBackgroundColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.selfRef, activity.darkTheme, activity.appConfig.getNavigationDrawerBackgroundColor(), 3));
        // Without a header image, the title drops its background and uses the header text color.
        // With an image, the title is forced to white over it.
        if (activity.appConfig.getNavigationDrawerHeaderImage().trim().equals("")) {
            activity.binding.drawer.navImage.setVisibility(View.GONE);
            activity.binding.drawer.navTitle.setBackground(null);
            activity.binding.drawer.navTitle.setTextColor(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentHeaderTextsColor(), activity.darkTheme, 5));
        } else {
            activity.binding.drawer.navImage.setVisibility(View.VISIBLE);
            activity.binding.drawer.navTitle.setTextColor(Color.WHITE);
            AppUtil.loadImage(activity.selfRef, activity.appConfig.getNavigationDrawerHeaderImage(), activity.binding.drawer.navImage, activity.appConfig, activity.darkTheme);
        }
        if (activity.appText.getNavigationDrawerHeaderText().trim().equals("")) {
            activity.binding.drawer.navTitle.setVisibility(View.GONE);
        } else {
            activity.binding.drawer.navTitle.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), true));
            activity.binding.drawer.navTitle.setText(activity.appText.getNavigationDrawerHeaderText());
            activity.binding.drawer.navTitle.setVisibility(View.VISIBLE);
        }
        // The night switch shows the day icon in dark theme and the night icon in light theme, on
        // a background with 50 dp rounded corners.
        if (activity.appConfig.getNavigationDrawerSwitchNightModeActive().equals("1")) {
            activity.binding.drawer.nightSwitcher.setVisibility(View.VISIBLE);
            if (activity.darkTheme) {
                activity.binding.drawer.nightSwitcher.setIcon(AppUtil.getIcon(activity.appConfig.getNavigationDrawerSwitchNightModeDayic()));
            } else {
                activity.binding.drawer.nightSwitcher.setIcon(AppUtil.getIcon(activity.appConfig.getNavigationDrawerSwitchNightModeNightic()));
            }
            GradientDrawable shap = new GradientDrawable();
            shap.setCornerRadius(AppUtil.dpToPx(50));
            shap.setColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.selfRef, activity.darkTheme, activity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 2));
            activity.binding.drawer.nightSwitcher.setColorFilter(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5), PorterDuff.Mode.SRC_IN);
            activity.binding.drawer.nightSwitcher.setBackground(shap);
            activity.binding.drawer.nightSwitcher.setOnClickListener(new MainThemeToggleAction(activity));
        } else activity.binding.drawer.nightSwitcher.setVisibility(View.GONE);
        //hide in API29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When the app follows the system theme and users may not change the theme, the switch
            // is hidden even if it was enabled above.
            if (activity.preferenceManager.isFollowSystemTheme() && !activity.appConfig.getUserCanChangeDarkTheme().equals("1")) {
                activity.binding.drawer.nightSwitcher.setVisibility(View.GONE);
            }
        }
        // The account box depends on the login state. A logged-in user sees their name, the
        // welcome line and the account label. A guest sees the guest welcome and a login or signup
        // button, with the second line hidden.
        if (activity.appConfig.getNavigationDrawerShowUserAccountInfo().equals("1")) {
            activity.binding.drawer.accountBox.setVisibility(View.VISIBLE);
            activity.binding.drawer.accountNameText.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), false));
            activity.binding.drawer.accountText.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), false));
            activity.binding.drawer.accountBtn.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), false));
            activity.binding.drawer.accountNameText.setTextColor(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));
            activity.binding.drawer.accountText.setTextColor(AppUtil.resolveColor(activity.selfRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));
            activity.binding.drawer.accountBtn.setTextColor(AppUtil.parseColor(activity.appConfig.getAppOnButtonTextColor()));
            GradientDrawable shap = new GradientDrawable();
            shap.setCornerRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
            DrawableStyler.applyButtonColor(activity.appConfig, shap);
            activity.binding.drawer.accountBtn.setBackground(shap);
            activity.binding.drawer.accountIcon.setIcon(new IconicsDrawable(activity.selfRef, MaterialDesignIconic.Icon.gmi_account_o));
            activity.binding.drawer.accountIcon.setColorFilter(AppUtil.parseColor(activity.appConfig.getNavigationDrawerIconsColor()), PorterDuff.Mode.SRC_IN);
            activity.binding.drawer.accountBtn.setOnClickListener(new MainDrawerIntentAction(activity));
            if (activity.sessionManager.isLoggedIn()) {
                activity.binding.drawer.accountNameText.setText(activity.sessionManager.getUserName());
                activity.binding.drawer.accountText.setText(activity.appText.getDearWelcome());
                activity.binding.drawer.accountBtn.setText(activity.appText.getAccount());
            } else {
                activity.binding.drawer.accountNameText.setText(activity.appText.getGuestUserWelcome());
                activity.binding.drawer.accountText.setVisibility(View.GONE);
                activity.binding.drawer.accountBtn.setText(activity.appText.getLoginOrSignup());
            }
        } else {
            activity.binding.drawer.accountBox.setVisibility(View.GONE);
        }
        List<NavdrawerItemsItem> navdrawerItems = activity.rootConfig.getNavdrawerItems();
        activity.binding.drawer.navItemsHolder.removeAllViews();
        // Items with visible_for "no_one" are always skipped, and items with "all" are always
        // shown. Any other value skips the row only when its rule matches, so an unknown value
        // shows the row. Example: "guest" with a logged-in session is skipped.
        for (int i = 0; i < navdrawerItems.size(); i++) {
            NavdrawerItemsItem item = navdrawerItems.get(i);
            if (item.getVisibleFor().trim().equals("no_one"))
                continue;
            if (!item.getVisibleFor().trim().equals("all")) {
                if (item.getVisibleFor().trim().equals("loggedin") && !activity.sessionManager.isLoggedIn()) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("guest") && activity.sessionManager.isLoggedIn()) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("users_with_no_purchase") && !activity.rootConfig.getSubscribeOrders().trim().equals("")) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("users_with_some_purchase") && activity.rootConfig.getSubscribeOrders().trim().equals("")) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("except_cafebazaar_users") && activity.marketInfo.market == activity.marketInfo.bazaar) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("only_for_cafebazaar_users") && activity.marketInfo.market != activity.marketInfo.bazaar) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("except_myket_users") && activity.marketInfo.market == activity.marketInfo.myket) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("only_for_myket_users") && activity.marketInfo.market != activity.marketInfo.myket) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("except_googleplay_users") && activity.marketInfo.market == activity.marketInfo.googlePlay) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("only_for_googleplay_users") && activity.marketInfo.market != activity.marketInfo.googlePlay) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("except_private_users") && activity.marketInfo.market == activity.marketInfo.privateMarket) {
                    continue;
                }
                if (item.getVisibleFor().trim().equals("only_for_private_users") && activity.marketInfo.market != activity.marketInfo.privateMarket) {
                    continue;
                }
            }
            View myView = activity.layoutInflater.inflate(R.layout.drawer_item_row, null, false);
            IconicsImageView nav_row_icon = myView.findViewById(R.id.nav_row_icon);
            TextView nav_row_text = myView.findViewById(R.id.nav_row_text);
            LinearLayout nav_row_click = myView.findViewById(R.id.nav_row_click);
            View divider = myView.findViewById(R.id.divider);
            TextView bub = myView.findViewById(R.id.bubble);
            IconicsImageView arrowIcon = myView.findViewById(R.id.arrow);

            // getBoldText 1 selects the bold typeface. Empty per-item colors fall back to the app
            // text color and the drawer icon color.
            boolean isUnderLine = item.getBoldText() == 1;
            String textColorNavrow = !item.getTextColor().equals("") ? item.getTextColor() : activity.appConfig.getAppEnvironmentTextColor();
            String iconColorNavrow = !item.getIconColor().equals("") ? item.getIconColor() : activity.appConfig.getNavigationDrawerIconsColor();
            nav_row_icon.setIcon(AppUtil.getIcon(item.getIconCode()));
            nav_row_icon.setColorFilter(AppUtil.parseColor(iconColorNavrow), PorterDuff.Mode.SRC_IN);
            nav_row_text.setText(item.getText());
            nav_row_text.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), isUnderLine));
            nav_row_text.setTextColor(AppUtil.resolveColor(activity.selfRef, textColorNavrow, activity.darkTheme, 4));
            // The divider and the arrow are drawer-wide settings applied to every row alike. An
            // empty arrow icon code hides the arrow.
            if (activity.appConfig.getDividerInNavigationDrawer().trim().equals("1")) {
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(AppUtil.parseColor(activity.appConfig.getNavigationDrawerItemsDividerColor()));
            } else divider.setVisibility(View.GONE);

            //Nav Drawer Arrow
            if (!activity.appConfig.getNavigationDrawerItemsArrow().trim().equals("")) {
                arrowIcon.setVisibility(View.VISIBLE);
                arrowIcon.setIcon(AppUtil.getIcon(activity.appConfig.getNavigationDrawerItemsArrow().trim()));
                arrowIcon.setColorFilter(AppUtil.parseColor(activity.appConfig.getNavigationDrawerItemsArrowColor()), PorterDuff.Mode.SRC_IN);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }

            //Setup Bubble
            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, bub, activity.appConfig.getBubbleColorNavDrawer(), activity.appConfig.getBubbleTextColorNavDrawer(), activity.fontLoader, activity.appConfig.getBubbleSizeInNavigationDrawer());

            // The listener receives the whole item, so the click action comes from that item's own
            // config.
            nav_row_click.setOnClickListener(new NavDrawerItemClick(activity, item));
            activity.binding.drawer.navItemsHolder.addView(myView);
        }
    }
    /**
     * Parses the given URL with the activity's NativeStringParser and hands the result, along with
     * errorFormat, to MainDrawerParseCallback. nativeStringParser must already have been set by
     * the OnlineDAO completion.
     */
    public static void fetchNativeString (MainActivity activity, final String errorFormat, String url) {
        activity.nativeStringParser.parse(url, new MainDrawerParseCallback(activity, errorFormat));
    }
    /**
     * Unlocks the drawer if it is enabled, then animates the splash out and the home in. The
     * duration is SplashTransitionDuration in ms when numeric, otherwise 1000. Unknown types use
     * fade-zoom. The circle type reveals realHomePage, while the others animate mainFrame.
     * "random" draws from randomInt(1, 7) and maps each of 1 to 7 to one effect; any value outside
     * that range falls back to fade-zoom.
     */
    public static void applySplashTransition(MainActivity activity) {
        if (activity.appConfig.getNavigationDrawerActive().equals("0")) {
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        final String splashTransitionDuration = activity.appConfig.getSplashTransitionDuration();
        final int duration = AppUtil.isNumeric(splashTransitionDuration) ? Integer.parseInt(splashTransitionDuration) : 1000;
        String strSplashTransitionType = activity.appConfig.getSplashTransitionType();
        switch (strSplashTransitionType) {
            case "slideup":
                AppUtil.slideTransition("up", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                break;
            case "slidedown":
                AppUtil.slideTransition("down", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                break;
            case "slideright":
                AppUtil.slideTransition("right", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                break;
            case "slideleft":
                AppUtil.slideTransition("left", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                break;
            case "fade":
                AppUtil.fadeTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                break;
            case "fadezoom":
                AppUtil.fadeZoomTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                break;
            case "circle":
                AppUtil.circleTransition(activity.binding.main.splash2, activity.binding.main.realHomePage, duration);
                break;
            case "random":
                int p_random = AppUtil.randomInt(1, 7);
                switch (p_random) {
                    case 1:
                        AppUtil.circleTransition(activity.binding.main.splash2, activity.binding.main.realHomePage, duration);
                        break;
                    case 2:
                        AppUtil.fadeTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                        break;
                    case 3:
                        AppUtil.slideTransition("up", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                        break;
                    case 4:
                        AppUtil.slideTransition("down", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                        break;
                    case 5:
                        AppUtil.slideTransition("left", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                        break;
                    case 6:
                        AppUtil.slideTransition("right", duration, activity.binding.main.splash2, activity.binding.main.mainFrame);
                        break;
                    case 7:
                        AppUtil.fadeZoomTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                        break;
                    default:
                        AppUtil.fadeZoomTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                }
                break;
            default:
                AppUtil.fadeZoomTransition(activity.binding.main.splash2, activity.binding.main.mainFrame, duration);
                break;
        }
    }

    /**
     * Repeats the setupBubble calls made during setup, for the three action bar options and, when
     * the bottom bar is active, for each bottom slot up to the fifth. Badges then reflect the
     * current session and root config.
     */
    public static void updateBubbles(MainActivity activity) {
        AppUtil.setupBubble(activity.appConfig.getActionBarOptionIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.bubble, activity.appConfig.getBubbleColorActionBar(), activity.appConfig.getBubbleTextColorActionBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInActionBar());
        AppUtil.setupBubble(activity.appConfig.getActionBarOption2IntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.bubble2, activity.appConfig.getBubbleColorActionBar(), activity.appConfig.getBubbleTextColorActionBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInActionBar());
        AppUtil.setupBubble(activity.appConfig.getActionBarOption3IntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.bubble3, activity.appConfig.getBubbleColorActionBar(), activity.appConfig.getBubbleTextColorActionBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInActionBar());
        if (activity.appConfig.getBottombarActive().trim().equals("1")) {
            List<BottombarItemsItem> bottombarItems = activity.rootConfig.getBottombarItems();
            // Fewer than 3 items matches the bar that onCreate hides, so in that case no bottom
            // bubble is touched.
            if (bottombarItems.size() >= 3) {
                int size = bottombarItems.size();
                for (int i = 0; i < size; i++) {
                    BottombarItemsItem item = bottombarItems.get(i);
                    switch (i) {
                        case 0:
                            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.b1Bubble, activity.appConfig.getBubbleColorBottomBar(), activity.appConfig.getBubbleTextColorBottomBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 1:
                            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.b2Bubble, activity.appConfig.getBubbleColorBottomBar(), activity.appConfig.getBubbleTextColorBottomBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 2:
                            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.b3Bubble, activity.appConfig.getBubbleColorBottomBar(), activity.appConfig.getBubbleTextColorBottomBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 3:
                            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.b4Bubble, activity.appConfig.getBubbleColorBottomBar(), activity.appConfig.getBubbleTextColorBottomBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInBottomBar());
                            break;
                        case 4:
                            AppUtil.setupBubble(item.getIntentType(), activity.rootConfig, activity.sessionManager, activity.binding.main.b5Bubble, activity.appConfig.getBubbleColorBottomBar(), activity.appConfig.getBubbleTextColorBottomBar(), activity.fontLoader, activity.appConfig.getBubbleSizeInBottomBar());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Only updates icons. Every audio view loses its loading spinner and shows the play icon;
     * then, unless isReset is true, the view at index shows the pause icon. It does not start or
     * stop any player, and index must be within voicePlayers when isReset is false.
     */
    public static void playVoicePlayer(MainActivity activity, int index, boolean isReset) {
        for (int a = 0; a < activity.voicePlayers.size(); a++) {
            if (activity.voicePlayers.get(a).views.loading.getVisibility() == View.VISIBLE) {
                activity.voicePlayers.get(a).views.loading.setVisibility(View.GONE);
                activity.voicePlayers.get(a).views.playPause.setVisibility(View.VISIBLE);
            }
            activity.voicePlayers.get(a).showPlayIcon();
        }
        // Set the clicked player state and play
        if (!isReset) {
            activity.voicePlayers.get(index).showPauseIcon();
        }
    }

    /**
     * FullyKillAppWhenExit "1" finishes all activities of this task. Any other value only sends
     * the task to the background, leaving the activity alive.
     */
    public final void exitApp() {
        if (appConfig.getFullyKillAppWhenExit().trim().equals("1")) {
            finishAffinity();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Hides splash1 first. With a real splash, it waits SplashWaitTime ms (2000 when unparseable)
     * and does nothing if the activity was destroyed meanwhile. It then runs the transition, and
     * if that throws, it simply hides the splash and shows the home frame. Without a real splash,
     * the views switch at once. Both paths then run the same startup checks in the same order.
     */
    public final void showSplashScreen(boolean isRealSplash) {
        binding.main.splash1.setVisibility(View.GONE);
        if (isRealSplash) {
            int _ms = AppUtil.parseIntOrDefault(2000, appConfig.getSplashWaitTime());
            new Handler().postDelayed(() -> {
                if (!context.isDestroyed()) {
                    try {
                        applySplashTransition(MainActivity.this);
                    } catch (Exception e) {
                        binding.main.splash2.setVisibility(View.GONE);
                        binding.main.mainFrame.setVisibility(View.VISIBLE);
                    }
                    showVpnWarning();
                    showUnderConstructionOverlay();
                    showForceSignupDialog();
                    checkAppVersionUpdate();
                    showAppIntro();
                }
            }, _ms);
        } else {
            binding.main.splash2.setVisibility(View.GONE);
            binding.main.mainFrame.setVisibility(View.VISIBLE);
            showVpnWarning();
            showUnderConstructionOverlay();
            showForceSignupDialog();
            checkAppVersionUpdate();
            showAppIntro();
        }
    }

    /**
     * Builds one ExoPlayer per audio item and prepares it at once, so buffering starts before
     * playback is requested. audioCounter ties the player listener and the play-pause callback to
     * this item's position. Handling audio becoming noisy pauses playback when the output, such as
     * headphones, is unplugged. The view and the player are appended together, which keeps
     * voicePlayers and players aligned by index.
     */
    public final void setupAudioPlayer(VoicePlayer voicePlayerView, AudioVal $val, int audioCounter) {
        SimpleExoPlayer _player = new SimpleExoPlayer.Builder(context).build();
        MediaItem mediaItem = MediaItem.fromUri($val.getAudioUrl());
        _player.setMediaItem(mediaItem);
        _player.addListener(new AudioPlayerListener(this, audioCounter, voicePlayerView));
        _player.setHandleAudioBecomingNoisy(true);
        _player.prepare();
        voicePlayerView.setPlayPauseCallBack(new MainVoiceSwitchListener(this, audioCounter, _player));
        voicePlayerView.setSeekChangeCallBack(new AudioSeekChangeCallback(_player));
        voicePlayerView.bind(context, $val, darkTheme, appConfig, fontLoader, audioCounter);
        voicePlayers.add(voicePlayerView);
        players.add(_player);
    }

    /**
     * Shows the update dialog for the current market, with the version name and changelog taken
     * from that market's config fields. force makes the dialog non-cancelable and labels the later
     * button with the exit text. MainActivityUpdateCallback reaches the two click listeners. For a
     * market outside the four known ones, a snackbar appears and the dialog still opens with an
     * empty version and changelog.
     */
    public final void showUpdateDialog(boolean force) {
        String currentVersionName = "";
        String changelog = "";

        if (marketInfo.market.equals(marketInfo.bazaar)) {
            currentVersionName = appConfig.getCurrentVersionNameBazaar();
            changelog = appConfig.getChangelogBazaar();
        } else if (marketInfo.market.equals(marketInfo.myket)) {
            currentVersionName = appConfig.getCurrentVersionNameMyket();
            changelog = appConfig.getChangelogMyket();
        } else if (marketInfo.market.equals(marketInfo.googlePlay)) {
            currentVersionName = appConfig.getCurrentVersionNameGoogleplay();
            changelog = appConfig.getChangelogGoogleplay();
        } else if (marketInfo.market.equals(marketInfo.privateMarket)) {
            currentVersionName = appConfig.getCurrentVersionNamePrivate();
            changelog = appConfig.getChangelogPrivate();
        } else {
            AppUtil.showSnackbar(appConfig, context, binding.main.mainFrame, "Target market not supported\n" + marketInfo.market);
        }
        RootConfig config = rootConfig;
        FrameLayout rootView = binding.main.mainFrame;
        AppCompatActivity activity = MainActivity.this;
        // The dark state here comes from the "DarkTheme" string in the default SharedPreferences:
        // empty or "0" means light.
        String dark = PreferenceManager.getDefaultSharedPreferences(activity).getString("DarkTheme", "");
        boolean dark_theme = !dark.equals("") && !dark.equals("0");

        // These locals shadow the fields of the same names. appConfig and appText are read again
        // from the same rootConfig.
        FontLoader fontLoader = new FontLoader(activity);
        MainActivityUpdateCallback listener = new MainActivityUpdateCallback(MainActivity.this);
        AppConfig appConfig = config.getAppConfig();
        AppText appText = config.getAppText();
        String DialogType = appConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(DialogType, dark_theme);
        View view = View.inflate(activity, R.layout.dialog_update, null);
        // DialogType "bottom" gives a bottom sheet. Any other value gives a full-width dialog
        // sized to its content.
        Dialog dialog = DialogType.equals("bottom") ? new BottomSheetDialog(activity, theme) : new Dialog(activity, theme);
        dialog.setContentView(view);
        dialog.setCancelable(!force);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!DialogType.equals("bottom"))
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout dialog_background = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        TextView update_header = view.findViewById(R.id.update_header);
        TextView left_btn_text = view.findViewById(R.id.left_btn_text);
        CardView left_btn = view.findViewById(R.id.left_btn);
        TextView later_tv = view.findViewById(R.id.later_tv);
        TextView changelog_tv = view.findViewById(R.id.changelog_tv);
        TextView desc = view.findViewById(R.id.desc);
        TextView new_ver_tv = view.findViewById(R.id.new_ver_tv);
        TextView old_ver_tv = view.findViewById(R.id.old_ver_tv);
        update_header.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        old_ver_tv.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        new_ver_tv.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        desc.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        changelog_tv.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        later_tv.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        left_btn_text.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        icon.setIcon(AppUtil.getIcon(appConfig.getUpdateDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(appConfig.getUpdateDialogIconColor()), PorterDuff.Mode.SRC_IN);
        new_ver_tv.setText(appText.getUpdateNew() + " " + currentVersionName);
        old_ver_tv.setText(appText.getUpdateOld() + " 1.0");
        changelog_tv.setText(changelog);
        changelog_tv.setTextColor(AppUtil.resolveColor(activity, "#303030", dark_theme, 4));
        old_ver_tv.setTextColor(AppUtil.resolveColor(activity, "#303030", dark_theme, 4));
        new_ver_tv.setTextColor(AppUtil.resolveColor(activity, "#303030", dark_theme, 4));
        update_header.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogHeaderColor(), dark_theme, 4));
        update_header.setText(appText.getUpdateHeaderText());
        left_btn_text.setText(appText.getUpdateButton());
        dialog_background.setBackground(AppUtil.getDialogBackground(activity, appConfig, dark_theme));
        later_tv.setTextColor(AppUtil.resolveColor(activity, "#606060", dark_theme, 2));
        left_btn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        left_btn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        if (force) {
            desc.setTextColor(AppUtil.resolveColor(activity, appConfig.getUpdateForceTextColor(), dark_theme, 4));
            desc.setText(appText.getUpdateDescriptionForceText());
            later_tv.setText(appText.getAppExist());
        } else {
            desc.setTextColor(AppUtil.resolveColor(activity, "#303030", dark_theme, 4));
            desc.setText(appText.getUpdateDescriptionNormalText());
            later_tv.setText(appText.getMaybeLater());
        }
        later_tv.setOnClickListener(new DialogDismissListener(dialog, listener, force));
        left_btn_text.setOnClickListener(new UpdateMarketAction(dialog, listener, force));
        // The direction follows the app's layout direction and is applied only when the dialog has
        // a window.
        if (dialog.getWindow() != null) {
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_LTR);
            }
        }
        dialog.show();
    }

    /**
     * A home background image (a value longer than 2 characters) is loaded only in light theme. In
     * dark theme, or when there is no image, mainFrame is painted with the resolved home
     * background color instead.
     */
    public final void applyHomeBackground() {
        if (appConfig.getHomeBackgroundImage().length() > 2) {
            if (darkTheme) {
                binding.main.mainFrame.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getHomeBackgroundColor(), 4));
            } else {
                AppUtil.loadImage(selfRef, appConfig.getHomeBackgroundImage(), binding.main.mainMenuBackgroundImage, appConfig, darkTheme);
            }
        } else {
            binding.main.mainFrame.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getHomeBackgroundColor(), 4));
        }
    }

    /**
     * Inflates a video item and tags its player view and root with "vpv" and "vrv" plus the
     * counter; the first video gets vpv0 and vrv0. The player is prepared but not started, repeats
     * its item, fits the frame, and shows its controls once now, hiding them after 4 s.
     * VideoSizeListener receives the card, the player and the counter.
     */
    public final View createVideoView(VideoVal $val, int videoCounter) {
        View $view = layoutInflater.inflate(R.layout.post_item_video, null);
        StyledPlayerView player_view = $view.findViewById(R.id.player_view);
        LinearLayout mainRootView = $view.findViewById(R.id.root);
        CardView player_card = $view.findViewById(R.id.player_card);
        // The card corner radius is the item's radius in dp.
        player_card.setRadius(AppUtil.dpToPx(AppUtil.toInt($val.getRadius())));
        player_view.setTag("vpv" + videoCounter);
        mainRootView.setTag("vrv" + videoCounter);
        ExoPlayer myplayer = new ExoPlayer.Builder(context).build();
        player_view.setControllerShowTimeoutMs(4000);
        player_view.setControllerAutoShow(false);
        player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse($val.getVideoUrl()));
        myplayer.setMediaItem(mediaItem);
        myplayer.setPlayWhenReady(false);
        myplayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        player_view.setPlayer(myplayer);
        myplayer.prepare();
        player_view.showController();
        VideoSizeListener videoListener = new VideoSizeListener(this, $val, player_view, player_card, myplayer, videoCounter);
        myplayer.addListener(videoListener);
        StyledPlayerControlView playerControlView = player_view.findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
        // my_fullscreen sits inside the ExoPlayer control view, so it is looked up through
        // exo_controller. It is hidden for home page videos.
        ImageButton ibtnFullscreen = playerControlView.findViewById(R.id.my_fullscreen);
        ibtnFullscreen.setVisibility(View.GONE);
        String marginStrBottom = $val.getMarginBottom();
        String marginStrSides = $val.getMargin();
        int marginBottom = AppUtil.resolvePadding(marginStrBottom, appConfig.getPostPageItemsVerticalSpacing());
        int marginSides = AppUtil.resolvePadding(marginStrSides, appConfig.getPostPadding());
        // The same side padding goes on both sides; the top gets none.
        mainRootView.setPadding(marginSides, 0, marginSides, marginBottom);
        videoPlayers.add(myplayer);
        videoVals.add($val);
        return $view;
    }

    /**
     * Pauses every audio player by clearing play-when-ready, resets each view to the play icon and
     * marks no item as playing. It reads voicePlayers with the index from players, relying on the
     * pairing that setupAudioPlayer keeps. Video players are not touched here.
     */
    public final void stopAllPlayers() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setPlayWhenReady(false);
            voicePlayers.get(i).showPlayIcon();
        }
        playingIndex = -1;
    }

    /**
     * Returns true when an item with this visible_for value must be hidden for the current user;
     * renderPostItems skips such items. "no_one" hides and "all" shows. The login, purchase and
     * market rules hide on a mismatch. "only_for_web_users" and "desktop_only" always hide, and
     * "except_web_users" and "mobile_only" always show. An unknown value shows the item. Matching
     * is exact. Example: "users_with_some_purchase" with an empty subscribeOrders returns true.
     */
    public final boolean isVisibleFor(String visible_for) {
        if (visible_for.equals("no_one"))
            return true;
        if (visible_for.equals("all"))
            return false;
        if (visible_for.equals("loggedin") && !sessionManager.isLoggedIn()) {
            return true;
        }
        if (visible_for.equals("guest") && sessionManager.isLoggedIn()) {
            return true;
        }
        if (visible_for.equals("users_with_no_purchase") && !subscribeOrders.trim().equals("")) {
            return true;
        }
        if (visible_for.equals("users_with_some_purchase") && subscribeOrders.trim().equals("")) {
            return true;
        }
        if (visible_for.equals("except_cafebazaar_users") && marketInfo.market == marketInfo.bazaar) {
            return true;
        }
        if (visible_for.equals("only_for_cafebazaar_users") && marketInfo.market != marketInfo.bazaar) {
            return true;
        }
        if (visible_for.equals("except_myket_users") && marketInfo.market == marketInfo.myket) {
            return true;
        }
        if (visible_for.equals("only_for_myket_users") && marketInfo.market != marketInfo.myket) {
            return true;
        }
        if (visible_for.equals("except_googleplay_users") && marketInfo.market == marketInfo.googlePlay) {
            return true;
        }
        if (visible_for.equals("only_for_googleplay_users") && marketInfo.market != marketInfo.googlePlay) {
            return true;
        }
        if (visible_for.equals("except_private_users") && marketInfo.market == marketInfo.privateMarket) {
            return true;
        }
        if (visible_for.equals("only_for_private_users") && marketInfo.market != marketInfo.privateMarket) {
            return true;
        }
        if (visible_for.equals("only_for_web_users")) {
            return true;
        }
        if (visible_for.equals("except_web_users")) {
            return false;
        }
        if (visible_for.equals("mobile_only")) {
            return false;
        }
        if (visible_for.equals("desktop_only")) {
            return true;
        }
        return false;
    }

    /**
     * On each touch down, if an EditText has focus and the touch falls outside its on-screen
     * rectangle, focus is cleared and the keyboard is hidden. Raw screen coordinates are used to
     * match the global rectangle. The event always continues to super, so the touched view still
     * receives it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                //for hiding keyboard when touch outside edit box
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Forwards every result to AppUtil first and then to FormFileUpload. A RESULT_OK for request
     * code 2611 while the session is logged in dismisses the dialog kept in currentDialog, and an
     * exception from dismiss is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, preferenceManager, context);
        // A picked file of a home form (request code 10101) is uploaded into its field.
        FormFileUpload.onActivityResult(postRenderer, requestCode, resultCode, data);
        if (requestCode == 2611 && resultCode == RESULT_OK) {
            if (sessionManager.isLoggedIn()) {
                if (currentDialog != null) {
                    try {
                        currentDialog.dismiss();
                    } catch (Exception __) {
                    }
                }
            }
        }
    }

    /**
     * The default back action is never called, so leaving always goes through exitApp. An open
     * drawer is closed first and consumes the press. AppExitType "0" or an unknown value exits at
     * once, and "2" asks through a confirm dialog. "1" needs two presses: the first shows a toast
     * and sets exitTapPending, which a posted task clears 1800 ms later, and a second press before
     * then exits. Every press posts its own clearing task.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public final void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(binding.drawer.drawerRoot)) {
            binding.drawerLayout.closeDrawer(binding.drawer.drawerRoot, true);
            return;
        }
        if (appConfig.getAppExitType().equals("0")) {
            exitApp();
        } else if (appConfig.getAppExitType().equals("1")) {
            if (exitTapPending) {
                exitApp();
            } else {
                Toast.makeText(selfRef, appText.getAppExitDoubleTap(), Toast.LENGTH_LONG).show();
            }
            exitTapPending = true;
            new Handler().postDelayed(() -> {
                try {
                    exitTapPending = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1800);
        } else if (appConfig.getAppExitType().equals("2")) {
            new DialogHelper(binding.main.mainFrame, context, sessionManager, rootConfig).show(true, appText.getAppExitDialogTitle(), appText.getAppExitDialogDesc(), appText.getExit(), appText.getCancel(), "", new DialogHelper.DialogCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    exitApp();
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            exitApp();
        }
    }


    /**
     * Closes the session and releases every video and audio player. The lists still hold the
     * released players, and both playing indices return to -1.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sessionManager != null) {
            sessionManager.close();
        }
        //Release Video Players
        for (int i = 0; i < videoPlayers.size(); i++) {
            videoPlayers.get(i).release();
        }
        lastVideoIndex = -1;
        //Release Audio Players
        for (int i = 0; i < players.size(); i++) {
            players.get(i).release();
        }
        playingIndex = -1;
    }

    /**
     * Pauses all video players, stops audio through stopAllPlayers and pauses the renderer if one
     * exists. onResume resumes only the renderer, so media stays paused until the user plays it
     * again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        //Pause Video Players
        for (int i = 0; i < videoPlayers.size(); i++) {
            videoPlayers.get(i).pause();
        }
        lastVideoIndex = -1;
        stopAllPlayers();
        if (postRenderer != null) {
            postRenderer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (postRenderer != null)
            postRenderer.resume();
    }

    /**
     * When the app is marked under construction, a logged-in admin only sees a snackbar and keeps
     * using the app. Anyone else gets a full overlay with the drawer locked closed. The exit
     * button finishes the task's activities regardless of the exit setting. The login button calls
     * IntentLauncher.launch with "105" and is hidden when AppUnderConstructShowLoginBtn is "0".
     * Without the flag, the overlay is hidden.
     */
    public final void showUnderConstructionOverlay() {
        if (appConfig.getIsAppUnderConstruction().trim().equals("1")) {
            // getUserObject may be null, so it is checked before getIsAdmin is read. Only an admin
            // value of 1 bypasses the overlay.
            if (sessionManager.isLoggedIn() && rootConfig.getUserObject() != null && rootConfig.getUserObject().getIsAdmin() == 1) {
                String msg = appText.getAppIsUnderConstruction() + "\n" + appText.getYouHaveAccessToThisAsAnAdmin();
                AppUtil.showSnackbar(appConfig, context, binding.main.mainFrame, msg);
                binding.main.appUnderConstructView.setVisibility(View.GONE);
            } else {
                // Locking the drawer keeps the menu out of reach while the overlay covers the
                // screen.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                binding.main.appUnderConstructView.setVisibility(View.VISIBLE);
                binding.main.appUnderConstructView.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, selfRef, darkTheme, appConfig.getAppUnderConstructBackgroundColor(), 2));
                GradientDrawable shap = new GradientDrawable();
                shap.setCornerRadius(AppUtil.dpToPx(50));
                shap.setColor(AppUtil.parseColor(appConfig.getAppUnderConstructIconBackgroundColor()));
                binding.main.appUnderConstructIcon.setBackground(shap);
                binding.main.appUnderConstructIcon.setIcon(AppUtil.getIcon(appConfig.getAppUnderConstructIconCode()));
                binding.main.appUnderConstructIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppUnderConstructIconColor()), PorterDuff.Mode.SRC_IN);
                binding.main.appUnderConstructHeader.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                binding.main.appUnderConstructHeader.setTextColor(AppUtil.resolveColor(selfRef, appConfig.getAppUnderConstructTextColor(), darkTheme, 5));
                binding.main.appUnderConstructDesc.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                binding.main.appUnderConstructDesc.setTextColor(AppUtil.resolveColor(selfRef, appConfig.getAppUnderConstructTextColor(), darkTheme, 4));
                binding.main.appUnderConstructLoginBtn.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                binding.main.appUnderConstructExitBtn.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                ButtonStyler.apply(appConfig, binding.main.appUnderConstructLoginBtn);
                binding.main.appUnderConstructExitBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                GradientDrawable shap2 = new GradientDrawable();
                shap2.setCornerRadius(AppUtil.parseDpToPx(appConfig.getAppEnvironmentCardRadius()));
                DrawableStyler.applyButtonColor(appConfig, shap2);
                binding.main.appUnderConstructLoginBtn.setBackground(shap2);
                GradientDrawable shap3 = new GradientDrawable();
                shap3.setCornerRadius(AppUtil.parseDpToPx(appConfig.getAppEnvironmentCardRadius()));
                shap3.setColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
                binding.main.appUnderConstructExitBtn.setBackground(shap3);
                binding.main.appUnderConstructLoginBtn.setText(appText.getLoginOrSignup());
                binding.main.appUnderConstructExitBtn.setText(appText.getExit());
                binding.main.appUnderConstructHeader.setText(appText.getAppIsUnderConstruction());
                binding.main.appUnderConstructDesc.setText(appText.getOnlyAdminsCanOpenApp());
                binding.main.appUnderConstructExitBtn.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finishAffinity();
                    }
                });
                binding.main.appUnderConstructLoginBtn.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        IntentLauncher r = new IntentLauncher(binding.main.mainFrame, context, sessionManager, rootConfig);
                        r.launch("105", "");
                    }
                });
                if (appConfig.getAppUnderConstructShowLoginBtn().trim().equals("0")) {
                    binding.main.appUnderConstructLoginBtn.setVisibility(View.GONE);
                }
            }
        } else {
            binding.main.appUnderConstructView.setVisibility(View.GONE);
        }
    }

    /**
     * For a guest, when ForceSignup is "1", shows a dialog that cannot be cancelled, with its
     * close icon and neutral button hidden. It offers login or exit through listeners built on the
     * same DialogHelper. The theme, config and fonts come from the helper and shadow the activity
     * fields. The dialog is saved in currentDialog so onActivityResult can dismiss it after a
     * login.
     */
    public final void showForceSignupDialog() {
        if (appConfig.getForceSignup().trim().equals("1")) {
            if (!sessionManager.isLoggedIn()) {
                DialogHelper helper = new DialogHelper(binding.main.mainFrame, context, sessionManager, rootConfig);
                RootConfig rootConfig = helper.rootConfig;
                AppConfig appConfig = rootConfig.getAppConfig();
                AppText appText = rootConfig.getAppText();
                String dialogType = appConfig.getDialogType();
                boolean darkTheme  = helper.darkTheme;
                int theme = AppUtil.getDialogTheme(dialogType, darkTheme);
                final int layout = R.layout.dialog_simple;
                AppCompatActivity activity = helper.activity;
                View view = View.inflate(activity, layout, null);
                Dialog dialog = dialogType.equals("bottom") ? new BottomSheetDialog(activity, theme) : new Dialog(activity, theme);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!dialogType.equals("bottom")) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                LinearLayout dialog_background = view.findViewById(R.id.dialog_background);
                IconicsImageView icon = view.findViewById(R.id.icon);
                IconicsImageView close = view.findViewById(R.id.close);
                TextView ok_btn_text = view.findViewById(R.id.ok_btn_text);
                TextView cancel_btn_text = view.findViewById(R.id.cancel_btn_text);
                TextView neutral_btn_text = view.findViewById(R.id.neutral_btn_text);
                CardView ok_btn = view.findViewById(R.id.ok_btn);
                CardView cancel_btn = view.findViewById(R.id.cancel_btn);
                CardView neutral_btn = view.findViewById(R.id.neutral_btn);
                TextView title = view.findViewById(R.id.title);
                TextView desc = view.findViewById(R.id.desc);
                dialog_background.setBackground(AppUtil.getDialogBackground(activity, appConfig, darkTheme));
                icon.setIcon(AppUtil.getIcon(appConfig.getDialogIconCode()));
                icon.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                close.setVisibility(View.GONE);
                FontLoader fl = helper.fontLoader;
                final String fontName = appConfig.getFontOfAppEnvironment();
                ok_btn_text.setTypeface(fl.getTypeface(fontName, false));
                cancel_btn_text.setTypeface(fl.getTypeface(fontName, false));
                neutral_btn_text.setTypeface(fl.getTypeface(fontName, false));
                title.setTypeface(fl.getTypeface(fontName, true));
                desc.setTypeface(fl.getTypeface(fontName, false));
                title.setText(appText.getLoginOrSignup());
                desc.setText(appText.getForceLoginNote());
                title.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogHeaderColor(), darkTheme, 5));
                desc.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogTextColor(), darkTheme, 4));
                ok_btn_text.setText(appText.getLoginOrSignup());
                cancel_btn_text.setText(appText.getExit());
                ok_btn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
                cancel_btn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNegativeBtnColor()));
                neutral_btn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));
                ok_btn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
                cancel_btn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
                neutral_btn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
                ok_btn_text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                cancel_btn_text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                neutral_btn_text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                neutral_btn.setVisibility(View.GONE);
                cancel_btn.setVisibility(View.VISIBLE);
                ok_btn_text.setOnClickListener(new ForceSignupLoginListener(helper));
                cancel_btn_text.setOnClickListener(new ForceSignupExitListener(helper));
                if (dialog.getWindow() != null) {
                    if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                        DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_LTR);
                    }
                }
                dialog.show();
                currentDialog = dialog;
            }
        }
    }

    /**
     * Opens the intro through IntentLauncher with "125" when the intro is active, at least one
     * intro item exists and the IsUserWatchedIntro preference is still empty. Any stored value,
     * even "0", counts as watched.
     */
    public final void showAppIntro() {
        if (appConfig.getAppIntroActive().trim().equals("1")) {
            if (rootConfig.getIntroItems().size() > 0) {
                String user_watched_intro = preferenceManager.getString("IsUserWatchedIntro");
                boolean needToWatch = user_watched_intro.equals("");
                if (needToWatch) {
                    IntentLauncher r = new IntentLauncher(binding.main.mainFrame, context, sessionManager, rootConfig);
                    r.launch("125", "");
                }
            }
        }
    }

    /**
     * Compares the installed versionCode (1 when it cannot be read) with the market's last
     * supported and current version codes. Being below the last supported code forces a
     * non-cancelable update dialog. Being below the current code shows an optional dialog on a
     * counter. With ShowUpdateDialogEveryXTime at 3, also the default when unparseable, the stored
     * counter goes 0→1 with a dialog, then 2, then 3, then back to 1 with a dialog. The dialog
     * thus appears on calls 1, 4, 7 and so on.
     */
    public final void checkAppVersionUpdate() {
        int mandatoryVersionCode = 0, appVersionCode = 0;
        if (marketInfo.market.equals(marketInfo.bazaar)) {
            mandatoryVersionCode = AppUtil.toInt(appConfig.getLastSupportedVersionBazaar());
            appVersionCode = AppUtil.toInt(appConfig.getCurrentVersionCodeBazaar());
        } else if (marketInfo.market.equals(marketInfo.myket)) {
            mandatoryVersionCode = AppUtil.toInt(appConfig.getLastSupportedVersionMyket());
            appVersionCode = AppUtil.toInt(appConfig.getCurrentVersionCodeMyket());
        } else if (marketInfo.market.equals(marketInfo.googlePlay)) {
            mandatoryVersionCode = AppUtil.toInt(appConfig.getLastSupportedVersionGoogleplay());
            appVersionCode = AppUtil.toInt(appConfig.getCurrentVersionCodeGoogleplay());
        } else if (marketInfo.market.equals(marketInfo.privateMarket)) {
            mandatoryVersionCode = AppUtil.toInt(appConfig.getLastSupportedVersionPrivate());
            appVersionCode = AppUtil.toInt(appConfig.getCurrentVersionCodePrivate());
        } else {
            // For an unknown market, both codes stay 0, so neither dialog can appear after the
            // snackbar.
            AppUtil.showSnackbar(appConfig, context, binding.main.mainFrame, "Target market not supported\n" + marketInfo.market);
        }
        int currentVersionCode = 1;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        if (currentVersionCode < mandatoryVersionCode) {
            //forceUpdate
            showUpdateDialog(true);
        } else if (currentVersionCode < appVersionCode) {
            //Start show dialog every x time
            String dialog_update_interval = preferenceManager.getString("show_update_dialog");
            // An empty counter starts at 0. Any stored value must be numeric for Integer.parseInt.
            if (dialog_update_interval.equals("")) {
                dialog_update_interval = "0";
            }
            int dialog_update_interval_int = Integer.parseInt(dialog_update_interval);
            if (dialog_update_interval_int == 0) {
                preferenceManager.putString("show_update_dialog", "" + (dialog_update_interval_int + 1));
                showUpdateDialog(false);
            } else {
                int difference = AppUtil.parseIntOrDefault(3, appConfig.getShowUpdateDialogEveryXTime());
                if (dialog_update_interval_int == difference) {
                    preferenceManager.putString("show_update_dialog", "" + 1);
                    //show dialog
                    showUpdateDialog(false);
                } else {
                    preferenceManager.putString("show_update_dialog", "" + (dialog_update_interval_int + 1));
                }
            }
            //End show dialog every x time
        }
    }

    /**
     * When the config asks for it and the active network has a VPN transport, shows a long
     * snackbar with the VPN warning. The text uses the app font, is white and may take up to ten
     * lines, on a background with 4 dp rounded corners. No active network, or no capabilities for
     * it, means no warning.
     */
    public final void showVpnWarning() {
        if (appConfig.getNotifyUserForVpnConnection().equals("1")) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            Network n = cm.getActiveNetwork();
            if (n != null) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(n);
                if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    String message = appText.getVpnWarning();
                    AppConfig appConfig = this.appConfig;
                    MainActivity context = this.context;
                    FrameLayout view = binding.main.mainFrame;
                    String dark = PreferenceManager.getDefaultSharedPreferences(context).getString("DarkTheme", "");
                    boolean dark_theme = !dark.equals("") && !dark.equals("0");
                    Snackbar toast = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                    View sbview = toast.getView();
                    TextView textView = (TextView) sbview.findViewById(com.google.android.material.R.id.snackbar_text);
                    FontLoader fontLoader = new FontLoader(context);
                    textView.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                    textView.setTextColor(Color.WHITE);
                    textView.setMaxLines(10);
                    GradientDrawable shap3 = new GradientDrawable();
                    shap3.setCornerRadius(AppUtil.dpToPx(4));
                    shap3.setColor(AppUtil.parseColor("#ffa822"));
                    sbview.setBackground(shap3);
                    toast.show();
                }
            }
        }
    }
}
