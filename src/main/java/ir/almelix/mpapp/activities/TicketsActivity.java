/*
 * Shows the signed-in user's support tickets in a list and lets them open a ticket, start a new
 * one, pull to refresh and attach a file. onCreate applies theme, system-bar, window and
 * orientation settings from the stored config, binds the layout views into hooks, then builds an
 * OnlineDAO whose completion callback sets up the string parser and refresh listener and makes the
 * first loadTickets call. loadTickets hides the list, shows the spinner and posts a get_tickets
 * request. Its listener then shows either the adapter-backed list, the empty-state views or an
 * error dialog. onActivityResult reloads after request code 111. For request code 10102 it
 * size-checks the picked file and uploads it, updating attachmentRow while the upload runs.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.TicketAdapter;
import app.activities.bindings.AttachmentViews;
import app.activities.bindings.TicketsScreenViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.TicketsResponseHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import storage.PreferenceManager2;
import session.SessionManager;
import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;
import views.ViewFinder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class TicketsActivity extends AppCompatActivity {
    /**
     * Row views of the attachment picker; when this is null a picked file is still size-checked
     * and uploaded, but no row is updated.
     */
    public AttachmentViews attachmentRow;
    public LayoutInflater inflater;
    /**
     * Both activityRef and contextActivity are assigned this in onCreate, so they are
     * interchangeable references to the same instance.
     */
    public TicketsActivity activityRef;
    public TicketsActivity contextActivity;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public SessionManager session;

    public FontLoader typefaces;

    public int currentPage = 1;
    /**
     * Built by hand in onCreate from the inflated layout; every view it holds is non-null once
     * onCreate passes the missing-view check.
     */
    public TicketsScreenViews hooks; // ViewBinding

    public AppText appText;
    public boolean darkTheme;

    public NativeStringParser stringParser;
    /**
     * Created in onCreate; its completion callback triggers the first ticket load, and loadTickets
     * reads its context, authToken and apiService fields directly when building the request.
     */
    public OnlineDAO onlineDao;

    public PreferenceManager2 preferences;
    public static final int DEFAULT_STATE = 0;
    public int extraA;
    public int extraB;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 111 only triggers a reload, and only on RESULT_OK, so a cancelled result
        // leaves the current list as it is.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                loadTickets();
            }
        }

        // Request code 10102 carries the picked file as the intent's data Uri; a non-OK result or
        // a null intent skips the size check and upload entirely.
        if (requestCode == 10102) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Uri fileUri = intent.getData();

                    // Limit in bytes from the configured megabytes, with 50 as the fallback passed
                    // to parseIntOrDefault; for example a setting of "10" gives 10 * 1024 * 1024 =
                    // 10,485,760 bytes, and the fallback gives 52,428,800.
                    int maxFileSize = AppUtil.parseIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize()) * 1024 * 1024;
                    try {
                        long fileSize = AppUtil.getFileSize(contextActivity, fileUri);

                        // An oversized file only gets a toast; returning here also skips the
                        // handleActivityResult call at the end of this method.
                        if (fileSize > maxFileSize) {
                            AppUtil.showToast(contextActivity, appText.getTheUploadedFileSizeIsMoreThanLimit());
                            return;
                        }

                        // The row swaps its icon for a spinner and its wrapper is disabled, so the
                        // wrapper stops accepting taps while this upload runs.
                        if (attachmentRow != null) {
                            attachmentRow.fileTextWrapper.setGravity(Gravity.END);
                            attachmentRow.fileText.setText(AppUtil.formatFileName(AppUtil.getFileName(activityRef, fileUri)));

                            attachmentRow.fileIc.setVisibility(View.GONE);
                            attachmentRow.fileLoading.setVisibility(View.VISIBLE);
                            attachmentRow.fileWrapper.setEnabled(false);
                        }


                        File originalFile = AppUtil.getFileFromUri(activityRef, fileUri);

                        // The upload is tied to this activity through TicketsCallback.
                        // The file is resolved from the Uri before sending.
                        onlineDao.uploadFile(session.getUserId(), originalFile, new TicketsCallback(this));

                    } catch (IOException e) {
                        // An IOException from the size lookup or the Uri-to-File step is only
                        // logged, and the method goes on to handleActivityResult.
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs for every request code, including 111 and 10102, unless the size check above
        // returned early.
        AppUtil.handleActivityResult(requestCode, resultCode, preferences, activityRef);
    }

