/*
 * Handles the root-configuration request that StarterActivity makes at startup. A non-null config
 * is saved to the session as JSON, and the user token is cleared when forceLogout is 1. The config
 * then replaces the activity's current one, after which startup either stops on a deprecated-panel
 * dialog or moves on to the next screen. An error moves on using the activity's current config if
 * that config has an app config, except for error code 26409. In every other case a dialog is
 * shown. Every dialog's confirm calls finishAffinity, closing this activity and the activities
 * below it in the task that share its affinity. Replies that arrive after the activity is
 * destroyed are ignored.
 */
package ir.almelix.mpapp.activities;

import android.widget.LinearLayout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

import session.SessionManager;

public final class StarterConfigCallback
implements OnlineDAO.RootConfigCallback {
    public final StarterActivity activity;

    public StarterConfigCallback(StarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        StarterActivity starterActivity = this.activity;
        if (!starterActivity.activity.isDestroyed()) {
            // A failed fetch does not block startup while the current config has an app config, so
            // the app continues with it.
            if (starterActivity.rootConfig.getAppConfig() != null) {
                // This one error code stops startup even when a config is available, showing the
                // server message.
                if (simpleError.getErrorCode() == 26409) {
                    SessionManager sessionManager = starterActivity.session;
                    RootConfig rootConfig = starterActivity.rootConfig;
                    LinearLayout linearLayout = starterActivity.binding.root;
                    StarterActivity hostActivity = starterActivity.activity;
                    new DialogHelper(linearLayout, hostActivity, sessionManager, rootConfig).showMessageDialog("\u062e\u0637\u0627 Error", simpleError.getErrorMessage(), new DialogHelper.DialogCallback(){

                        @Override
                        public final void onCancel() {
                        }

                        @Override
                        public final void onDismiss() {
                        }

                        @Override
                        public final void onConfirm() {
                            StarterConfigCallback.this.activity.finishAffinity();
                        }
                    });
                } else {
                    // Any other error with a usable config goes straight on to the next screen.
                    starterActivity.openNextScreen();
                }
            } else {
                // Without an app config there is nothing to start with, so every error ends on the
                // message dialog.
                SessionManager sessionManager = starterActivity.session;
                RootConfig rootConfig = starterActivity.rootConfig;
                LinearLayout linearLayout = starterActivity.binding.root;
                StarterActivity hostActivity = starterActivity.activity;
                new DialogHelper(linearLayout, hostActivity, sessionManager, rootConfig).showMessageDialog("\u062e\u0637\u0627 Error", simpleError.getErrorMessage(), new DialogHelper.DialogCallback(){

                    @Override
                    public final void onCancel() {
                    }

                    @Override
                    public final void onDismiss() {
                    }

                    @Override
                    public final void onConfirm() {
                        StarterConfigCallback.this.activity.finishAffinity();
                    }
                });
            }
        }
    }

    @Override
    public final void onSuccess(RootConfig rootConfig) {
        StarterActivity starterActivity = this.activity;
        if (!starterActivity.activity.isDestroyed()) {
            // A successful call that returns no config is treated like a server failure and ends
            // the app from the dialog.
            if (rootConfig == null) {
                SessionManager sessionManager = starterActivity.session;
                RootConfig currentConfig = starterActivity.rootConfig;
                LinearLayout linearLayout = starterActivity.binding.root;
                StarterActivity hostActivity = starterActivity.activity;
                new DialogHelper(linearLayout, hostActivity, sessionManager, currentConfig).showMessageDialog("Error 500 Server failed", "Your Internet Connection is fine BUT API returning NULL for AppConfig, please Check Server MP/API log for more info.", new DialogHelper.DialogCallback(){

                    @Override
                    public final void onCancel() {
                    }

                    @Override
                    public final void onDismiss() {
                    }

                    @Override
                    public final void onConfirm() {
                        StarterConfigCallback.this.activity.finishAffinity();
                    }
                });
            } else {
                // The config is saved before the deprecation check, so it is kept even when the
                // deprecated-panel dialog follows.
                starterActivity.session.saveRootConfig(rootConfig.toJson());
                if (rootConfig.getForceLogout() == 1) {
                    // When forceLogout is 1, the token is overwritten with an empty string rather
                    // than removed.
                    starterActivity.session.setUserToken("");
                }
                // The activity's config is replaced before the dialog is built, so the dialog and
                // any later screen use the new one.
                starterActivity.rootConfig = rootConfig;
                // The deprecation check reads from the session, which already holds the newly
                // saved config.
                if (AppUtil.checkPanelDeprecated(starterActivity.session)) {
                    SessionManager sessionManager = starterActivity.session;
                    RootConfig currentConfig = starterActivity.rootConfig;
                    LinearLayout linearLayout = starterActivity.binding.root;
                    StarterActivity hostActivity = starterActivity.activity;
                    new DialogHelper(linearLayout, hostActivity, sessionManager, currentConfig).showMessageDialog("\u062e\u0637\u0627 Error", "panel is deprecated please update panel first", new DialogHelper.DialogCallback(){

                        @Override
                        public final void onCancel() {
                        }

                        @Override
                        public final void onDismiss() {
                        }

                        @Override
                        public final void onConfirm() {
                            StarterConfigCallback.this.activity.finishAffinity();
                        }
                    });
                } else {
                    starterActivity.openNextScreen();
                }
            }
        }
    }
}
