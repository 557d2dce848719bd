/*
 * Chooses at start between sending a signed-in user to profile editing and showing the sign-up
 * form fragment to a guest. The form calls back into onSignedIn with the server's reply, which
 * saves the user and closes the screen. The fields are public so the form fragment and the back
 * action can reach the session, config, texts and the loading flag.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activities.bindings.AccountScreenViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.UserObject;
import session.SessionManager;
import storage.PreferenceManager2;
import ui.account.AccountRegisterFragment;

/**
 * The account screen (intent type "105", the target of every login prompt). A guest gets the
 * sign-up form, which is also the log-in; a signed-in user is taken to the profile. A sign-up
 * stores the user in the session and ends with RESULT_OK, on which the screen that opened this
 * one rebuilds itself.
 */
public class AccountActivity extends AppCompatActivity {

    /** Read (and ignored) by the back action. */
    public static int modeFlag;

    /**
     * Always this activity, kept as a field for the fragment and listeners that are handed it.
     */
    public AccountActivity context;
    public AccountScreenViews views;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /** True while the form's request runs; the back action then asks the user to wait. */
    public boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        session = new SessionManager(this);
        // The check runs before the config is read, so a signed-in user never builds this screen's
        // views. finish removes this screen, so back does not return to it.
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, EditProfileActivity.class));
            finish();
            return;
        }
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        boolean darkTheme = new PreferenceManager2(this).isDarkTheme();

        views = AccountScreenViews.inflate(getLayoutInflater());
        setContentView(views.container);
        views.title.setText(appText.getLoginOrSignup());
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), darkTheme, views.backIcon, views.title, views.actionBar);
        views.backIcon.setOnClickListener(new AccountPleaseWaitAction(this));
        views.container.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAccountBackgroundColor(), 3));

        // Only on a fresh start. After recreation the fragment manager restores the form itself,
        // and adding another would stack a second form.
        if (savedInstanceState == null) {
            // The launching intent's extras ("type", "value", "password", "message") prefill the form.
            AccountRegisterFragment fragment = new AccountRegisterFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, fragment).commit();
        }
    }

    /**
     * Stores the signed-in user sent by the server (the user object with its token): the token as
     * the session's user, the user in the stored root config. Then the screen closes with RESULT_OK.
     */
    public void onSignedIn(String reply) {
        // The request is over, so the back action no longer asks the user to wait.
        isLoading = false;
        UserObject user = UserObject.fromJson(reply);
        session.setUserToken(user.getToken());
        // Reads the stored root config again instead of using the rootConfig field, so the user is
        // written into the most recently saved copy before it is saved back as JSON.
        RootConfig config = session.getRootConfig();
        config.setUserObject(user);
        session.saveRootConfig(config.toJson());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // session is assigned in onCreate before its only early return, so it is always set here.
        session.close();
    }
}