//////////////////////////////////////////////////
//                CLASS EVENTS
//////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because every later step in onCreate and in the callbacks reads them.
        activityRef = this;
        contextActivity = this;

        session = new SessionManager(this);
        preferences = new PreferenceManager2(contextActivity);
        typefaces = new FontLoader(contextActivity);
        // rootConfig supplies both appConfig, which holds colors, icons and behavior flags, and
        // appText, which holds the strings shown on this screen.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = activityRef.getLayoutInflater();

        /////////////////////////// Start ScreenSettings ///////////////////////////
        // Apply the configured startup theme unless the user has changed it
        PreferenceManager2 themePreferences = new PreferenceManager2(activityRef);
        // The configured startup theme is written only while the stored DarkThemeChangedByUser
        // value is empty or "0"; any other value leaves the saved choice alone.
        String darkThemeChangedByUser = themePreferences.getString("DarkThemeChangedByUser");
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The depend_on_device options follow the system theme on API 29 and above, seeding
            // the dark flag from the night_mode string resource; below 29 they fall back to a
            // fixed dark theme (…but_yes) or light theme (…but_no). "yes" forces dark, and any
            // other value forces light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowSystemTheme(true);
                    themePreferences.setDarkTheme(activityRef.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    themePreferences.setFollowSystemTheme(false);
                    themePreferences.setDarkTheme(true);
                }
            } else if (appStartWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowSystemTheme(true);
                    themePreferences.setDarkTheme(activityRef.getResources().getString(R.string.night_mode).equals("night"));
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

        // With follow-system on API 29+, the night_mode resource overrides the stored dark flag
        // and is written back, so darkTheme matches the current system mode for the rest of
        // onCreate.
        darkTheme = preferences.isDarkTheme();
        if (Build.VERSION.SDK_INT >= 29) {
            if (preferences.isFollowSystemTheme()) {
                if (getResources().getString(R.string.night_mode).equals("night")) {
                    darkTheme = true;
                    preferences.setDarkTheme(true);
                } else {
                    darkTheme = false;
                    preferences.setDarkTheme(false);
                }
            }
        }

        // Status bar and navigation bar colors
        Window window = activityRef.getWindow();
        PreferenceManager2 screenPreferences = new PreferenceManager2(activityRef);
        // A dark theme clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so status icons draw light on the
        // dark bar; a light mode of "1" sets that flag over a white bar; otherwise StatusBarColor
        // picks the color from config.
        if (screenPreferences.isDarkTheme()) {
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
        // Below API 27 only the navigation bar color changes, with #E3E3E3 for light mode; from 27
        // on, light mode also sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR over white, and dark mode
        // clears that flag.
        if (Build.VERSION.SDK_INT < 27) {
            if (screenPreferences.isDarkTheme()) {
                DarkSystemBars.applyNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        } else {
            if (screenPreferences.isDarkTheme()) {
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

        // FLAG_SECURE blocks screenshots and screen recording of this window; both window flags
        // are explicitly set or cleared, so each always follows the current setting.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (screenPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String orientationLimit = appConfig.getOrientationLimit();
        // Unknown or empty orientation values fall through to FULL_USER, which respects the user's
        // rotation lock.
        switch (orientationLimit) {
            case "full_sensor":
                activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // Only the exact value "rtl" gives right-to-left; every other value gives left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activityRef.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        AppUtil.applyUserPreferences(preferences, activityRef);


        // Inflated without a parent so the views can be checked before setContentView; the root
        // must be a LinearLayout, since it is cast to one below.
        View activityView = getLayoutInflater().inflate(R.layout.activity_tickets, null, false);
        TicketsScreenViews binding = null;
        // viewId always holds the last id looked up, so when a lookup fails the exception below
        // names the first missing view. The checks run in a fixed order and stop at the first
        // null; R.id.coor is only checked for presence and is not kept in the binding.
        int viewId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(viewId, activityView);
        if (actionbar != null) {
            viewId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(viewId, activityView);
            if (actionbarTitle != null) {
                viewId = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, activityView);
                if (backIcon != null) {
                    viewId = R.id.coor;
                    if ((CoordinatorLayout) ViewFinder.findChildViewById(viewId, activityView) != null) {
                        viewId = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(viewId, activityView);
                        if (loading != null) {
                            viewId = R.id.nothing_found_icon;
                            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, activityView);
                            if (nothingFoundIcon != null) {
                                viewId = R.id.nothing_found_text;
                                TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(viewId, activityView);
                                if (nothingFoundText != null) {
                                    viewId = R.id.nothing_found_text2;
                                    TextView nothingFoundText2 = (TextView) ViewFinder.findChildViewById(viewId, activityView);
                                    if (nothingFoundText2 != null) {
                                        viewId = R.id.nothing_found_view;
                                        LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(viewId, activityView);
                                        if (nothingFoundView != null) {
                                            viewId = R.id.recyclerview;
                                            RecyclerView recyclerview = (RecyclerView) ViewFinder.findChildViewById(viewId, activityView);
                                            if (recyclerview != null) {
                                                LinearLayout rootLayout = (LinearLayout) activityView;
                                                viewId = R.id.swipe_layout;
                                                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(viewId, activityView);
                                                if (swipeLayout != null) {
                                                    viewId = R.id.write_new;
                                                    IconicsImageView writeNew = (IconicsImageView) ViewFinder.findChildViewById(viewId, activityView);
                                                    if (writeNew != null) {
                                                        // rootLayout fills two constructor slots, once as
                                                        // the binding root and once as the named root layout
                                                        // view.
                                                        binding = new TicketsScreenViews(rootLayout, actionbar, actionbarTitle,
                                                                backIcon, loading, nothingFoundIcon, nothingFoundText,
                                                                nothingFoundText2, nothingFoundView, recyclerview, rootLayout,
                                                                swipeLayout, writeNew);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails fast with the resource name; for example, a layout without back_icon throws a
        // message ending in ":id/back_icon".
        if (binding == null) {
            String resourceName = activityView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        hooks = binding;
        setContentView(activityView);


        /////////////////////////// Start DefineVariables ///////////////////////////
        hooks.actionbarTitle.setText(appText.getTickets());
        // Title text is set first, then styleActionBar receives the back icon, title and bar
        // together with darkTheme.
        AppUtil.styleActionBar(contextActivity, appConfig, typefaces, darkTheme, hooks.backIcon, hooks.actionbarTitle, hooks.actionbar);

        hooks.backIcon.setOnClickListener(new TicketsFinishAction(this));

        hooks.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        hooks.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, hooks.loading);

        hooks.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        hooks.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(contextActivity, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        hooks.nothingFoundText.setText(appText.getNoTicketHasFounded());
        hooks.nothingFoundText.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getNothingFoundTextColor(), darkTheme, 3));
        TypefaceUtil.applyTypeface(appConfig, typefaces, false, hooks.nothingFoundText);
        hooks.nothingFoundText2.setText(appText.getWithPlusButtonCreateFirstTicket());
        hooks.nothingFoundText2.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getNothingFoundTextColor(), darkTheme, 2));
        TypefaceUtil.applyTypeface(appConfig, typefaces, false, hooks.nothingFoundText2);

        // The empty state starts hidden; loadTickets decides later whether to show it.
        hooks.nothingFoundView.setVisibility(View.GONE);
        hooks.nothingFoundIcon.setVisibility(View.GONE);
        hooks.nothingFoundText.setVisibility(View.GONE);
        hooks.nothingFoundText2.setVisibility(View.GONE);

        // The new-ticket button gets a rounded background with a 40dp corner radius, filled with
        // the main elements color, and its icon is tinted with the on-button text color.
        final GradientDrawable buttonBackgroundDrawable = new GradientDrawable();
        buttonBackgroundDrawable.setCornerRadius(AppUtil.dpToPx(40));
        buttonBackgroundDrawable.setColor(AppUtil.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getMainAppElementsColor(), 1));
        hooks.writeNew.setBackground(buttonBackgroundDrawable);
        hooks.writeNew.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);
        hooks.writeNew.setIcon(AppUtil.getIcon(appConfig.getCreateNewTicketIconCode()));
        hooks.writeNew.setOnClickListener(new CreateTicketClickListener(this));

        // The first load and the swipe-to-refresh listener are both set up only in onComplete, so
        // until OnlineDAO completes, the list stays empty and no refresh listener is attached. On
        // failure only a toast prefixed with "Error: " is shown.
        onlineDao = new OnlineDAO(appText, appConfig, contextActivity, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                // Built here because it takes the onlineDao that has just completed.
                stringParser = new NativeStringParser(activityRef, onlineDao);
                hooks.swipeLayout.setOnRefreshListener(new TicketsRefreshListener(TicketsActivity.this));
                loadTickets();
            }

            @Override
            public final void onError(String message) {
                AppUtil.showToast(contextActivity, "Error: " + message);
            }
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check guards the case where session was never assigned; otherwise the session
        // is closed whenever the activity is destroyed.
        if (session != null) {
            session.close();
        }
    }

    /**
     * Called from the OnlineDAO completion callback and after request code 111. Each call rebuilds
     * the screen state from scratch, and without a login it only shows a dialog.
     */
    public final void loadTickets() {
        if (session.isLoggedIn()) {
            // Loading state: the spinner is visible, and the list and all empty-state views are
            // hidden, so an earlier result is not shown while the request runs.
            hooks.loading.setVisibility(View.VISIBLE);
            hooks.recyclerview.setVisibility(View.GONE);
            hooks.nothingFoundIcon.setVisibility(View.GONE);
            hooks.nothingFoundText.setVisibility(View.GONE);
            hooks.nothingFoundText2.setVisibility(View.GONE);
            hooks.nothingFoundView.setVisibility(View.GONE);

            String userId = session.getUserId();
            OnlineDAO.TicketsListener callback = new OnlineDAO.TicketsListener() {
                @Override
                public void onSuccess(List<Ticket> ticketListings) {
                    // The response can arrive after the activity is gone, so both callbacks return
                    // early instead of touching its views.
                    if (activityRef.isDestroyed()) return;

                    // setRefreshing(false) stops a pull-to-refresh spinner if this load came from
                    // one.
                    hooks.swipeLayout.setRefreshing(false);
                    hooks.loading.setVisibility(View.GONE);


                    hooks.recyclerview.setVisibility(View.VISIBLE);


                    // A non-empty list gets a fresh vertical LinearLayoutManager and TicketAdapter
                    // on each load; the adapter holds ticketListings, and the click listener built
                    // with the same list is attached after setAdapter.
                    if (ticketListings.size() > 0) {

                        hooks.recyclerview.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef, RecyclerView.VERTICAL, false);
                        hooks.recyclerview.setLayoutManager(layoutManager);
                        hooks.recyclerview.setItemAnimator(new DefaultItemAnimator());
                        TicketAdapter adapter = new TicketAdapter();
                        adapter.tickets = ticketListings;
                        adapter.config = rootConfig.getAppConfig();
                        adapter.text = rootConfig.getAppText();
                        adapter.typefaces = typefaces;
                        adapter.activity = activityRef;
                        adapter.darkMode = darkTheme;
                        hooks.recyclerview.setAdapter(adapter);
                        adapter.listener = new TicketItemClickListener(TicketsActivity.this, ticketListings);
                    } else {
                        hooks.recyclerview.setVisibility(View.GONE);
                        hooks.nothingFoundIcon.setVisibility(View.VISIBLE);
                        hooks.nothingFoundText.setVisibility(View.VISIBLE);
                        hooks.nothingFoundText2.setVisibility(View.VISIBLE);
                        hooks.nothingFoundView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(SimpleError errorResponse) {
                    if (activityRef.isDestroyed()) return;

                    hooks.swipeLayout.setRefreshing(false);
                    hooks.loading.setVisibility(View.GONE);
                    hooks.recyclerview.setVisibility(View.GONE);
                    // Error code 26404 is shown like an empty list, except that the first
                    // empty-state line carries the server's message; any other error keeps the
                    // list hidden and opens a message dialog with the error text.
                    if (errorResponse.getErrorCode() == 26404) {
                        hooks.nothingFoundIcon.setVisibility(View.VISIBLE);
                        hooks.nothingFoundText.setText(errorResponse.getErrorMessage());
                        hooks.nothingFoundText.setVisibility(View.VISIBLE);
                        hooks.nothingFoundText2.setVisibility(View.VISIBLE);
                        hooks.nothingFoundText2.setText(appText.getWithPlusButtonCreateFirstTicket());
                        hooks.nothingFoundView.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper(hooks.rootLayout, activityRef, session, rootConfig).showMessageDialog(appText.getError(), errorResponse.getErrorMessage(), false);

                    }

                }
            };

            // Request the user's tickets from the server
            HashMap params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userId);
            // The request body holds the package name, user id, device name and device id, wrapped
            // with the DAO's auth token under the Ticket module and get_tickets action.
            params.put("device_name", AppUtil.getDeviceName());
            params.put("device_id", AppUtil.getDeviceId(onlineDao.context));
            MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Ticket", "get_tickets", params);
            // enqueue runs the call asynchronously, and TicketsResponseHandler is given the
            // listener above so it can report onSuccess or onError.
            onlineDao.apiService.sendRequest(requestJson).enqueue(new TicketsResponseHandler(onlineDao, callback));
        } else {
            // Without a login no request is sent; only the login-required dialog is shown over
            // rootLayout.
            new DialogHelper(hooks.rootLayout, activityRef, session, rootConfig).show(appText.getYouNeedLoginToAccessThis(), true);
        }
    }


}
