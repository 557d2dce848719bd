/*
 * Builds the purchase-history screen from the app config and theme, then branches on the session.
 * A guest gets the loader hidden and a login dialog, and nothing is requested. For a signed-in
 * user, the purchases are requested once OnlineDAO is ready, and the reply is unwrapped by
 * PurchaseListCallback for PurchaseHistoryCallback. Results of activities started from this screen
 * go to AppUtil.handleActivityResult, and the session is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import databinding.ActivityPurchaseHistoryBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PurchaseListCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The user's purchases, newest first: what was bought, the amount, the date, the factor id, the
 * tracking code and a status badge (PurchaseListAdapter). A user who is not logged in is asked to
 * log in (PurchaseHistoryDialogListener).
 */
public class PurchaseHistoryActivity extends AppCompatActivity {

    /**
     * Lets the anonymous OnlineDAO callback hand this activity to PurchaseHistoryCallback and to
     * the toast.
     */
    public PurchaseHistoryActivity activity;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public ActivityPurchaseHistoryBinding views;
    public OnlineDAO onlineDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        views = ActivityPurchaseHistoryBinding.inflate(getLayoutInflater());
        setContentView(views.rootLayout);
        // Only the exact value "rtl" gives right-to-left; any other value, including a different
        // case, gives left-to-right.
        views.rootLayout.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        views.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme,
                appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        views.actionbarTitle.setText(appText.getPayment());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, views.backIcon, views.actionbarTitle, views.actionbar);
        views.backIcon.setOnClickListener(new PurchaseHistoryFinishAction(this));
        views.loadingView.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, views.loadingView);
        views.emptyIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        views.emptyIcon.setColorFilter(AppUtil.resolveColor(this, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        views.emptyText.setText(appText.getNothingFound());

        // The check runs before OnlineDAO is built, so a guest never triggers a request and
        // onlineDao stays null on that path.
        if (!session.isLoggedIn()) {
            views.loadingView.setVisibility(View.GONE);
            new DialogHelper(views.rootLayout, this, session, rootConfig).show(false, appText.getError(),
                    appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "",
                    new PurchaseHistoryDialogListener(this));
            // Nothing below runs for a guest. The screen shows only the styled views and the
            // dialog.
            return;
        }
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", session.getUserId());
                // The request is built inside onComplete, so it carries the authToken that
                // OnlineDAO holds once it has completed.
                onlineDao.apiService.sendRequest(new MajorRequestJson(onlineDao.authToken, "Purchase", "get_purchases_list", params))
                        .enqueue(new PurchaseListCallback(onlineDao, new PurchaseHistoryCallback(activity)));
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(activity, error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed to AppUtil.handleActivityResult with
        // a fresh PreferenceManager2.
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.close();
    }
}
