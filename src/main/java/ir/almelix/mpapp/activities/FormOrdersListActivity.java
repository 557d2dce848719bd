/*
 * Shows the signed-in user's list of form orders. onCreate first settles the dark-theme choice in
 * stored preferences and uses it to style the status bar, navigation bar, window flags,
 * orientation and layout direction. It then inflates the layout, looks up every required child
 * view and stops with an exception if one is missing. Next it styles the action bar, loading
 * indicator and empty-state views. Last it creates an OnlineDAO whose completion callback either
 * requests all form orders for the user or shows a login dialog. The public fields are set in
 * onCreate and read later by these callbacks, and onDestroy closes the session.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.ActivityViewBinding;
import storage.PreferenceManager2;
import session.SessionManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.FormOrderListCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;
import views.ViewFinder;

import java.util.HashMap;

public class FormOrdersListActivity extends AppCompatActivity {
    /**
     * Both names point to this activity once onCreate runs, so helpers and callbacks can take
     * either one.
     */
    public FormOrdersListActivity activity, context;
    public RootConfig rootConfig;
    public AppText appText;
    public AppConfig appConfig;
    public SessionManager session;
    public PreferenceManager2 preferences;
    public FontLoader uiHelper;
    public boolean darkTheme;
    /**
     * Stays null until the layout lookups in onCreate succeed; the OnlineDAO callbacks read it
     * later.
     */
    public ActivityViewBinding views;
    /**
     * The completion callback reads this field, not a local variable, so it uses whatever instance
     * is stored here when it runs.
     */
    public OnlineDAO onlineDao;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is handed to AppUtil together with the preferences built in onCreate, so
        // it depends on onCreate having run.
        AppUtil.handleActivityResult(requestCode, resultCode, preferences, activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        session = new SessionManager(this);
        preferences = new PreferenceManager2(context);
        uiHelper = new FontLoader(context);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        activity.getLayoutInflater();
        new StringParser();
        activity.getWindow();

        // Initial dark theme choice, unless the user has already changed it
        PreferenceManager2 themePreferences = new PreferenceManager2(activity);
        // An empty value or "0" means the user never picked a theme. Only then is the config
        // default written, so a user's own choice is never overwritten here.
        String changedByUser = themePreferences.getString("DarkThemeChangedByUser");
        if (changedByUser.equals("") || changedByUser.equals("0")) {
            // Mapping: "depend_on_device_but_yes" and "depend_on_device_but_no" both follow the
            // system on API 29 and up. Below 29 the first forces dark and the second forces light.
            // "yes" forces dark and any other value forces light. For example
            // "depend_on_device_but_no" on API 28 stores follow=false and dark=false.
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowSystemTheme(true);
                    // The current night state is taken from whether the R.string.night_mode
                    // resource reads "night".
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                        themePreferences.setDarkTheme(true);
                    } else {
                        themePreferences.setDarkTheme(false);
                    }
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowSystemTheme(true);
                    if (activity.getResources().getString(R.string.night_mode).equals("night")) {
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
        // Read back from storage after the writes above, so the field reflects the default just
        // chosen or the user's earlier choice.
        darkTheme = preferences.isDarkTheme();

        // Follow the system night mode when enabled
        PreferenceManager2 systemThemePreferences = new PreferenceManager2(activity);
        boolean dark = darkTheme;
        int sdk = Build.VERSION.SDK_INT;
        // On API 29 and up with follow-system on, the night state is checked again at each
        // creation and written back. For example stored dark=false with night_mode "night" ends
        // with dark=true in both storage and the field.
        if (sdk >= 29 && systemThemePreferences.isFollowSystemTheme()) {
            if (activity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePreferences.setDarkTheme(true);
                dark = true;
            } else {
                systemThemePreferences.setDarkTheme(false);
                dark = false;
            }
        }
        darkTheme = dark;

        // Status bar and navigation bar appearance
        Window window = activity.getWindow();
        PreferenceManager2 windowPreferences = new PreferenceManager2(activity);
        // Decides from the stored flag rather than the darkTheme field.
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // In dark mode the light-status-bar bit is cleared from the current flags before they
            // are handed on, so bar icons are not drawn dark on a dark bar.
            DarkSystemBars.applyStatusBar(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            StatusBarColor.apply(appConfig, window);
        }
        // Below API 27 only the navigation bar colour changes, and light mode uses grey #E3E3E3.
        // From 27 on, light mode also sets the light-navigation flag and uses white.
        if (sdk < 27) {
            if (windowPreferences.isDarkTheme()) {
                DarkSystemBars.applyNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        } else if (sdk >= 27) {
            if (windowPreferences.isDarkTheme()) {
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
        // FLAG_SECURE is both added and cleared on purpose, so the window always matches the
        // config whatever it held before.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Keep-screen-on comes from stored preferences, not from the app config.
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Only these three strings are recognised; any other value, including an empty one, falls
        // back to FULL_USER.
        switch (appConfig.getOrientationLimit()) {
            case "full_sensor":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives right-to-left; anything else gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent so the root can be checked before it is installed with
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_form_orders_list, null, false);
        ActivityViewBinding binding = null;
        // Each required view is looked up in turn, and viewId keeps the last ID tried. On failure
        // the exception names the first missing view. For example, if back_icon is absent the
        // message ends with the resource name of R.id.back_icon in package:id/name form.
        int viewId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
        if (actionbar != null) {
            viewId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(viewId, root);
            if (actionbarTitle != null) {
                viewId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, root);
                if (backIcon != null) {
                    viewId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(viewId, root);
                    if (loading != null) {
                        viewId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, root);
                        if (nothingFoundIcon != null) {
                            viewId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(viewId, root);
                            if (nothingFoundText != null) {
                                viewId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(viewId, root);
                                if (nothingFoundView != null) {
                                    viewId = R.id.recyclerview;
                                    RecyclerView recyclerview = (RecyclerView) ViewFinder.findChildViewById(viewId, root);
                                    if (recyclerview != null) {
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws. It is passed twice because the binding holds
                                        // both the root and the rootLayout field.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        binding = new ActivityViewBinding(rootLayout, actionbar, actionbarTitle,
                                                backIcon, loading, nothingFoundIcon, nothingFoundText,
                                                nothingFoundView, recyclerview, rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Assigned before setContentView and before any callback is created, so every later use of
        // views sees a complete binding.
        views = binding;
        setContentView(root);

        views.actionbarTitle.setText(appText.getYourFormOrders());

        AppUtil.styleActionBar(context, appConfig, uiHelper, darkTheme, views.backIcon, views.actionbarTitle, views.actionbar);
        views.backIcon.setOnClickListener(new FinishFormOrdersAction(this));
        // The page background uses the account background colour from config, adjusted for the
        // theme.
        views.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, context, darkTheme, appConfig.getAccountBackgroundColor(), 5));

        views.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, views.loading);

        // The empty-state icon and text are tinted separately from config colours, each chosen for
        // the current theme.
        views.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        views.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(context, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        views.nothingFoundText.setText(appText.getNoOrderYetSubmitted());
        views.nothingFoundText.setTextColor(AppUtil.resolveColor(context, appConfig.getNothingFoundTextColor(), darkTheme, 2));
        TypefaceUtil.applyTypeface(appConfig, uiHelper, false, views.nothingFoundText);

        // All three empty-state views start hidden; nothing in this method shows them again.
        views.nothingFoundView.setVisibility(View.GONE);
        views.nothingFoundIcon.setVisibility(View.GONE);
        views.nothingFoundText.setVisibility(View.GONE);

        onlineDao = new OnlineDAO(appText, appConfig, context, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // Runs once the DAO reports completion. A logged-out user gets a login dialog
                // instead of a request, so no user id is ever sent empty from here.
                if (session.isLoggedIn()) {
                    // The spinner is shown before the request is queued, and the request itself
                    // runs asynchronously.
                    views.loading.setVisibility(View.VISIBLE);
                    OnlineDAO dao = onlineDao;
                    String userId = session.getUserId();
                    FormOrdersCallback callback = new FormOrdersCallback(activity);
                    // The request body holds packagename, the user id under "id", and the device
                    // name and id. It is wrapped with the DAO's auth token under the "Form" and
                    // "get_all_form_orders" identifiers.
                    HashMap params = MapUtil.mapOf("packagename",
                            "formsapp.example", "id", userId);
                    params.put("device_name", AppUtil.getDeviceName());
                    // The device id is read through the context the DAO was built with, which is
                    // this activity.
                    params.put("device_id", AppUtil.getDeviceId(dao.context));
                    MajorRequestJson json = new MajorRequestJson(dao.authToken, "Form", "get_all_form_orders", params);
                    // FormOrderListCallback receives both the DAO and the activity's
                    // FormOrdersCallback, so the response is handled against this activity's
                    // state.
                    dao.apiService.sendRequest(json).enqueue(new FormOrderListCallback(dao, callback));
                } else {
                    new DialogHelper(views.rootLayout, activity, session, rootConfig).show(false, appText.getError(), appText.getYouNeedLoginToAccessThis(),
                            appText.getLogin(), appText.getCancel(), "", new LoginDialogCallback(activity));
                }
            }

            @Override
            public void onError(String message) {
                // Failures only show a toast with the message prefixed by "Error: "; the loading
                // indicator has not been shown on this path.
                AppUtil.showToast(context, "Error: " + message);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate stopped before the session was created.
        if (session != null) session.close();
    }
}
