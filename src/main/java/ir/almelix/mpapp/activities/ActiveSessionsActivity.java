/*
 * Loads and shows the signed-in user's device sessions. onCreate sets up the config, theme and
 * action bar. A guest then gets a login dialog; otherwise an OnlineDAO is opened, and when it
 * completes the User/get_sessions request is sent. The reply goes through SessionListCallback to
 * ActiveSessionsCallback, which is handed this activity and reads its public fields. The session
 * is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.activities.bindings.ActiveSessionsViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SessionListCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import listeners.ClickAction;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The devices the user is signed in on (User/get_sessions), each on a card with a delete button;
 * this device's own session can't be deleted. A deletion rebuilds the screen, and the screen that
 * opened this one then gets RESULT_OK. A guest gets the login prompt.
 */
public class ActiveSessionsActivity extends AppCompatActivity {

    /**
     * Both point at this activity, for the callbacks and listeners that are handed it.
     */
    public ActiveSessionsActivity hostActivity, context;
    public ActiveSessionsViews binding;
    public SessionManager session;
    public PreferenceManager2 settingsStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public OnlineDAO onlineDao;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public LayoutInflater layoutInflater;
    /** The user's token: the sessions' owner, sent as "id" with a deletion. */
    public String sessionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;
        session = new SessionManager(this);
        settingsStore = new PreferenceManager2(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = settingsStore.isDarkTheme();
        layoutInflater = getLayoutInflater();
        sessionKey = session.getUserId();
        // The refresh flag is set by a deletion before the screen is rebuilt. It is cleared before
        // RESULT_OK is set, so the result is reported once and a later rebuild without a deletion
        // does not report again.
        if (settingsStore.isRefreshNeeded()) {
            settingsStore.setRefreshNeeded(false);
            setResult(RESULT_OK);
        }

        binding = ActiveSessionsViews.inflate(layoutInflater);
        setContentView(binding.container);
        binding.title.setText(appText.getYourDevicesLogedin());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.title, binding.actionBar);
        binding.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                finish();
            }
        });
        binding.container.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.progressBar.setIndicator(appConfig.getLoadingModel());
        // The indicator takes its animation model from the config, then is styled by
        // LoadingIndicatorStyler.
        LoadingIndicatorStyler.apply(appConfig, binding.progressBar);

        if (!session.isLoggedIn()) {
            // Nothing will load, so the progress bar is hidden. The dialog's buttons go to
            // ActiveSessionsLoginListener.
            binding.progressBar.setVisibility(View.GONE);
            new DialogHelper(binding.container, this, session, rootConfig).show(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new ActiveSessionsLoginListener(this));
            return;
        }
        // The request is sent only when the DAO reports completion, because it uses the DAO's
        // authToken and apiService.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // user_id is sessionKey, read from the session in onCreate.
                HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", sessionKey);
                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "User", "get_sessions", params);
                onlineDao.apiService.sendRequest(json).enqueue(new SessionListCallback(onlineDao, new ActiveSessionsCallback(ActiveSessionsActivity.this)));
            }

            @Override
            public void onError(String error) {
                // On setup failure only a toast appears; the progress bar stays visible.
                AppUtil.showToast(hostActivity, "Error: " + error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // session is created before either early return in onCreate, so it is always set here.
        session.close();
    }
}
