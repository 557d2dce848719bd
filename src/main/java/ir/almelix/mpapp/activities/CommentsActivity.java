/*
 * Shows the comments of one post and a dialog for writing a new comment or a reply. onCreate
 * resolves the theme and window styling from the stored session config, then inflates and checks
 * the layout and reads post_id from the intent. It then creates an OnlineDAO whose completion
 * callback enables the write button and calls loadComments. loadComments sends an asynchronous
 * "Comment"/"get" request whose result reaches CommentsLoadCallback through
 * CommentsResponseHandler. showSendCommentDialog builds the dialog, stores fresh captcha numbers
 * on the activity and hands its views to CaptchaSubmitAction. Both static methods read the
 * activity's public fields, so they need onCreate to have filled them, and loadComments also needs
 * the DAO.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.CaptchaViews;
import app.activities.bindings.CommentsViewBindings;
import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.CommentsResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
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

/**
 * Its public fields are shared state for the static helpers below and for the listener objects it
 * creates, each of which receives the activity instance.
 */
public class CommentsActivity extends AppCompatActivity {
    /**
     * Both context and hostActivity are set to this in onCreate, so they are two names for the
     * same object.
     */
    public CommentsActivity context;
    public CommentsActivity hostActivity;
    /**
     * Read from the SessionManager once per onCreate; appConfig and appText below are both taken
     * from it.
     */
    public RootConfig rootConfig;
    /**
     * Set from the post_id extra, or left as the empty string when the extra is absent.
     */
    public String postId;
    public AppText appText;
    public AppConfig appConfig;
    /**
     * Null until the end of onCreate; loadComments dereferences it, so it must not run earlier.
     */
    public OnlineDAO onlineDao;
    public PreferenceManager2 preferences;
    /**
     * Effective theme after the device night-mode check in onCreate; the static helpers pass it to
     * color resolution and dialog theme selection.
     */
    public boolean isDarkTheme;
    /**
     * Assigned only in the DAO completion callback, so it stays null if the DAO reports an error
     * instead.
     */
    public NativeStringParser nativeStringParser;
    public SessionManager sessionManager;
    public FontLoader fontLoader;
    public LayoutInflater layoutInflater;
    /**
     * Holds the checked views of activity_comments; assigned only after every required view lookup
     * has succeeded.
     */
    public CommentsViewBindings bindings;
    /**
     * The two factors of the current captcha question. Each call to showSendCommentDialog
     * overwrites them, so only the newest dialog's numbers are kept.
     */
    public int captchaNumberA, captchaNumberB;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        hostActivity = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        preferences = new PreferenceManager2(hostActivity);
        fontLoader = new FontLoader(hostActivity);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        layoutInflater = context.getLayoutInflater();

