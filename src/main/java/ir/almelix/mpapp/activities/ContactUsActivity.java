/*
 * Builds the contact form from the stored root config: texts, hints, layout direction and a random
 * captcha. The send button is wired only inside OnlineDAO's completion callback, so the form
 * cannot be sent before the connection is ready. The actions read this activity's public fields,
 * so the session and binding are each exposed under two names. The session stays open until
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.activities.bindings.ContactUsViews;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The contact form: subject, phone or email, message and the a×b captcha. Sending
 * (ContactUsSubmitAction) is possible once OnlineDAO reports completion; the back icon closes the
 * screen (ContactUsFinishAction).
 */
public class ContactUsActivity extends AppCompatActivity {
    /**
     * This is a self-reference used inside anonymous callbacks, where this would mean the callback
     * object.
     */
    public ContactUsActivity hostActivity;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /** One session, read as session and userSession by the form's actions. */
    public SessionManager session, userSession;
    public OnlineDAO onlineDao;
    /** One binding, read as views and binding by the form's actions. */
    public ContactUsViews views, binding;
    public int captchaFirst, captchaSecond;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        // One SessionManager is assigned to both fields, so closing session in onDestroy also
        // closes userSession.
        session = userSession = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        views = binding = ContactUsViews.inflate(getLayoutInflater());
        setContentView(views.rootLayout);
        // Only the exact value "rtl" gives right-to-left layout, as on the other screens.
        getWindow().getDecorView().setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), new PreferenceManager2(this).isDarkTheme(),
                views.backIcon, views.title, views.actionbar);
        // The captcha needs both numbers stored: with 3 and 4 drawn, the form shows the localized
        // text and the submit action checks the answer against 12.
        views.backIcon.setOnClickListener(new ContactUsFinishAction(this));
        views.phoneEmailInput.setHint(appText.getPhone() + " / " + appText.getEmail());
        views.captchaInput.setHint(appText.getPleaseEnterCaptcha());
        // The answer the submit action expects is captchaFirst * captchaSecond.
        captchaFirst = AppUtil.randomInt(2, 5);
        captchaSecond = AppUtil.randomInt(1, 7);
        // String.format fills captchaFirst and captchaSecond into the text's placeholders in that
        // order, and localizeDigits then converts the digits for display.
        views.captchaText.setText(AppUtil.localizeDigits(appConfig,
                String.format(appText.getMultiplyXInXIs(), captchaFirst, captchaSecond)));
        views.sendButton.setText(appText.getSubmitRequest());
        views.loadingView.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, views.loadingView);

        // Until onComplete runs the send button has no click listener, so taps on it do nothing.
        onlineDao = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                views.sendButton.setOnClickListener(new ContactUsSubmitAction(ContactUsActivity.this));
            }

            @Override
            public final void onError(String message) {
                // A failed setup only shows a toast, so the send button stays without a listener.
                AppUtil.showToast(hostActivity, "Error: " + message);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onCreate assigned the session.
        if (session != null) session.close();
    }
}
