/*
 * Builds and runs a wallet screen. onCreate first settles the dark-theme preference from the
 * stored user choice and the app config. It then styles the status and navigation bars, the window
 * flags, the orientation and the layout direction, finds every required view in the wallet layout
 * and wraps them in a binding before calling setupViews. setupViews styles the header and the
 * empty-state views. If no user is logged in it shows a login dialog; otherwise it styles the
 * balance box, shows the loading indicator and creates an OnlineDAO with a balance callback.
 * Finally it adds one card per configured WalletItem, or shows the empty state when the list is
 * empty.
 */
package ir.almelix.mpapp.activities;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import currency.CurrencySymbolHelper;
import databinding.ActivityWalletBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.WalletItem;
import helpers.CornerRadiusHelper;
import storage.PreferenceManager2;
import session.SessionManager;
import systembars.DarkSystemBars;
import systembars.NavigationBarStyler;
import views.ViewFinder;

import java.util.List;

public class WalletActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate, only after every required view is found; setupViews reads it, so
     * setupViews must never run before the binding exists.
     */
    public ActivityWalletBinding binding;
    /**
     * Both names point to this same activity instance, set at the start of onCreate.
     */
    public WalletActivity contextActivity, hostActivity;
    public FontLoader typefaceProvider;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public PreferenceManager2 prefs;
    public LayoutInflater layoutInflater;
    /**
     * Holds the final theme choice after the follow-system step; it is passed to the color helpers
     * in setupViews.
     */
    public boolean darkTheme;
    public SessionManager session;
    /**
     * Only created when a user is logged in, so it stays null on the logged-out path.
     */
    public OnlineDAO onlineDao;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to AppUtil together with prefs and this activity, both of which
        // onCreate sets.
        AppUtil.handleActivityResult(requestCode, resultCode, prefs, hostActivity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned first because every helper built below receives this activity as its context.
        hostActivity = contextActivity = WalletActivity.this;
        session = new SessionManager(contextActivity);
        prefs = new PreferenceManager2(contextActivity);
        typefaceProvider = new FontLoader(contextActivity);
        // The root config supplies both appConfig and appText, so it must be read before the two
        // lines that follow.
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        layoutInflater = hostActivity.getLayoutInflater();

        new StringParser();

        // Initial dark theme choice, unless the user already changed it
        hostActivity.getWindow();
        PreferenceManager2 themePrefs = new PreferenceManager2(hostActivity);
        // The flag is read as a string, and only an empty value or "0" counts as no user choice.
        String darkThemeChangedByUser = themePrefs.getString("DarkThemeChangedByUser");
        // Only in that case does the config's start value write a theme; any other stored value
        // leaves the existing dark and follow-system preferences untouched.
        if (darkThemeChangedByUser.equals("") || darkThemeChangedByUser.equals("0")) {
            String appStartWithDarkTheme = appConfig.getAppStartWithDarkTheme();
            // On API 29 and above, this value makes the app follow the system, and dark is stored
            // when the night_mode string resource reads "night". Below 29 it falls back to a fixed
            // dark theme; for example, on API 28 followSystem becomes false and dark becomes true.
            if (appStartWithDarkTheme.equals("depend_on_device_but_yes")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    themePrefs.setFollowSystemTheme(true);
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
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
                    if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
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

        // Read only after the block above, so a value written there on first start is picked up
        // here.
        darkTheme = prefs.isDarkTheme();

        // On Android 10+ a theme that follows the system takes the device's night mode
        PreferenceManager2 systemThemePrefs = new PreferenceManager2(hostActivity);
        boolean useDarkTheme = darkTheme;
        int sdkInt = Build.VERSION.SDK_INT;
        // Runs on every create, so if the device's night mode changed since the last launch, the
        // stored dark flag and the local choice are both overwritten to match it.
        if (sdkInt >= 29 && systemThemePrefs.isFollowSystemTheme()) {
            if (hostActivity.getResources().getString(R.string.night_mode).equals("night")) {
                systemThemePrefs.setDarkTheme(true);
                useDarkTheme = true;
            } else {
                systemThemePrefs.setDarkTheme(false);
                useDarkTheme = false;
            }
        }
        // From here on, darkTheme reflects the follow-system result rather than the value first
        // read from preferences.
        darkTheme = useDarkTheme;

        Window window = hostActivity.getWindow();
        PreferenceManager2 windowPrefs = new PreferenceManager2(hostActivity);
        // The dark flag is read again from preferences after the steps above have written it.
        if (windowPrefs.isDarkTheme()) {
            View decorView = window.getDecorView();
            // Clearing the light-status-bar flag keeps the status icons light on the dark bar
            // before DarkSystemBars applies the color.
            DarkSystemBars.applyStatusBar(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, appConfig, window);
        } else if (appConfig.getNotificationbarLightMode().equals("1")) {
            View decorView = window.getDecorView();
            // With light mode set to "1", the light flag makes the status icons dark, and the
            // color -1 is opaque white as an ARGB int.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(-1);
        } else {
            StatusBarColor.apply(appConfig, window);
        }

        // Below API 27 only a bar color is set, so light mode uses a light gray here instead of
        // white with dark icons.
        if (sdkInt < 27) {
            if (windowPrefs.isDarkTheme()) {
                DarkSystemBars.applyNavigationBarColor(appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                window.setNavigationBarColor(AppUtil.parseColor("#E3E3E3"));
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        } else if (sdkInt >= 27) {
            if (windowPrefs.isDarkTheme()) {
                View decorView = window.getDecorView();
                NavigationBarStyler.applyDark(decorView, decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, appConfig, window);
            } else if (appConfig.getNavigationbarLightMode().equals("1")) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // As with the status bar, -1 paints the navigation bar opaque white under dark
                // icons.
                window.setNavigationBarColor(-1);
            } else {
                NavigationBarColor.apply(appConfig, window);
            }
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window when the config asks
        // for it, and is cleared explicitly otherwise.
        if (ActivityUtil.isScreenshotPrevented(appConfig, "1")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The keep-screen-on flag follows the stored preference, so each create re-applies the
        // current choice.
        if (windowPrefs.isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        String orientationLimit = appConfig.getOrientationLimit();
        // "full_user" and any value not listed both fall through to the full-user orientation.
        switch (orientationLimit) {
            case "full_sensor":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case "portrait":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "landscape":
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "full_user":
            default:
                hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                break;
        }

        final boolean isRTL;

        // Only the exact string "rtl" selects right-to-left, and any other value gives
        // left-to-right.
        if (appConfig.getAppLayoutsDirection().equals("rtl")) {
            isRTL = true;
        } else {
            isRTL = false;
        }

        if (isRTL){
            // The direction is set on the decor view, so it applies to the whole window rather
            // than to a single layout.
            hostActivity.getWindow().getDecorView().setLayoutDirection(android.util.LayoutDirection.RTL);
        } else {
            hostActivity.getWindow().getDecorView().setLayoutDirection(android.util.LayoutDirection.LTR);
        }

        // Look up the views of the layout; a missing one is reported by its resource name
        View root = getLayoutInflater().inflate(R.layout.activity_wallet, null, false);
        // missingId always holds the ID being looked up, so when a lookup returns null, the
        // exception at the end names that exact view. For example, if wallet_info is absent, the
        // chain stops there and the message reports wallet_info.
        int missingId = R.id.actionbar;
        LinearLayout actionbar = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
        if (actionbar != null) {
            missingId = R.id.actionbar_title;
            TextView actionbarTitle = (TextView) ViewFinder.findChildViewById(missingId, root);
            if (actionbarTitle != null) {
                missingId = R.id.amount_currency_symbol;
                ImageView amountCurrencySymbol = (ImageView) ViewFinder.findChildViewById(missingId, root);
                if (amountCurrencySymbol != null) {
                    missingId = R.id.back_icon;
                    IconicsImageView backIcon = (IconicsImageView) ViewFinder.findChildViewById(missingId, root);
                    if (backIcon != null) {
                        missingId = R.id.nothing_found_icon;
                        IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(missingId, root);
                        if (nothingFoundIcon != null) {
                            missingId = R.id.nothing_found_text;
                            TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(missingId, root);
                            if (nothingFoundText != null) {
                                missingId = R.id.nothing_found_view;
                                LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
                                if (nothingFoundView != null) {
                                    // The inflated root is cast rather than looked up; it is
                                    // passed to the binding twice, as its root and as walletRoot.
                                    LinearLayout walletRoot = (LinearLayout) root;
                                    missingId = R.id.wallet_balance;
                                    TextView walletBalance = (TextView) ViewFinder.findChildViewById(missingId, root);
                                    if (walletBalance != null) {
                                        missingId = R.id.wallet_icon;
                                        IconicsImageView walletIcon = (IconicsImageView) ViewFinder.findChildViewById(missingId, root);
                                        if (walletIcon != null) {
                                            missingId = R.id.wallet_info;
                                            LinearLayout walletInfo = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
                                            if (walletInfo != null) {
                                                missingId = R.id.wallet_items_root;
                                                LinearLayout walletItemsRoot = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
                                                if (walletItemsRoot != null) {
                                                    missingId = R.id.wallet_loading;
                                                    AVLoadingIndicatorView walletLoading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(missingId, root);
                                                    if (walletLoading != null) {
                                                        missingId = R.id.wallet_text;
                                                        TextView walletText = (TextView) ViewFinder.findChildViewById(missingId, root);
                                                        if (walletText != null) {
                                                            binding = new ActivityWalletBinding(walletRoot, actionbar, actionbarTitle, amountCurrencySymbol, backIcon,
                                                                    nothingFoundIcon, nothingFoundText, nothingFoundView, walletRoot, walletBalance, walletIcon,
                                                                    walletInfo, walletItemsRoot, walletLoading, walletText);
                                                            // The content view is set before setupViews runs.
                                                            setContentView(walletRoot);
                                                            setupViews();
                                                            // Returning here is the only way past the exception,
                                                            // so success requires all fourteen lookups to
                                                            // succeed.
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
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // stored ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Must run after the binding is assigned in onCreate, because every view it styles comes from
     * that binding.
     */
    private void setupViews() {
        binding.actionbarTitle.setText(appText.getIncreaseWalletBalance());

        // The theme flag computed in onCreate is passed in, so the action bar matches the window
        // styling.
        AppUtil.styleActionBar(contextActivity, appConfig, typefaceProvider, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);

        // The back listener receives this activity.
        binding.backIcon.setOnClickListener(new WalletBackClickListener(this));

        // The background color comes from the config's main background, resolved against
        // darkTheme.
        binding.walletRoot.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 5));

        //Nothing-found-view
        binding.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        // SRC_IN tints only the icon's visible pixels with the resolved color.
        binding.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(contextActivity, appConfig.getNothingFoundIconColor(), darkTheme, 1), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNoItemFound());
        binding.nothingFoundText.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getNothingFoundTextColor(), darkTheme, 2));
        TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, binding.nothingFoundText);

        // The empty-state views start hidden and are shown again below only when the wallet list
        // is empty.
        binding.nothingFoundView.setVisibility(View.GONE);
        binding.nothingFoundIcon.setVisibility(View.GONE);
        binding.nothingFoundText.setVisibility(View.GONE);

        // When no user is logged in, only the dialog is shown and the balance box stays unstyled,
        // but the item list below is still built.
        if (!session.isLoggedIn()) {

            // The dialog is given appText strings for its title, message and two buttons, plus an
            // empty string and a callback that holds this activity.
            new DialogHelper(binding.walletRoot, hostActivity, session, rootConfig).show(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new WalletDialogCallback(this));

        } else {

            // A single drawable carries both the corner radius and the box color, and it is used
            // as the background of the wallet info box; the item cards below use the same radius.
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
            gd.setColor(AppUtil.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));

            binding.walletInfo.setBackground(gd);

            // The indicator type comes straight from the config before LoadingIndicatorStyler
            // applies the rest of its styling.
            binding.walletLoading.setIndicator(appConfig.getLoadingModel()); //set loading model
            LoadingIndicatorStyler.apply(appConfig, binding.walletLoading);
            binding.walletLoading.setVisibility(View.VISIBLE);

            binding.walletIcon.setIcon(AppUtil.getIcon(appConfig.getWalletHeaderIcon()));
            // The wallet header icon is tinted with the main elements color directly, without any
            // dark-theme resolution.
            binding.walletIcon.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), PorterDuff.Mode.SRC_IN);

            binding.walletText.setText(appText.getAmountOfWalletBalance());
            binding.walletText.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme, 4));
            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, binding.walletText);

            binding.walletBalance.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getPriceTextColor(), darkTheme, 5));
            TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, binding.walletBalance);

            CurrencySymbolHelper.apply(appConfig, binding.amountCurrencySymbol);
            // The currency symbol uses the same resolved color as the balance text, so the two
            // stay visually paired.
            binding.amountCurrencySymbol.setColorFilter(AppUtil.resolveColor(contextActivity, appConfig.getPriceTextColor(), darkTheme, 5), android.graphics.PorterDuff.Mode.SRC_IN);

            binding.walletIcon.setVisibility(View.VISIBLE);
            binding.walletText.setVisibility(View.VISIBLE);
            // The balance and its symbol are set to GONE while loading; this method itself never
            // makes them visible again.
            binding.walletBalance.setVisibility(View.GONE);
            binding.amountCurrencySymbol.setVisibility(View.GONE);

            // The indicator is set visible a second time, after all the styling above is done.
            binding.walletLoading.setVisibility(View.VISIBLE);

            //Online Dao
            onlineDao = new OnlineDAO(appText, appConfig, contextActivity, new WalletBalanceCallback(this));
        }

        // The items come from the root config, not from the DAO; an empty list shows the empty
        // state and hides the container.
        List<WalletItem> items = rootConfig.getWallet();
        if (items.size() < 1) {
            binding.nothingFoundView.setVisibility(View.VISIBLE);
            binding.nothingFoundIcon.setVisibility(View.VISIBLE);
            binding.nothingFoundText.setVisibility(View.VISIBLE);
            binding.walletItemsRoot.setVisibility(View.GONE);

        } else {
            binding.walletItemsRoot.setVisibility(View.VISIBLE);

            // Each pass inflates a fresh item_wallet layout with no parent, fills it in, and
            // appends it to walletItemsRoot in list order.
            for (int i = 0; i < items.size(); i++) {

                final WalletItem item = items.get(i);

                final View walletItem = layoutInflater.inflate(R.layout.item_wallet, null, false);

                // This uses the same missingId pattern as onCreate, applied per item, so a missing
                // view names its resource in the exception.
                int missingId = R.id.buy_btn_card;
                CardView buyBtnCard = (CardView) ViewFinder.findChildViewById(missingId, walletItem);
                if (buyBtnCard != null) {
                    missingId = R.id.buy_btn_icon;
                    IconicsImageView buyBtnIcon = (IconicsImageView) ViewFinder.findChildViewById(missingId, walletItem);
                    if (buyBtnIcon != null) {
                        missingId = R.id.buy_btn_text;
                        TextView buyBtnText = (TextView) ViewFinder.findChildViewById(missingId, walletItem);
                        if (buyBtnText != null) {
                            missingId = R.id.card;
                            CardView card = (CardView) ViewFinder.findChildViewById(missingId, walletItem);
                            if (card != null) {
                                missingId = R.id.currency_symbol;
                                ImageView currencySymbol = (ImageView) ViewFinder.findChildViewById(missingId, walletItem);
                                if (currencySymbol != null) {
                                    missingId = R.id.icon;
                                    IconicsImageView icon = (IconicsImageView) ViewFinder.findChildViewById(missingId, walletItem);
                                    if (icon != null) {
                                        missingId = R.id.price;
                                        TextView price = (TextView) ViewFinder.findChildViewById(missingId, walletItem);
                                        if (price != null) {
                                            LinearLayout itemRoot = (LinearLayout) walletItem;
                                            missingId = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(missingId, walletItem);
                                            if (title != null) {

                                                // Item cards use the same box color and corner
                                                // radius as the wallet info box above.
                                                card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, contextActivity, darkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                                card.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                                                price.setTypeface(typefaceProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                                                price.setVisibility(View.VISIBLE);
                                                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, true, price);
                                                // ButtonStyler is applied to both the price and the
                                                // button text, so the price is styled like button
                                                // content.
                                                ButtonStyler.apply(appConfig, price);

                                                ButtonStyler.apply(appConfig, buyBtnText);

                                                // The item's price is converted with AppUtil.toInt
                                                // and then formatted according to the config.
                                                price.setText(AppUtil.formatPrice(appConfig, AppUtil.toInt(item.getPrice())));

                                                CurrencySymbolHelper.apply(appConfig, currencySymbol);
                                                // The currency symbol takes the on-button text
                                                // color, matching the price inside the buy button.
                                                currencySymbol.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                                                buyBtnCard.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                                                buyBtnCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));

                                                buyBtnIcon.setIcon(AppUtil.getIcon(appConfig.getBuyBtnIcon()));
                                                buyBtnIcon.setColorFilter(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()), PorterDuff.Mode.SRC_IN);

                                                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, buyBtnText);
                                                buyBtnText.setText(appText.getPayAndCharge());

                                                // An empty wallet icon code hides the icon view, but
                                                // setIcon and the tint below still run on the hidden
                                                // view.
                                                if (appConfig.getWalletIcon().equals("")) {
                                                    icon.setVisibility(View.GONE);
                                                }

                                                icon.setIcon(AppUtil.getIcon(appConfig.getWalletIcon()));
                                                icon.setColorFilter(AppUtil.resolveColor(contextActivity, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme, 2), PorterDuff.Mode.SRC_IN);

                                                TypefaceUtil.applyTypeface(appConfig, typefaceProvider, false, title);
                                                title.setTextColor(AppUtil.resolveColor(contextActivity, appConfig.getAppEnvironmentTextColor(), darkTheme, 5));
                                                // The title has its digits localized according to
                                                // the config before it is shown.
                                                title.setText(AppUtil.localizeDigits(appConfig, item.getTitle()));

                                                // The listener gets the whole list and the current
                                                // index, so it identifies the tapped item by its
                                                // position; for example, the third card passes i =
                                                // 2.
                                                buyBtnCard.setOnClickListener(new WalletItemClickListener(this, items, i));
                                                // The cast root of the item layout is what gets
                                                // added, not one of its child views.
                                                binding.walletItemsRoot.addView(itemRoot);
                                                // Continuing here is the only way past the exception
                                                // for this item.
                                                continue;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown at the first item with a missing view, which stops the loop; items
                // already added stay in the container.
                throw new NullPointerException("Missing required view with ID: ".concat(walletItem.getResources().getResourceName(missingId)));
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The session is assigned early in onCreate; the null check covers a destroy that happens
        // before that assignment ran.
        if (session != null) {
            session.close();
        }
    }

}
