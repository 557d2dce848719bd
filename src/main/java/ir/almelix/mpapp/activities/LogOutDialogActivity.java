/*
 * Runs the log-out as a chain of callbacks. The OnlineDAO is built first, and the confirm dialog
 * appears only once the DAO reports ready. Yes sends the logout request, and its reply goes
 * through Bs5ResultScreenCallback to LogOutCallback. If the DAO setup fails, a toast is shown and
 * the screen closes. The session opened in onCreate is shared by the dialog and the request and is
 * closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.activities.bindings.LogOutViews;
import ir.almelix.mpapp.dataproviders.Bs5ResultScreenCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;

/**
 * Log-out: asks to confirm, then ends this device's session on the server (User/logout) and
 * clears the user from the session (LogOutCallback), ending with RESULT_OK. Cancel just closes.
 */
public class LogOutDialogActivity extends AppCompatActivity {

    /**
     * Points at this screen, so the anonymous callbacks can pass it as a context without
     * qualifying this.
     */
    public LogOutDialogActivity activity;
    public LogOutViews binding;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Set in onCreate, but its authToken and apiService are read only after its completion
     * callback fires.
     */
    public OnlineDAO onlineDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        binding = LogOutViews.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        // The confirm dialog waits for onComplete because the logout request needs the DAO's auth
        // token and API service.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                new DialogHelper(binding.rootLayout, activity, sessionManager, rootConfig).show(false, appText.getAreYouSure(), "",
                        appText.getYes(), appText.getCancel(), "", new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // The user id is read from the still-open session at the moment of
                                // the tap.
                                HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", sessionManager.getUserId());
                                params.put("device_id", AppUtil.getDeviceId(activity));
                                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "User", "logout", params);
                                onlineDao.apiService.sendRequest(json).enqueue(new Bs5ResultScreenCallback(onlineDao, new LogOutCallback(activity)));
                            }

                            @Override
                            public void onCancel() {
                                // No result is set here, so the caller gets the default canceled
                                // result.
                                finish();
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
            }

            @Override
            public void onError(String error) {
                // The DAO's error text is shown with an "Error: " prefix before the screen
                // finishes.
                AppUtil.showToast(activity, "Error: " + error);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is closed here rather than right after reading the config, so it stays open
        // for the user id read on confirm.
        sessionManager.close();
    }
}
