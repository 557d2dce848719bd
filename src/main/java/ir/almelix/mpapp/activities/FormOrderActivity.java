/*
 * Shows one form order fetched from the server and lets the user act on it. onCreate resolves the
 * dark theme from stored and configured settings, styles the window, binds the required views
 * (throwing if one is missing) and creates an OnlineDAO whose completion callback either calls
 * loadOrder or asks the user to log in. loadOrder sends a get_form_order request. Its listener
 * fills in the status, date and amount, merges order logs and form responses into sorted cards
 * (renderResponseTable turns response JSON into table rows), and picks a bottom action from the
 * status. onActivityResult size-checks and uploads a picked attachment. The methods share
 * appConfig, appText, darkTheme, formOrderId and the bound views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.AttachmentViews;
import app.activities.bindings.FormOrderViews;
import currency.CurrencySymbolHelper;
import helpers.CornerRadiusHelper;
import storage.PreferenceManager2;
import session.SessionManager;
import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;
import views.ViewFinder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.FormOrderCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.FormOrderLogsItem;
import ir.almelix.mpapp.models.FormOrderMergedLogsItem;
import ir.almelix.mpapp.models.FormOrderResponsesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormOrderActivity extends AppCompatActivity {

    public static final int initialValue;

    static {
        initialValue = 0;
    }

    /**
     * Taken from the activity in onCreate and reused by loadOrder's success listener to inflate
     * one log card per merged entry.
     */
    public LayoutInflater inflater;
    /**
     * Created in onCreate, where its completion callback starts loadOrder. loadOrder then reads
     * its context, auth token and API service to build and send the request.
     */
    public OnlineDAO onlineDao;
    /**
     * baseActivity and activityRef both hold this instance after onCreate, and the code passes
     * either one wherever a context or activity is needed.
     */
    public FormOrderActivity baseActivity;
    public FormOrderActivity activityRef;
    /**
     * Supplies the root config, user id, user name and login state; created in onCreate and closed
     * in onDestroy.
     */
    public SessionManager session;
    /**
     * Preference store read for the stored dark-theme flag and passed to
     * AppUtil.handleActivityResult for every activity result.
     */
    public PreferenceManager2 settingsStore;
    public FontLoader typefaceProvider;
    public AppText appText;
    public RootConfig rootConfig;
    public AppConfig appConfig;

    /**
     * True only when the intent's auto_redirect extra equals "1". onCreate then shows a notice,
     * and a waiting order opens the payment screen right after it loads.
     */
    public boolean autoRedirect = false;

    /**
     * onActivityResult null-checks this before showing upload progress, so a picked file is still
     * uploaded when it is null.
     */
    public AttachmentViews attachmentViews;
    /**
     * Bound in onCreate from activity_form_order. Both the DAO callback and the order listener
     * read these views, so they depend on binding having finished.
     */
    public FormOrderViews views;

    /**
     * Order id parsed from the form_order_id extra and sent as the request's id. It stays 0 when
     * the extra is missing or not numeric.
     */
    public int formOrderId;

    /**
     * Final theme decision from onCreate, taken after the follow-system override. It is passed to
     * each color resolution so colors match the chosen theme.
     */
    public boolean darkTheme;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a file picked under request code 10103. An oversize file gets a toast; otherwise
        // the attachment row is marked busy and an upload starts. Every result then goes on to
        // AppUtil.handleActivityResult.
        if (requestCode == 10103 && resultCode == RESULT_OK && data != null) {
            Uri pickedFile = data.getData();
            // The limit is configured in megabytes, with 50 passed as the fallback, and 1048576
            // bytes make one megabyte. A limit of 20 gives 20 × 1048576 = 20971520 bytes. The int
            // product stays in range for limits up to 2047.
            int maxSizeBytes = AppUtil.parseIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize()) * 1048576;

            try {
                // Checked before any view changes. The early return also skips
                // handleActivityResult below, so an oversize pick ends the method here.
                if (AppUtil.getFileSize(baseActivity, pickedFile) > maxSizeBytes) {
                    AppUtil.showToast(activityRef, appText.getTheUploadedFileSizeIsMoreThanLimit());
                    return;
                }

                if (attachmentViews != null) {
                    // Replaces the icon with the file size and a loading indicator, and disables
                    // the row while the upload runs.
                    attachmentViews.fileTextWrapper.setGravity(Gravity.END);
                    String fileSize = AppUtil.formatFileSize(AppUtil.getFileSize(baseActivity, pickedFile));
                    attachmentViews.fileText.setText(fileSize);
                    attachmentViews.fileIc.setVisibility(View.GONE);
                    attachmentViews.fileLoading.setVisibility(View.VISIBLE);
                    attachmentViews.fileWrapper.setEnabled(false);
                }
                // The Uri is turned into a File for the upload, and the listener is given this
                // activity.
                File file = AppUtil.getFileFromUri(baseActivity, pickedFile);
                onlineDao.uploadFile(session.getUserId(), file, new FormOrderFileListener(FormOrderActivity.this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs for every request code and result, including the 2611 payment request started in
        // loadOrder, unless the size check returned early.
        AppUtil.handleActivityResult(requestCode, resultCode, settingsStore, baseActivity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets up config and theme, styles the window, binds the layout, creates OnlineDAO, reads
        // the intent extras and leaves the screen in its loading state. The order itself loads
        // later, from the DAO callback.
        super.onCreate(savedInstanceState);
        // Both references are set first because every later helper call in this method takes one
        // of them.
        baseActivity = this;
        activityRef = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        settingsStore = new PreferenceManager2(activityRef);
        typefaceProvider = new FontLoader(activityRef);
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        inflater = baseActivity.getLayoutInflater();

        // initial dark theme from the config, as long as the user has not changed it
        baseActivity.getWindow();
        // The initial theme is written only while DarkThemeChangedByUser is empty or "0", so a
        // value set any other way is left alone.
        PreferenceManager2 themePrefs = new PreferenceManager2(baseActivity);
        String themeChangedByUser = themePrefs.getString("DarkThemeChangedByUser");
        if (themeChangedByUser.equals("") || themeChangedByUser.equals("0")) {
            String startWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // Both depend_on_device values follow the system on API 29 and above, taking dark from
            // whether the night_mode resource reads "night". Below 29 they fall back to a fixed
            // dark or light setting, which is the only place the two differ.
            if (startWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setFollowSystemTheme(true);
                    themePrefs.setDarkTheme(baseActivity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(true);
                }
            } else if (startWithDarkTheme.equals("depend_on_device_but_no")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setFollowSystemTheme(true);
                    themePrefs.setDarkTheme(baseActivity.getResources().getString(R.string.night_mode).equals("night"));
                } else {
                    themePrefs.setFollowSystemTheme(false);
                    themePrefs.setDarkTheme(false);
                }
            } else if (startWithDarkTheme.equals("yes")) {
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(true);
            } else {
                // Any value other than the three handled ones, including an empty one, starts
                // light without following the system.
                themePrefs.setFollowSystemTheme(false);
                themePrefs.setDarkTheme(false);
            }
        }

        // Read after the block above so a freshly written initial theme is picked up.
        darkTheme = settingsStore.isDarkTheme();

        // follow the system night mode when asked to
        PreferenceManager2 systemThemePrefs = new PreferenceManager2(baseActivity);
        boolean dark = darkTheme;
        int sdk = Build.VERSION.SDK_INT;
        // On API 29+ with follow-system on, the current night_mode resource overrides the stored
        // flag each time the screen opens. The store is updated to match, so windowPrefs below
        // reads the same value.
        if (sdk >= 29 && systemThemePrefs.isFollowSystemTheme()) {
            if (baseActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                dark = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                dark = false;
            }
        }
        darkTheme = dark;

        // status bar and navigation bar
        Window window = baseActivity.getWindow();
        PreferenceManager2 windowPrefs = new PreferenceManager2(baseActivity);
        // Dark theme clears the light-status-bar bit so status icons are drawn light, then hands
        // styling to DarkSystemBars. The light-mode config instead sets the bit and paints the bar
        // white.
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
        // Below API 27 only the navigation bar color changes, and the light-mode case uses a fixed
        // grey parsed from a literal. API 27 and above instead set white plus the
        // light-navigation-bar bit.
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings. It is cleared
        // explicitly otherwise, as is keep-screen-on below, so each flag always matches the
        // current settings.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // orientation limit
        String orientationLimit = appConfig.getOrientationLimit();
        // Unknown or empty values fall to the default, which behaves the same as full_user.
        switch (orientationLimit) {
            case "full_user":
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
            case "full_sensor":
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        // layout direction
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            baseActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            baseActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // Inflated without a parent so the root itself can be checked and then set as the content
        // view.
        View root = getLayoutInflater().inflate(R.layout.activity_form_order, null, false);
        // i always holds the id being looked up, so after a break it names the missing view for
        // the exception message.
        int i = R.id.actionbar;
        // a missing view leaves this block and ends in the exception below
        bind:
        {
            // Each required view is looked up in order, and a null result breaks out at once, so
            // the first missing id is the one reported.
            LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(i, root);
            if (actionbar == null) break bind;
            i = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(i, root);
            if (actionbarTitle == null) break bind;
            i = R.id.back_icon;
            IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(i, root);
            if (backIcon == null) break bind;
            i = R.id.bottom_layout_background;
            LinearLayout bottomLayoutBackground = (LinearLayout) ViewFinder.findChildViewById(i, root);
            if (bottomLayoutBackground == null) break bind;
            i = R.id.date_data;
            TextView dateData = (TextView) ViewFinder.findChildViewById(i, root);
            if (dateData == null) break bind;
            i = R.id.final_amount_currency_symbol;
            ImageView finalAmountCurrencySymbol = (ImageView) ViewFinder.findChildViewById(i, root);
            if (finalAmountCurrencySymbol == null) break bind;
            i = R.id.final_amount_data;
            TextView finalAmountData = (TextView) ViewFinder.findChildViewById(i, root);
            if (finalAmountData == null) break bind;
            i = R.id.final_amount_title;
            TextView finalAmountTitle = (TextView) ViewFinder.findChildViewById(i, root);
            if (finalAmountTitle == null) break bind;
            i = R.id.form_order_real_title;
            TextView formOrderRealTitle = (TextView) ViewFinder.findChildViewById(i, root);
            if (formOrderRealTitle == null) break bind;
            i = R.id.goto_next_card;
            CardView gotoNextCard = (CardView) ViewFinder.findChildViewById(i, root);
            if (gotoNextCard == null) break bind;
            i = R.id.goto_next_icon;
            IconicsImageView gotoNextIcon = (IconicsImageView) ViewFinder.findChildViewById(i, root);
            if (gotoNextIcon == null) break bind;
            i = R.id.goto_next_loading;
            AVLoadingIndicatorView gotoNextLoading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(i, root);
            if (gotoNextLoading == null) break bind;
            i = R.id.goto_next_text;
            TextView gotoNextText = (TextView) ViewFinder.findChildViewById(i, root);
            if (gotoNextText == null) break bind;
            i = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(i, root);
            if (loading == null) break bind;
            i = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(i, root);
            if (nothingFoundIcon == null) break bind;
            i = R.id.nothing_found_text;
            TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(i, root);
            if (nothingFoundText == null) break bind;
            i = R.id.nothing_found_view;
            LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(i, root);
            if (nothingFoundView == null) break bind;
            i = R.id.order_notes_root;
            LinearLayout orderNotesRoot = (LinearLayout) ViewFinder.findChildViewById(i, root);
            if (orderNotesRoot == null) break bind;
            i = R.id.order_notes_title;
            TextView orderNotesTitle = (TextView) ViewFinder.findChildViewById(i, root);
            if (orderNotesTitle == null) break bind;
            i = R.id.order_notes_title_desc;
            TextView orderNotesTitleDesc = (TextView) ViewFinder.findChildViewById(i, root);
            if (orderNotesTitleDesc == null) break bind;
            i = R.id.order_root;
            LinearLayout orderRoot = (LinearLayout) ViewFinder.findChildViewById(i, root);
            if (orderRoot == null) break bind;
            // root itself is the LinearLayout
            LinearLayout root2 = (LinearLayout) root;
            i = R.id.status_data;
            TextView statusData = (TextView) ViewFinder.findChildViewById(i, root);
            if (statusData == null) break bind;
            i = R.id.status_desc_row;
            // These two rows are only checked for presence and are not kept in the bindings.
            if ((LinearLayout) ViewFinder.findChildViewById(i, root) == null) break bind;
            i = R.id.status_row;
            if ((LinearLayout) ViewFinder.findChildViewById(i, root) == null) break bind;
            i = R.id.status_title;
            TextView statusTitle = (TextView) ViewFinder.findChildViewById(i, root);
            if (statusTitle == null) break bind;
            this.views = new FormOrderViews(root2, actionbar, actionbarTitle, backIcon, bottomLayoutBackground, dateData, finalAmountCurrencySymbol, finalAmountData, finalAmountTitle, formOrderRealTitle, gotoNextCard, gotoNextIcon, gotoNextLoading, gotoNextText, loading, nothingFoundIcon, nothingFoundText, nothingFoundView, orderNotesRoot, orderNotesTitle, orderNotesTitleDesc, orderRoot, root2, statusData, statusTitle);
            // The content view is set only after every lookup has succeeded.
            setContentView(root2);

            // On DAO completion, logged-in users get loadOrder and others get a login dialog whose
            // buttons go to FormOrderDialogListener. On error only a toast is shown, and the
            // loading indicator stays visible.
            onlineDao = new OnlineDAO(appText, appConfig, activityRef, new OnlineDAO.CompletionCallback() {
                @Override
                public void onComplete() {
                    // The instance is created with the activity and DAO and is not kept in a
                    // field.
                    new NativeStringParser(baseActivity, onlineDao);
                    if (session.isLoggedIn()) {
                        // loadOrder reads formOrderId, which is assigned below this constructor
                        // call. The intent's id is therefore used only when this callback runs
                        // after those assignments.
                        loadOrder();
                    } else {
                        new DialogHelper(
                                views.root, baseActivity, session, rootConfig)
                                .show(false,
                                        appText.getError(), appText.getYouNeedLoginToAccessThis(),
                                        appText.getLogin(), appText.getCancel(), "",
                                        new FormOrderDialogListener(FormOrderActivity.this));
                    }
                }

                @Override
                public void onError(String errMessage) {
                    AppUtil.showToast(activityRef, errMessage);
                }
            });

            Intent intentInUse = getIntent();
            // Reset before parsing so a missing or non-numeric extra leaves 0. For example "125"
            // gives 125, while "12a" stays 0.
            formOrderId = 0;
            autoRedirect = false;
            if (intentInUse.hasExtra("form_order_id")) {
                String fid = intentInUse.getStringExtra("form_order_id");
                if (AppUtil.isNumeric(fid)) {
                    formOrderId = AppUtil.toInt(fid);
                }
            }
            // Only the exact string "1" enables the redirect.
            if (intentInUse.hasExtra("auto_redirect") && intentInUse.getStringExtra("auto_redirect").equals("1")) {
                autoRedirect = true;
            }
            if (autoRedirect) {
                AppUtil.showSnackbar(1, appConfig, baseActivity, views.root,
                        appText.getOrderHasSubmitted() + "\n" +
                                appText.getCreatingPaymentBill());
            }

            // ست کردن اکشن بار
            views.actionbarTitle.setText(appText.getOrder() + " " + formOrderId);
            // The title is set just above as the localized order word, a space and the id, so an
            // id of 125 ends it with " 125".
            AppUtil.styleActionBar(activityRef, appConfig, typefaceProvider, darkTheme, views.backIcon, views.actionbarTitle, views.actionbar);
            views.backIcon.setOnClickListener(new CloseFormOrderAction(FormOrderActivity.this));

            // set backgrounds
            views.root.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
            views.bottomLayoutBackground.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityRef, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 4));
            // The bottom bar stays hidden until loadOrder picks an action for the order's status.
            views.bottomLayoutBackground.setVisibility(View.GONE);

            // set loading thing color
            views.loading.setIndicator(appConfig.getLoadingModel());
            LoadingIndicatorStyler.apply(appConfig, views.loading);

            // set nothing found things
            views.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
            views.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(activityRef, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
            views.nothingFoundText.setText(appText.getGalleryIsEmpty());
            views.nothingFoundText.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getNothingFoundTextColor(), darkTheme, 3));
            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, views.nothingFoundText);
            views.nothingFoundView.setVisibility(View.GONE);
            views.nothingFoundIcon.setVisibility(View.GONE);
            views.nothingFoundText.setVisibility(View.GONE);
            // The screen starts with only the loading indicator showing. loadOrder's listener
            // swaps it for the order content, or hides both on error.
            views.loading.setVisibility(View.VISIBLE);
            views.orderRoot.setVisibility(View.GONE);
            // This return keeps the success path from reaching the exception after the block.
            return;
        }
        // Reached only through a break, with i still holding the id of the missing view.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the session created in onCreate; the null check covers a destroy before session
        // was assigned.
        if (session != null) {
            session.close();
        }
    }

    /**
     * Builds a get_form_order request for formOrderId and the current user and queues it through
     * the DAO's API service. The listener below fills the screen on success or hides the content
     * on error.
     */
    public final void loadOrder() {
        // User and order id are read now, so a later change to formOrderId does not affect this
        // request.
        String userId = session.getUserId();
        int orderId = formOrderId;
        OnlineDAO.FormOrderResultListener callback = new OnlineDAO.FormOrderResultListener() {
            @Override
            public void onSuccess(FormOrder formOrder) {
                // The response can arrive after the activity is gone; returning here keeps the
                // listener away from a destroyed screen.
                if (baseActivity.isDestroyed()) return;
                views.loading.setVisibility(View.GONE);
                views.orderRoot.setVisibility(View.VISIBLE);
                views.statusTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 4));
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.statusTitle);
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.statusData);
                views.statusData.setTextColor(Color.WHITE);
                views.formOrderRealTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 3));
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, views.formOrderRealTitle);
                views.formOrderRealTitle.setText(formOrder.getTitle());
                // set status
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                // Ten known statuses each map to a fixed color and a localized label. Any other
                // status, such as return_req_byuser, gets the configured unpaid color and shows
                // the raw status text.
                if (formOrder.getStatus().equals("working")) {
                    gd.setColor(AppUtil.parseColor("#833BFA"));
                    views.statusData.setText(appText.getFormOrderWorking());
                } else if (formOrder.getStatus().equals("finished")) {
                    gd.setColor(AppUtil.parseColor("#0CAF23"));
                    views.statusData.setText(appText.getFormOrderFinished());
                } else if (formOrder.getStatus().equals("waiting")) {
                    gd.setColor(AppUtil.parseColor("#D8841A"));
                    views.statusData.setText(appText.getFormOrderWaiting());
                } else if (formOrder.getStatus().equals("refunded")) {
                    gd.setColor(AppUtil.parseColor("#E02F89"));
                    views.statusData.setText(appText.getFormOrderRefunded());
                } else if (formOrder.getStatus().equals("checking")) {
                    gd.setColor(AppUtil.parseColor("#6BA91C"));
                    views.statusData.setText(appText.getFormOrderChecking());
                } else if (formOrder.getStatus().equals("canceled")) {
                    gd.setColor(AppUtil.parseColor("#1CA599"));
                    views.statusData.setText(appText.getFormOrderCanceled());
                } else if (formOrder.getStatus().equals("submitted")) {
                    gd.setColor(AppUtil.parseColor("#c33737"));
                    views.statusData.setText(appText.getFormOrderSubmitted());
                } else if (formOrder.getStatus().equals("need_changes")) {
                    gd.setColor(AppUtil.parseColor("#EAA213"));
                    views.statusData.setText(appText.getFormOrderNeedChanges());
                } else if (formOrder.getStatus().equals("receiving")) {
                    gd.setColor(AppUtil.parseColor("#06927d"));
                    views.statusData.setText(appText.getFormOrderReceiving());
                } else if (formOrder.getStatus().equals("need_resubmit")) {
                    gd.setColor(AppUtil.parseColor("#f48700"));
                    views.statusData.setText(appText.getFormOrderNeedResubmit());
                } else {
                    gd.setColor(AppUtil.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
                    views.statusData.setText(formOrder.getStatus());
                }
                views.statusData.setBackground(gd);
                views.statusTitle.setText(appText.getOrderStatus());
                views.dateData.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 4));
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, views.dateData);
                views.dateData.setText(AppUtil.formatDate(appConfig, formOrder.getDate()));
                views.finalAmountTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, views.finalAmountTitle);
                views.finalAmountData.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getPriceTextColor(), darkTheme, 5));
                views.finalAmountData.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                // Only the exact value "paid" switches the title to the paid wording with a colon
                // appended.
                if (formOrder.getPaymentStatus().equals("paid")) {
                    views.finalAmountTitle.setText(appText.getPaid() + ":");
                } else {
                    views.finalAmountTitle.setText(appText.getFinalPaymentAmount());
                }
                // An empty amount hides the title, value and symbol. A numeric amount is formatted
                // as a price; any other text is shown as is, with the currency symbol hidden.
                if (formOrder.getFinalAmount().equals("")
                ) {
                    views.finalAmountTitle.setVisibility(View.GONE);
                    views.finalAmountData.setVisibility(View.GONE);
                    views.finalAmountCurrencySymbol.setVisibility(View.GONE);
                } else if (AppUtil.isNumeric(formOrder.getFinalAmount())) {
                    views.finalAmountData.setText(AppUtil.formatPrice(appConfig, formOrder.getFinalAmount()));
                } else {
                    views.finalAmountData.setText(formOrder.getFinalAmount());
                    views.finalAmountCurrencySymbol.setVisibility(View.GONE);
                }
                // Runs for every amount case after the visibility choice above, then tints the
                // symbol with the price color.
                CurrencySymbolHelper.apply(appConfig, views.finalAmountCurrencySymbol);
                views.finalAmountCurrencySymbol.setColorFilter(AppUtil.resolveColor(activityRef, appConfig.getPriceTextColor(), darkTheme, 5), PorterDuff.Mode.SRC_IN);
                views.orderNotesTitle.setText(appText.getFormOrderLogs());
                views.orderNotesTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.orderNotesTitle);
                views.orderNotesTitleDesc.setText("(" + appText.getNewerOnTop() + ")");
                views.orderNotesTitleDesc.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme, 2));
                views.orderNotesTitleDesc.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                List<FormOrderLogsItem> formOrderLogs = formOrder.getFormOrderLogs();
                List<FormOrderResponsesItem> formOrderResponses = formOrder.getFormOrderResponses();
                // The notes section is hidden when neither list has an entry, whether null or
                // empty. For example, a null log list with an empty response list passes the first
                // test and is hidden by the second.
                if (formOrderLogs == null && formOrderResponses == null) {
                    views.orderNotesTitle.setVisibility(View.GONE);
                    views.orderNotesTitleDesc.setVisibility(View.GONE);
                    views.orderNotesRoot.setVisibility(View.GONE);
                } else if (
                        (formOrderLogs == null || formOrderLogs.size() == 0) && (formOrderResponses == null || formOrderResponses.size() == 0)
                ) {
                    views.orderNotesTitle.setVisibility(View.GONE);
                    views.orderNotesTitleDesc.setVisibility(View.GONE);
                    views.orderNotesRoot.setVisibility(View.GONE);
                } else {
                    // Both lists are wrapped in one type, tagged "order_log" or "response" with
                    // their date, so a single sort can interleave them.
                    List<FormOrderMergedLogsItem> mergedLogs = new ArrayList<>();
                    // Logs may be null when only responses exist.
                    if (formOrderLogs != null)
                    for (FormOrderLogsItem log : formOrderLogs) {
                        mergedLogs.add(new FormOrderMergedLogsItem("order_log", log.getDate(), log));
                    }
                    if (formOrderResponses != null) {
                        for (FormOrderResponsesItem resp : formOrderResponses) {
                            mergedLogs.add(new FormOrderMergedLogsItem("response", resp.getDate(), resp));
                        }
                    }
                    // LogDateComparator decides the display order of the merged entries.
                    Collections.sort(mergedLogs, new LogDateComparator());
                    views.orderNotesRoot.setVisibility(View.VISIBLE);
                    // Earlier cards are cleared so the section holds only this response's entries.
                    views.orderNotesRoot.removeAllViews();
                    for (int i = 0; i < mergedLogs.size(); i++) {
                        FormOrderMergedLogsItem log = mergedLogs.get(i);
                        // One card layout is inflated per merged entry, and i2 tracks the lookup
                        // just as i does in onCreate.
                        View root = inflater.inflate(R.layout.item_form_order_log, null, false);
                        int i2 = R.id.card_root;
                        // a missing view leaves this block and ends in the exception below
                        bindItem:
                        {
                            LinearLayout cardRoot = (LinearLayout) ViewFinder.findChildViewById(i2, root);
                            if (cardRoot == null) break bindItem;
                            i2 = R.id.date;
                            TextView date = (TextView) ViewFinder.findChildViewById(i2, root);
                            if (date == null) break bindItem;
                            i2 = R.id.image_file_preview;
                            ImageView imageFilePreview = (ImageView) ViewFinder.findChildViewById(i2, root);
                            if (imageFilePreview == null) break bindItem;
                            i2 = R.id.log_btn;
                            TextView logBtn = (TextView) ViewFinder.findChildViewById(i2, root);
                            if (logBtn == null) break bindItem;
                            i2 = R.id.log_text;
                            TextView logText = (TextView) ViewFinder.findChildViewById(i2, root);
                            if (logText == null) break bindItem;
                            i2 = R.id.log_title;
                            TextView logTitle = (TextView) ViewFinder.findChildViewById(i2, root);
                            if (logTitle == null) break bindItem;
                            i2 = R.id.response_container;
                            TableLayout responseContainer = (TableLayout) ViewFinder.findChildViewById(i2, root);
                            if (responseContainer == null) break bindItem;
                            // root itself is the LinearLayout
                            LinearLayout itemRoot = (LinearLayout) root;

                            View rootView8 = itemRoot;
                            String role;
                            GradientDrawable gd2 = new GradientDrawable();
                            // Each card gets its own drawable, so the color set for one role does
                            // not carry over to other cards.
                            gd2.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, logTitle);
                            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, date);
                            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, logText);
                            logTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 4));
                            date.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme, 2));
                            logText.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 4));
                            date.setText(AppUtil.formatDate(appConfig, log.getDate()));

                            // The type tag set during merging decides which accessor is valid:
                            // getFormOrderLog for order_log, getFormOrderResponse for response.
                            if (log.type.equals("order_log")) {
                                FormOrderLogsItem order = log.getFormOrderLog();
                                responseContainer.setVisibility(View.GONE);
                                // Admin and system cards are padded 30dp on the left and user
                                // cards 30dp on the right, setting the two sides apart. role holds
                                // a fixed label per role, with the session user name appended for
                                // users.
                                if (order.getRoleLabel().equals("admin")) {
                                    role = "ادمین";
                                    gd2.setColor(ContextCompat.getColor(activityRef, R.color.form_box_admin));
                                    gd2.setStroke(AppUtil.dpToPx(1), ContextCompat.getColor(activityRef, R.color.form_box_stroke));
                                    rootView8.setPadding(AppUtil.dpToPx(30), 0, 0, 0);
                                } else if (order.getRoleLabel().equals("system")) {
                                    role = "سیستم";
                                    gd2.setColor(ContextCompat.getColor(activityRef, R.color.form_box_system));
                                    gd2.setStroke(AppUtil.dpToPx(1), ContextCompat.getColor(activityRef, R.color.form_box_stroke));
                                    rootView8.setPadding(AppUtil.dpToPx(30), 0, 0, 0);
                                } else {
                                    role = "کاربر " + session.getUserName();
                                    gd2.setColor(ContextCompat.getColor(activityRef, R.color.form_box_user));
                                    gd2.setStroke(AppUtil.dpToPx(1), ContextCompat.getColor(activityRef, R.color.form_box_stroke));
                                    rootView8.setPadding(0, 0, AppUtil.dpToPx(30), 0);
                                }
                                logTitle.setText(role);
                                logText.setText(order.getResponseText());
                                // The button-text check and the file check run in that order. When
                                // an entry has both, the download text and listener from the
                                // second block replace those set by the first.
                                if (!order.getResponseBtnText().equals("")) {
                                    logBtn.setVisibility(View.VISIBLE);
                                    TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, logBtn);
                                    logBtn.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme, 5));
                                    logBtn.setText(order.getResponseBtnText());
                                    logBtn.setOnClickListener(new FormOrderLogsAction(FormOrderActivity.this, order));
                                }
                                if (!order.getResponseFile().equals("")) {
                                    logBtn.setVisibility(View.VISIBLE);
                                    TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, logBtn);
                                    logBtn.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme, 5));
                                    logBtn.setText(appText.getAttachmentDownload());
                                    logBtn.setOnClickListener(new FormOrderResponseFileAction(FormOrderActivity.this, order));
                                    // The preview shows only for names ending exactly in .jpg or
                                    // .png; endsWith is case-sensitive, so .JPG gets no preview.
                                    if (order.getResponseFile().endsWith(".jpg") || order.getResponseFile().endsWith(".png")) {
                                        imageFilePreview.setVisibility(View.VISIBLE);
                                        // Glide first loads a thumbnail at a tenth of the size,
                                        // then the full image, into the preview.
                                        Glide.with(activityRef)
                                                .load(order.getResponseFile())
                                                .thumbnail(0.1f)
                                                .into(imageFilePreview);
                                    }
                                }
                            } else if (log.type.equals("response")) {
                                FormOrderResponsesItem resp = log.getFormOrderResponse();
                                role = "کاربر " + session.getUserName();
                                logTitle.setText(role);
                                responseContainer.setVisibility(View.VISIBLE);
                                gd2.setColor(ContextCompat.getColor(activityRef, R.color.form_box_user));
                                gd2.setStroke(AppUtil.dpToPx(1), ContextCompat.getColor(activityRef, R.color.form_box_stroke));
                                rootView8.setPadding(0, 0, AppUtil.dpToPx(30), 0);
                                // The response body is a JSON string that renderResponseTable
                                // parses into table rows.
                                String json = resp.getResponse();
                                renderResponseTable(activityRef, responseContainer, json);
                            }
                            cardRoot.setBackground(gd2);
                            // The padded inflated root is what gets added, while cardRoot only
                            // carries the background.
                            views.orderNotesRoot.addView(rootView8);
                            // continue skips the exception below, which is reached only when a
                            // lookup broke out.
                            continue;
                        }
                        String resourceName = root.getResources().getResourceName(i2);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // waiting gets a pay button and need_resubmit a resend button. finished, refunded,
                // canceled and return_req_byuser get no bar. Every other status gets a reply
                // button unless whatUserCanReply is "none".
                if (formOrder.getStatus().equals("waiting")) {
                    views.bottomLayoutBackground.setVisibility(View.VISIBLE);
                    // Only the pay button uses the buy-button color; the other actions style the
                    // card through CardStyler.
                    views.gotoNextCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                    views.gotoNextCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.gotoNextText);
                    ButtonStyler.apply(appConfig, views.gotoNextText);
                    views.gotoNextText.setText(appText.getPayNow());
                    views.gotoNextIcon.setVisibility(View.GONE);
                    views.gotoNextLoading.setVisibility(View.GONE);
                    views.gotoNextCard.setOnClickListener(new PayNowAction(FormOrderActivity.this, formOrder));
                } else if (formOrder.getStatus().equals("need_resubmit")) {
                    views.bottomLayoutBackground.setVisibility(View.VISIBLE);
                    CardStyler.apply(appConfig, views.gotoNextCard);
                    views.gotoNextCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.gotoNextText);
                    ButtonStyler.apply(appConfig, views.gotoNextText);
                    views.gotoNextText.setText(appText.getResendForm());
                    views.gotoNextIcon.setVisibility(View.GONE);
                    views.gotoNextLoading.setVisibility(View.GONE);
                    views.gotoNextCard.setOnClickListener(new ResendFormAction(FormOrderActivity.this, formOrder));
                } else if (
                        formOrder.getStatus().equals("finished") ||
                                formOrder.getStatus().equals("refunded") ||
                                formOrder.getStatus().equals("canceled") ||
                                formOrder.getStatus().equals("return_req_byuser") ||
                                formOrder.getStatus().equals("return_req_byuser")
                ) {
                    views.bottomLayoutBackground.setVisibility(View.GONE);
                } else {
                    String whatUserCanReply = formOrder.getWhatUserCanReply();
                    if (!whatUserCanReply.equals("none")) {
                        views.bottomLayoutBackground.setVisibility(View.VISIBLE);
                        CardStyler.apply(appConfig, views.gotoNextCard);
                        views.gotoNextCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                        TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, views.gotoNextText);
                        ButtonStyler.apply(appConfig, views.gotoNextText);
                        views.gotoNextText.setText(appText.getFormOrderSubmitReplyBtn());
                        views.gotoNextIcon.setVisibility(View.GONE);
                        views.gotoNextLoading.setVisibility(View.GONE);
                        // The reply listener receives the whatUserCanReply value.
                        views.gotoNextCard.setOnClickListener(new ShowReplyDialogAction(FormOrderActivity.this, whatUserCanReply));
                    } else {
                        views.bottomLayoutBackground.setVisibility(View.GONE);
                    }
                }

                // Opens the gateway only for a waiting order. Its request code 2611 later reaches
                // AppUtil.handleActivityResult through onActivityResult.
                if (autoRedirect) {
                    if (formOrder.getStatus().equals("waiting")) {
                        Intent intent = new Intent(baseActivity, GatewayActivity.class);
                        intent.putExtra("purchase_type", "form_order");
                        // The extras give the gateway the purchase kind, the order id as a string
                        // and the final amount as received.
                        intent.putExtra("type_id", String.valueOf(formOrder.getId()));
                        intent.putExtra("form_order_final_price", formOrder.getFinalAmount());
                        baseActivity.startActivityForResult(intent, 2611);
                    }
                }
            }

            @Override
            public void onError(SimpleError simpleError) {
                if (baseActivity.isDestroyed()) return;
                // On failure both the loader and the content are hidden, leaving only the snackbar
                // with the error message.
                views.loading.setVisibility(View.GONE);
                views.orderRoot.setVisibility(View.GONE);
                AppUtil.showSnackbar(0, appConfig, baseActivity, views.root, simpleError.getErrorMessage());
            }
        };
        // The request parameters hold the package name, user id, order id, device name and device
        // id.
        HashMap params = MapUtil.mapOf("packagename", "com.example.app", "user_id", userId);
        params.put("id", String.valueOf(orderId));
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(onlineDao.context));
        // The call is addressed to action get_form_order of the Form group and carries the DAO's
        // auth token.
        MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Form", "get_form_order", params);
        // enqueue queues the call, and FormOrderCallback receives the result together with the
        // listener above.
        onlineDao.apiService.sendRequest(requestJson).enqueue(new FormOrderCallback(onlineDao, callback));
    }

    /**
     * Fills the table with one row per field of the form response JSON.
     */
    public final void renderResponseTable(FormOrderActivity activity, TableLayout responseTable, String json) {
        // A fresh inflater from the passed activity builds each row, while colors and fonts still
        // come from this activity's fields.
        LayoutInflater inflater = LayoutInflater.from(activity);

        try {
            // The string must be a JSON array of objects, each with a title, a type and a response
            // array. A missing key or wrong type throws JSONException, which is caught at the end.
            JSONArray fieldArray = new JSONArray(json);

            // Rows from an earlier render are removed first, so calling again replaces the table.
            responseTable.removeAllViews();

            for (int i = 0; i < fieldArray.length(); i++) {
                JSONObject field = fieldArray.getJSONObject(i);

                String title = field.getString("title");
                String type = field.getString("type");
                JSONArray responses = field.getJSONArray("response");

                TableRow row = (TableRow) inflater.inflate(R.layout.item_form_order_log_table_row_response, null);
                // Odd indexes get a tinted background: rows 1, 3 and 5 are tinted and rows 0, 2
                // and 4 keep the default, giving alternate stripes.
                if ((i & 1) != 0) {
                    row.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.form_table_trans_blue));
                }

                TextView textTitle = row.findViewById(R.id.textTitle);
                LinearLayout titleContainer = row.findViewById(R.id.titleContainer);
                LinearLayout responseContainer = row.findViewById(R.id.responseContainer);
                TextView textResponse = row.findViewById(R.id.textResponse);
                ImageView imagePreview = row.findViewById(R.id.image_file_preview);

                // The title cell always gets a fixed tint, whatever the row index.
                titleContainer.setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.form_table_transer_blue));
                textTitle.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
                textTitle.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                textResponse.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
                textResponse.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                textTitle.setText(title);

                StringBuilder stringBuilder = new StringBuilder();

                // select2 and checkbox2 items each render as text and cond_val joined with " | ",
                // plus a fixed quantity label and qty when present, one item per line. An item
                // with text A, cond_val x and no qty gives "A | x".
                if (type.equals("select2") || type.equals("checkbox2")) {
                    for (int j = 0; j < responses.length(); j++) {
                        JSONObject item = responses.getJSONObject(j);

                        String text = item.getString("text");
                        String cond_val = item.getString("cond_val");
                        // optString returns "" for a missing qty, so the quantity part is simply
                        // left out.
                        String qty = item.optString("qty", "");

                        stringBuilder.append(text).append(" | ").append(cond_val);
                        if (!qty.isEmpty()) {
                            stringBuilder.append(" | تعداد: ").append(qty);
                        }
                        stringBuilder.append("\n");
                    }
                } else if (type.equals("file")) {
                    // Only the first element is used as the file URL; an empty response array
                    // throws JSONException here.
                    String fileUrl = responses.getString(0);

                    stringBuilder.append(appText.getDownloadFile());
                    textResponse.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme, 5));
                    textResponse.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                    // The response cell becomes a link to the file, styled with the clickable
                    // color.
                    textResponse.setOnClickListener(new FormOrderSubmitAction(FormOrderActivity.this, fileUrl));
                    if (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".png")) {
                        imagePreview.setVisibility(View.VISIBLE);
                        Glide.with(activityRef)
                                .load(fileUrl)
                                .thumbnail(0.1f)
                                .into(imagePreview);
                    }
                } else if (type.equals("map_location")) {
                    // The first element is passed unchanged to MapLocationAction as the
                    // coordinates string.
                    String coordinates = responses.getString(0);

                    stringBuilder.append("مشاهده در نقشه");
                    textResponse.setTextColor(AppUtil.resolveColor(activityRef, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme, 5));
                    textResponse.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                    textResponse.setOnClickListener(new MapLocationAction(FormOrderActivity.this, coordinates));
                } else {
                    // Other types join non-empty values with " | ". For example, ["a", "", "c"]
                    // gives "a | " at index 0, skips index 1, then appends "c" to give "a | c".
                    for (int j = 0; j < responses.length(); j++) {
                        String value = responses.getString(j);
                        if (!value.isEmpty()) {
                            stringBuilder.append(value);
                            if (j < responses.length() - 1) {
                                stringBuilder.append(" | ");
                            }
                        }
                    }
                }
                // trim removes the trailing newline left by the select2 loop and any surrounding
                // spaces.
                textResponse.setText(stringBuilder.toString().trim());

                // Each row is added as soon as it is filled, so rows built before a JSON failure
                // stay in the table.
                responseTable.addView(row);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the error is logged and a short fixed toast is shown, and the
            // table keeps the rows already added.
            Toast.makeText(activity, "خطا در پردازش پاسخ فرم", Toast.LENGTH_SHORT).show();
        }
    }

}