        // Initial theme choice, used only while the user has not switched the theme himself
        PreferenceManager2 themePreferences = new PreferenceManager2(context);
        // The flag is read as a string. An empty value (never stored) and "0" both mean the user
        // has not picked a theme, so the config default is written into the preferences again on
        // each start.
        String darkThemeChanged = themePreferences.getString("DarkThemeChangedByUser");
        if (darkThemeChanged.equals("") || darkThemeChanged.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // The two "depend_on_device" modes behave the same on API 29 and above, where they
            // follow the night_mode resource. They differ only below 29, where "but_yes" forces
            // dark and "but_no" forces light.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePreferences.setFollowSystemTheme(true);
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
                if (Build.VERSION.SDK_INT >= 29) {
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
        // Read back after the writes above, so on a first start this reflects the config default
        // and on later starts the stored user choice.
        isDarkTheme = preferences.isDarkTheme();

        // Follow the device night mode when the theme is bound to it
        PreferenceManager2 devicePreferences = new PreferenceManager2(context);
        // Night mode is checked again on every creation. A device switch between light and dark is
        // therefore picked up even when the block above was skipped because the user changed the
        // theme.
        boolean dark = isDarkTheme;
        int sdk = Build.VERSION.SDK_INT;
        // Below API 29 the follow flag is ignored and the stored theme stands unchanged.
        if (sdk >= 29 && devicePreferences.isFollowSystemTheme()) {
            if (context.getResources().getString(R.string.night_mode).equals("night")) {
                devicePreferences.setDarkTheme(true);
                dark = true;
            } else {
                devicePreferences.setDarkTheme(false);
                dark = false;
            }
        }
        isDarkTheme = dark;

        // Bar styling reads the theme from a fresh preferences object, not from the isDarkTheme
        // field, so it uses whatever the steps above stored.
        Window window = context.getWindow();
        PreferenceManager2 windowPreferences = new PreferenceManager2(context);
        int orientationIndex = -1;
        if (windowPreferences.isDarkTheme()) {
            View decorView = window.getDecorView();
            // Clears only the light-status-bar bit, so status icons stay light on a dark bar and
            // the other visibility bits are kept.
            DarkSystemBars.applyStatusBar(decorView,
                    decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // Setting the light-status-bar bit makes status icons draw dark. -1 is the color int
            // 0xFFFFFFFF, which is opaque white.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(-1);
        } else {
            StatusBarColor.apply(appConfig, window);
        }
        // Before API 27 there is no light-navigation-bar flag, so light mode uses a fixed gray bar
        // color instead. The else-if below is always true when reached.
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
                // Same pattern as the status bar: dark navigation icons on an opaque white bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setNavigationBarColor(-1);
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings. It is cleared
        // explicitly otherwise, so the window flag always matches the config on each creation.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPreferences.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The config string is mapped to an index, then the index to an orientation constant.
        // orientationIndex starts at -1, so an unrecognized string also ends at FULL_USER. For
        // example, "portrait" gives 2, skips the 0 and 1 branches, and requests
        // SCREEN_ORIENTATION_PORTRAIT.
        String orientationLimit = appConfig.getOrientationLimit();
        switch (orientationLimit) {
            case "full_user":
                orientationIndex = 0;
                break;
            case "full_sensor":
                orientationIndex = 1;
                break;
            case "portrait":
                orientationIndex = 2;
                break;
            case "landscape":
                orientationIndex = 3;
                break;
            default:
                break;
        }
        if (orientationIndex != 0) {
            if (orientationIndex != 1) {
                if (orientationIndex != 2) {
                    if (orientationIndex != 3) {
                        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    } else {
                        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        } else {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }
        // Any value other than exactly "rtl" gives a left-to-right layout.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            context.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent, because its root becomes the activity content view directly
        // below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_comments, null, false);
        // Each lookup first stores its id in id. If any find returns null, the nested chain exits
        // with id naming that view, and the code after the chain throws with its resource name. On
        // success the method returns early instead.
        int id = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (actionbar != null) {
            id = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (actionbarTitle != null) {
                id = R.id.back_icon;
                IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
                if (backIcon != null) {
                    id = R.id.coor;
                    // The coordinator is only checked for presence; it is not kept in the
                    // bindings.
                    if ((CoordinatorLayout) ViewFinder.findChildViewById(id, rootView) != null) {
                        id = R.id.loading;
                        AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
                        if (loading != null) {
                            id = R.id.nothing_found_icon;
                            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
                            if (nothingFoundIcon != null) {
                                id = R.id.nothing_found_text;
                                TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                if (nothingFoundText != null) {
                                    id = R.id.nothing_found_view;
                                    LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                                    if (nothingFoundView != null) {
                                        id = R.id.recyclerview;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                                        if (recyclerView != null) {
                                            LinearLayout rootLayout = (LinearLayout) rootView;
                                            id = R.id.write_new;
                                            IconicsImageView writeNew = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
                                            if (writeNew != null) {
                                                // The root LinearLayout is passed twice, once as the
                                                // binding root and once as rootLayout.
                                                bindings = new CommentsViewBindings(rootLayout, actionbar, actionbarTitle,
                                                        backIcon, loading, nothingFoundIcon, nothingFoundText,
                                                        nothingFoundView, recyclerView, rootLayout, writeNew);
                                                setContentView(rootLayout);
                                                Intent intent = getIntent();
                                                // postId starts as the empty string and keeps that
                                                // value when the extra is missing. finish() only
                                                // schedules closing, so the setup below still runs
                                                // in that case.
                                                postId = "";
                                                if (intent.hasExtra("post_id")) {
                                                    postId = intent.getStringExtra("post_id");
                                                } else {
                                                    AppUtil.showSnackbar(appConfig, context, bindings.rootLayout, "no post_id defined");
                                                    finish();
                                                }
                                                bindings.actionbarTitle.setText(
                                                    appText.getComments()
                                                );
                                                // Styles the action bar container, title and back
                                                // icon together, using the same theme flag.
                                                AppUtil.styleActionBar(hostActivity, appConfig, fontLoader, isDarkTheme,
                                                        bindings.backIcon, bindings.actionbarTitle, bindings.actionbar);
                                                bindings.backIcon.setOnClickListener(new CommentsBackClickListener(this));

                                                bindings.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, hostActivity, isDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
                                                bindings.loading.setIndicator(appConfig.getLoadingModel());
                                                LoadingIndicatorStyler.apply(appConfig, bindings.loading);
                                                bindings.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
                                                bindings.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(hostActivity, appConfig.getNothingFoundIconColor(), isDarkTheme, 1), PorterDuff.Mode.SRC_IN);
                                                bindings.nothingFoundText.setText(
                                                    appText.getNoDonateHasFound()
                                                );
                                                bindings.nothingFoundText.setTextColor(AppUtil.resolveColor(hostActivity, appConfig.getNothingFoundTextColor(), isDarkTheme, 3));
                                                TypefaceUtil.applyTypeface(appConfig, fontLoader, false, bindings.nothingFoundText);
                                                // The empty-state view starts hidden; nothing in
                                                // this method shows it again.
                                                bindings.nothingFoundView.setVisibility(View.GONE);
                                                GradientDrawable writeNewBackground = new GradientDrawable();
                                                // A 40 dp radius rounds the button ends fully as
                                                // long as neither side exceeds 80 dp.
                                                writeNewBackground.setCornerRadius(AppUtil.dpToPx(40));
                                                writeNewBackground.setColor(AppUtil.resolveBackgroundColor(appConfig, hostActivity, isDarkTheme, appConfig.getMainAppElementsColor(), 1));
                                                bindings.writeNew.setBackground(writeNewBackground);
                                                bindings.writeNew.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                                                bindings.writeNew.setIcon(AppUtil.getIcon(appConfig.getSendNewCommentsIconCode()));
                                                // The spinner is visible from here on; the DAO
                                                // callback below hides it only on success.
                                                bindings.loading.setVisibility(View.VISIBLE);

                                                // The write button gets its click listener only
                                                // inside onComplete. Until the DAO is ready, tapping
                                                // it does nothing, and the dialog never runs against
                                                // a null DAO or parser.
                                                onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionCallback() {
                                                    @Override
                                                    public final void onComplete() {
                                                        CommentsActivity activity = CommentsActivity.this;
                                                        activity.bindings.loading.setVisibility(View.GONE);
                                                        activity.bindings.writeNew.setOnClickListener(new OpenCommentDialogListener(activity));
                                                        activity.nativeStringParser = new NativeStringParser(activity.context, activity.onlineDao);
                                                        // Passes true for watchForChanges; loadComments
                                                        // hands this flag unchanged to CommentsLoadCallback.
                                                        CommentsActivity.loadComments(activity, true);
                                                    }

                                                    @Override
                                                    public final void onError(String message) {
                                                        // Only shows a toast: the spinner stays visible, the
                                                        // write button stays without a listener, and no
                                                        // retry is made here.
                                                        AppUtil.showToast(CommentsActivity.this.hostActivity, "Error: " + message);
                                                    }
                                                });
                                                // Successful setup leaves here, so the throw below
                                                // runs only when some view lookup failed.
                                                return;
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
        // id holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy where onCreate never got as far as creating the session
        // manager.
        if (sessionManager != null) sessionManager.close();
    }

    /**
     * Static, so callbacks and listeners holding the activity can trigger a reload. It shows the
     * spinner and hides the list before sending, and nothing in this method reverses that. It
     * needs bindings and onlineDao to be set.
     */
    public static void loadComments(CommentsActivity activity, boolean watchForChanges) {
        activity.bindings.loading.setVisibility(View.VISIBLE);
        activity.bindings.recyclerView.setVisibility(View.GONE);
        OnlineDAO dao = activity.onlineDao;
        String postId = activity.postId;
        CommentsLoadCallback callback = new CommentsLoadCallback(activity, watchForChanges);
        // The request parameters are a fixed package name, the post id, and the device name and
        // id; the device id is derived from the DAO's context.
        HashMap map = MapUtil.mapOf("packagename", "khvsch.app", "post_id", postId);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(dao.context));
        // Wraps the parameters with the DAO's auth token and the "Comment"/"get" pair that selects
        // the operation.
        MajorRequestJson json = new MajorRequestJson(dao.authToken, "Comment", "get", map);
        // enqueue sends the request asynchronously and returns at once. The handler gets the DAO
        // and the callback, and the callback carries the activity and the watchForChanges flag.
        dao.apiService.sendRequest(json).enqueue(new CommentsResponseHandler(dao, callback));
    }

    /**
     * isReply selects the header text. replyuserName_ is used only when isReply is true, and
     * comment_id is passed to the submit action unchanged. The method either shows a dialog or
     * throws when a layout view is missing.
     */
    public static void showSendCommentDialog(CommentsActivity activity, boolean isReply, String replyuserName_, int comment_id) {
        String dt = activity.appConfig.getDialogType();
        // The dialog theme depends on both the configured dialog type and the current theme flag.
        int theme_res_id = AppUtil.getDialogTheme(dt, activity.isDarkTheme);
        View dialog_obj = activity.layoutInflater.inflate(R.layout.dialog_send_new_comment, null, false);
        // Uses the same lookup chain as onCreate: id tracks the current lookup, so the throw at
        // the end names the first missing dialog view.
        int id = R.id.captcha_et;
        EditText captchaEt = (EditText) ViewFinder.findChildViewById(id, dialog_obj);
        if (captchaEt != null) {
            id = R.id.captcha_tv;
            TextView captchaTv = (TextView) ViewFinder.findChildViewById(id, dialog_obj);
            if (captchaTv != null) {
                id = R.id.close;
                IconicsImageView closeIcon = (IconicsImageView) ViewFinder.findChildViewById(id, dialog_obj);
                if (closeIcon != null) {
                    id = R.id.comment_et;
                    EditText commentEt = (EditText) ViewFinder.findChildViewById(id, dialog_obj);
                    if (commentEt != null) {
                        id = R.id.comment_tv;
                        TextView commentTv = (TextView) ViewFinder.findChildViewById(id, dialog_obj);
                        if (commentTv != null) {
                            id = R.id.header_box;
                            if ((LinearLayout) ViewFinder.findChildViewById(id, dialog_obj) != null) {
                                id = R.id.header_tv;
                                TextView headerTv = (TextView) ViewFinder.findChildViewById(id, dialog_obj);
                                if (headerTv != null) {
                                    id = R.id.loading;
                                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, dialog_obj);
                                    if (loading != null) {
                                        id = R.id.name_et;
                                        EditText nameEt = (EditText) ViewFinder.findChildViewById(id, dialog_obj);
                                        if (nameEt != null) {
                                            id = R.id.name_tv;
                                            TextView nameTv = (TextView) ViewFinder.findChildViewById(id, dialog_obj);
                                            if (nameTv != null) {
                                                id = R.id.rootdialog;
                                                LinearLayout rootDialog = (LinearLayout) ViewFinder.findChildViewById(id, dialog_obj);
                                                if (rootDialog != null) {
                                                    id = R.id.submit_card;
                                                    CardView submitCard = (CardView) ViewFinder.findChildViewById(id, dialog_obj);
                                                    if (submitCard != null) {
                                                        id = R.id.submit_text;
                                                        TextView submitText = (TextView) ViewFinder.findChildViewById(id, dialog_obj);
                                                        if (submitText != null) {
                                                            LinearLayout dialogRoot = (LinearLayout) dialog_obj;
                                                            CaptchaViews captchaViews = new CaptchaViews(
                                                                dialogRoot,
                                                                captchaEt,
                                                                captchaTv,
                                                                closeIcon,
                                                                commentEt,
                                                                commentTv,
                                                                headerTv,
                                                                loading,
                                                                nameEt,
                                                                nameTv,
                                                                rootDialog,
                                                                submitCard,
                                                                submitText
                                                            );
                                                            AppConfig appConfig = activity.appConfig;
                                                            AppText appText = activity.appText;
                                                            FontLoader fontLoader = activity.fontLoader;
                                                            // Only the exact type "bottom" gives a bottom sheet;
                                                            // every other value gives a plain Dialog.
                                                            final Dialog dialog;
                                                            if (dt.equals("bottom")) {
                                                                dialog = new BottomSheetDialog(activity.context, theme_res_id);
                                                            } else {
                                                                dialog = new Dialog(activity.context, theme_res_id);
                                                            }
                                                            dialog.setContentView(dialogRoot);
                                                            dialog.setCancelable(true);
                                                            // Keeps the keyboard hidden when the dialog appears,
                                                            // until the user focuses a field.
                                                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                                            if (!dt.equals("bottom")) {
                                                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full
                                                                // width, with height fitted to the content. This is
                                                                // skipped for the bottom sheet.
                                                                dialog.getWindow().setLayout(-1, -2);
                                                            }
                                                            // A blank icon code hides the close icon, but the
                                                            // icon is still given an image, color and click
                                                            // listener below.
                                                            if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                                                                closeIcon.setVisibility(View.GONE);
                                                            }
                                                            closeIcon.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
                                                            closeIcon.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                            closeIcon.setOnClickListener(new DialogDismissAction(dialog));
                                                            GradientDrawable gradientDrawable = new GradientDrawable();
                                                            if (dt.equals("bottom")) {
                                                                // For the bottom sheet only the top corners are
                                                                // rounded. setCornerRadii takes x,y pairs for
                                                                // top-left, top-right, bottom-right and bottom-left,
                                                                // so the four r values cover the two top corners.
                                                                // For example, a configured 12 dp gives dpToPx(12)
                                                                // on both top corners and 0 on the bottom ones.
                                                                float r = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius()));
                                                                gradientDrawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                                                            } else {
                                                                // Centered dialogs round all four corners by the
                                                                // same configured radius.
                                                                gradientDrawable.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
                                                            }
                                                            gradientDrawable.setColor(AppUtil.resolveBackgroundColor(appConfig, activity.context, activity.isDarkTheme, appConfig.getAccountBackgroundColor(), 4));
                                                            rootDialog.setBackground(gradientDrawable);
                                                            loading.setIndicator(appConfig.getLoadingModel());
                                                            loading.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));
                                                            // The dialog spinner starts hidden;
                                                            // CaptchaSubmitAction receives it through
                                                            // captchaViews.
                                                            loading.setVisibility(View.GONE);

                                                            if (isReply) {
                                                                headerTv.setText(appText.getSendNewCommentInReply() + " " + replyuserName_);
                                                            } else {
                                                                headerTv.setText(appText.getSendNewComment());
                                                            }
                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, true, headerTv);
                                                            headerTv.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), activity.isDarkTheme, 5));

                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, nameTv);
                                                            nameTv.setText(
                                                                appText.getShowName()
                                                            );
                                                            nameTv.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));

                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, commentTv);
                                                            commentTv.setText(
                                                                appText.getYourCommentText()
                                                            );
                                                            commentTv.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));

                                                            // The factors are stored on the activity, not
                                                            // locally, so CaptchaSubmitAction, which is given
                                                            // the activity, can read them back. For example, A=3
                                                            // and B=4 fill the template's two format arguments
                                                            // in that order, and localizeDigits then converts
                                                            // the formatted text. The template must consume two
                                                            // integers, or String.format can throw.
                                                            activity.captchaNumberA = AppUtil.randomInt(2, 5);
                                                            activity.captchaNumberB = AppUtil.randomInt(1, 7);
                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, captchaTv);
                                                            captchaTv.setText(
                                                                AppUtil.localizeDigits(appConfig, String.format(
                                                                    appText.getMultiplyXInXIs(),
                                                                    Integer.valueOf(activity.captchaNumberA),
                                                                    Integer.valueOf(activity.captchaNumberB)
                                                                ))
                                                            );
                                                            captchaTv.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));

                                                            // One drawable is set as the background of both
                                                            // nameEt and captchaEt, so the two fields share a
                                                            // single instance and its state. commentEt gets its
                                                            // own drawable, built the same way below.
                                                            GradientDrawable gradientDrawableSec = new GradientDrawable();
                                                            gradientDrawableSec.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                                                            gradientDrawableSec.setColor(AppUtil.resolveBackgroundColor(appConfig, activity.hostActivity, activity.isDarkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                            gradientDrawableSec.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(appConfig, activity.context, activity.isDarkTheme, "#81818133", 1));
                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, nameEt);
                                                            nameEt.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));
                                                            nameEt.setBackground(gradientDrawableSec);
                                                            // A logged-in user with a non-blank name gets it
                                                            // filled in trimmed and the field disabled;
                                                            // otherwise the field stays editable and empty.
                                                            if (activity.sessionManager.isLoggedIn()) {
                                                                if (!activity.sessionManager.getUserName().trim().equals("")) {
                                                                    nameEt.setText(activity.sessionManager.getUserName().trim());
                                                                    nameEt.setEnabled(false);
                                                                }
                                                            }

                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, captchaEt);
                                                            captchaEt.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));
                                                            captchaEt.setBackground(gradientDrawableSec);

                                                            GradientDrawable gradientDrawableSec2 = new GradientDrawable();
                                                            gradientDrawableSec2.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                                                            gradientDrawableSec2.setColor(AppUtil.resolveBackgroundColor(appConfig, activity.hostActivity, activity.isDarkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                            gradientDrawableSec2.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(appConfig, activity.context, activity.isDarkTheme, "#81818133", 1));
                                                            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, commentEt);
                                                            commentEt.setTextColor(AppUtil.resolveColor(activity.hostActivity, appConfig.getAppEnvironmentTextColor(), activity.isDarkTheme, 4));
                                                            commentEt.setBackground(gradientDrawableSec2);

                                                            CardStyler.apply(appConfig, submitCard);
                                                            // The radius is set after CardStyler.apply, so it
                                                            // takes effect over any radius set there.
                                                            submitCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                                                            submitText.setText(
                                                                appText.getSendComment()
                                                            );
                                                            ButtonStyler.apply(appConfig, submitText);
                                                            submitText.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                                                            // The submit action receives the activity (for the
                                                            // captcha numbers), the dialog views, the comment id
                                                            // and the dialog.
                                                            submitCard.setOnClickListener(new CaptchaSubmitAction(activity, captchaViews, comment_id, dialog));
                                                            // Direction is applied only when the window exists;
                                                            // any value other than "rtl" gives left-to-right.
                                                            if (dialog.getWindow() != null) {
                                                                if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                                                                    DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_RTL);
                                                                } else {
                                                                    DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_LTR);
                                                                }
                                                            }
                                                            // The dialog is shown only after all styling is
                                                            // done, and the method then returns, so the throw
                                                            // below is reached only when a view is missing.
                                                            dialog.show();
                                                            return;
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
        }
        // Reports the resource name of the first dialog view the lookup chain did not find.
        String missingId = dialog_obj.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
