/*
 * A launcher activity that opens a server connection using whatever config the last start left,
 * then asks for a fresh config for the stored user. StarterConfigCallback receives this activity,
 * and openNextScreen is the public step that leaves it. The session stays open until onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activities.bindings.StarterBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The launcher screen. It connects to the server, fetches the root config (StarterConfigCallback
 * stores it and decides what follows) and then opens the home screen.
 */
public class StarterActivity extends AppCompatActivity {
    public StarterActivity activity;
    public SessionManager session;
    public RootConfig rootConfig;
    public StarterBinding binding;
    public OnlineDAO onlineDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = new SessionManager(this);
        binding = StarterBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The config of the last start. Before the first one nothing is held: an empty config,
        // without app config and texts, so every fetch error stops at the dialog.
        rootConfig = session.getRootConfig();
        // A missing stored config is replaced with an empty one rather than left null, because the
        // connection is built below from its app config.
        if (rootConfig == null) {
            rootConfig = new RootConfig();
        }
        // The connection's error messages come from the texts; unset ones until a config is held.
        AppText appText = rootConfig.getAppText() != null ? rootConfig.getAppText() : new AppText();
        onlineDao = new OnlineDAO(appText, rootConfig.getAppConfig(), this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The config request starts only once the connection is ready, and it carries the
                // stored user id.
                onlineDao.getAppConfig(session.getUserId(), new StarterConfigCallback(StarterActivity.this));
            }

            @Override
            public void onError(String error) {
                // A connection error only shows a toast; no config fetch is started, so the
                // launcher stays as it is.
                AppUtil.showToast(activity, "Error:" + error);
            }
        });
    }

    /**
     * Opens the home screen, handing on a deep link's intent type and data, and closes this one.
     */
    public void openNextScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        Intent start = getIntent();
        // Each deep-link extra is copied only if present, so a plain launch passes neither.
        if (start.hasExtra("scheme_intent_type")) {
            intent.putExtra("scheme_intent_type", start.getStringExtra("scheme_intent_type"));
        }
        if (start.hasExtra("scheme_intent_data")) {
            intent.putExtra("scheme_intent_data", start.getStringExtra("scheme_intent_data"));
        }
        startActivity(intent);
        // This screen is finished so that going back from the home screen does not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.close();
    }
}
