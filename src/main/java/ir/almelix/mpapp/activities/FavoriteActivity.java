/*
 * Shows the signed-in user's favorite posts or products. onCreate works out the theme from stored
 * preferences and the app config, styles the system bars, orientation and layout direction, binds
 * the layout's views by hand, and puts the screen in its starting state. The completion callback
 * given to OnlineDAO calls fetchFavorites. That method either shows a login dialog or shows the
 * loader and enqueues a "get_favs_list" request, whose response goes through PostsResponseHandler
 * to FavoriteLoadListener. The listener objects receive the activity itself, and the session
 * opened in onCreate is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.PostAdapter;
import bindings.FavoritesBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostsResponseHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import storage.PreferenceManager2;
import session.SessionManager;
import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;
import views.ViewFinder;

import java.util.HashMap;

public class FavoriteActivity extends AppCompatActivity {
    /**
     * Both fields point to this instance and are set at the start of onCreate. The static
     * fetchFavorites reaches the session, views and config through the activity reference it is
     * given.
     */
    public FavoriteActivity context, activity;
    public FavoritesBinding views;
    public SessionManager session;
    public PreferenceManager2 prefs;
    public FontLoader styler;
    public OnlineDAO onlineDao;
    /**
     * Worked out once in onCreate and passed to the styling helpers; nothing shown here updates it
     * afterwards.
     */
    public boolean darkTheme;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Set to "product" in onCreate when the launching intent has a "for_products" extra, and sent
     * as the post_type request parameter, so it must be settled before any fetch.
     */
    public String postType = "post";
    public PostAdapter postAdapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result, together with the preferences and this activity, to the shared AppUtil
        // handler.
        AppUtil.handleActivityResult(requestCode, resultCode, prefs, activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has assigned the session.
        if (session != null) {
            session.close();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The session must exist first because rootConfig is read from it, and appConfig and
        // appText come from rootConfig and are used through the rest of onCreate.
        session = new SessionManager(this);
        prefs = new PreferenceManager2(context);
        styler = new FontLoader(context);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        StringParser stringParser = new StringParser();
        //check if OS dark mode is on
        boolean nightMode = activity.getResources().getString(R.string.night_mode).equals("night");

        PreferenceManager2 themePrefs = new PreferenceManager2(activity);
        // An empty value or "0" means the user has not picked a theme, so the app config seeds
        // one. For example, "depend_on_device_but_yes" on SDK 28 stores follow-system false and
        // dark true, while on SDK 29 or later it follows the system and mirrors nightMode.
        // "depend_on_device_but_no" differs only below 29, where it stores light. "yes" forces
        // dark; any other value stores light.
        String changedByUser = themePrefs.getString("DarkThemeChangedByUser");
        //check if user did't change DarkThemeChangedByUser yet
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setFollowSystemTheme(true);
                    if (nightMode) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setFollowSystemTheme(true);
                    if (nightMode) {
                        themePrefs.setDarkTheme(true);
                    } else {
                        themePrefs.setDarkTheme(false);
                    }
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (appStartWithDarkTheme.equals("yes")) {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(true);
            } else {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(false);
            }
        }

        //get darkTheme value
        darkTheme = prefs.isDarkTheme();
        // On SDK 29 or later, with follow-system stored, the OS mode overrides the stored theme on
        // every launch. The stored value is written as well, because the status-bar and
        // navigation-bar branches below read isDarkTheme from preferences rather than the
        // darkTheme field.
        PreferenceManager2 systemThemePrefs = new PreferenceManager2(activity);
        int sdk = Build.VERSION.SDK_INT;
        // follow the OS dark mode when the app is set to depend on the device
        if (sdk >= 29 && systemThemePrefs.isFollowSystemTheme()) {
            if (nightMode) {
                systemThemePrefs.setDarkTheme(true);
                darkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                darkTheme = false;
            }
        }

        Window window = activity.getWindow();
        PreferenceManager2 windowPrefs = new PreferenceManager2(activity);
        // status bar
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            DarkSystemBars.applyStatusBar(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColor.apply(appConfig, window);
        }
        // navigation bar
        if (sdk < 27) {
            if (windowPrefs.isDarkTheme()) {
                DarkSystemBars.applyNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        } else {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarStyler.applyDark(decorView,
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(Color.WHITE);
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        }
        // FLAG_SECURE is added only when the config marks screenshot prevention with "1";
        // otherwise any earlier flag is cleared.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);//preventing activity from saving as image in recent apps' list
        }
        // Keep-screen-on follows the stored preference and is cleared when it is off.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        //1-Set (Portrait or Landscape) or (User's choice) or (Sensor)
        switch (appConfig.getOrientationLimit()) {
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        //2-Set Directions
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Runs after orientation and direction are set and before the layout is inflated.
        AppUtil.applyUserPreferences(prefs, activity);

        // The binding is built by hand. Each required child is looked up in order, and the first
        // one that is missing breaks out of the labelled block with id still holding its resource
        // ID. For example, if the recycler view is missing, id equals R.id.recyclerview and the
        // exception below names that resource.
        View view = getLayoutInflater().inflate(R.layout.activity_favorite, null, false);
        int id = R.id.actionbar;
        FavoritesBinding binding = null;
        bindViews:
        {
            LinearLayout actionBar = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (actionBar == null) break bindViews;
            id = R.id.actionbar_title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
            if (title == null) break bindViews;
            id = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(id, view);
            if (backIcon == null) break bindViews;
            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, view);
            if (loading == null) break bindViews;
            id = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(id, view);
            if (nothingFoundIcon == null) break bindViews;
            id = R.id.nothing_found_text;
            TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(id, view);
            if (nothingFoundText == null) break bindViews;
            id = R.id.nothing_found_view;
            LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (nothingFoundView == null) break bindViews;
            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerView == null) break bindViews;
            // The inflated view itself is the root. It is cast to LinearLayout and passed to the
            // binding twice.
            LinearLayout root = (LinearLayout) view;
            id = R.id.swipe_layout;
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
            if (swipeLayout == null) break bindViews;
            binding = new FavoritesBinding(root, actionBar, title, backIcon, loading, nothingFoundIcon,
                    nothingFoundText, nothingFoundView, recyclerView, root, swipeLayout);
        }
        // A null binding means the block was left early, so the screen cannot work without the
        // missing view.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        views = binding;
        // The content view is set only after every required view has been found.
        setContentView(views.root);
        //check if is product favorites
        if (getIntent().hasExtra("for_products")) {
            postType = "product";
        }
        // The generic title is set first and replaced when listing products.
        views.title.setText(appText.getFavorites());
        if (postType.equals("product")) {
            views.title.setText(appText.getProductFavorites());
        }

        AppUtil.styleActionBar(context, appConfig, styler, darkTheme, views.backIcon, views.title, views.actionBar);
        views.backIcon.setOnClickListener(new FavoriteFinishAction(this));
        // The background comes from the configured main background color, resolved against the
        // dark-theme flag.
        views.root.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));

        //loading
        views.loading.setIndicator(appConfig.getLoadingModel());
        // The indicator type is set from the config before the shared styler colors it.
        LoadingIndicatorStyler.apply(appConfig, views.loading);

        //empty list (nothing found view)
        views.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(context, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        views.nothingFoundText.setText(appText.getYourFavoritesListIsEmpty());
        views.nothingFoundText.setTextColor(AppUtil.resolveColor(context, appConfig.getNothingFoundTextColor(), darkTheme, 3));
        TypefaceUtil.applyTypeface(appConfig, styler, false, views.nothingFoundText);

        // Starting state: the list is visible while the loader and the empty-list views are
        // hidden. fetchFavorites switches these while a request is running.
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.VISIBLE);
        views.loading.setVisibility(View.GONE);


        // Pull-to-refresh is handled by a separate listener that holds this activity.
        views.swipeLayout.setOnRefreshListener(new FavoriteRefreshListener(this));

        // Favorites are requested only from onComplete, so nothing loads until OnlineDAO reports
        // completion. onError changes nothing, which leaves the screen in its starting state.
        onlineDao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                fetchFavorites(FavoriteActivity.this);
            }

            @Override
            public final void onError(String errorMessage) {
            }
        });
    }

    /**
     * Static and parameterised by the activity, so the DAO callback can call it with the activity
     * instance.
     */
    public static void fetchFavorites(final FavoriteActivity favActivity) {
        // A user who is not logged in gets an error dialog with login and cancel buttons, handled
        // by FavoriteLoginListener, and no request is sent.
        if (!favActivity.session.isLoggedIn()) {
            DialogHelper dialogHelper = new DialogHelper(favActivity.views.root, favActivity.activity, favActivity.session, favActivity.rootConfig);
            dialogHelper.show(false, favActivity.appText.getError(), favActivity.appText.getYouNeedLoginToAccessThis(), favActivity.appText.getLogin(), favActivity.appText.getCancel(), "", new FavoriteLoginListener(favActivity));
        } else {
            // The loader replaces the list and the empty-list views while the request runs;
            // FavoriteLoadListener receives the loaded posts.
            favActivity.views.loading.setVisibility(View.VISIBLE);
            favActivity.views.recyclerView.setVisibility(View.GONE);
            favActivity.views.nothingFoundView.setVisibility(View.GONE);
            favActivity.views.nothingFoundIcon.setVisibility(View.GONE);
            favActivity.views.nothingFoundText.setVisibility(View.GONE);
            OnlineDAO dao = favActivity.onlineDao;
            String userId = favActivity.session.getUserId();
            String postType = favActivity.postType;
            FavoriteLoadListener loadListener = new FavoriteLoadListener(favActivity);
            // The request parameters are the package name and user ID, then the post type chosen
            // in onCreate and an empty order_by.
            HashMap params = MapUtil.mapOf("packagename", "com.example.app", "user_id", userId);
            params.put("post_type", postType);
            params.put("order_by", "");
            // The request carries the DAO's auth token with the "Post" target and the
            // "get_favs_list" action. enqueue sends it asynchronously, and the handler is given
            // both the DAO and the load listener.
            MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "Post", "get_favs_list", params);
            dao.apiService.sendRequest(requestJson).enqueue(new PostsResponseHandler(dao, loadListener));
        }
    }
}
