package ir.almelix.mpapp.activities;

import androidx.drawerlayout.widget.DrawerLayout;

import app.activities.bindings.ContentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Applies a freshly fetched root config to the main screen. It always saves the config and clears
 * the user token when getForceLogout is 1, but it touches views and the activity's rootConfig
 * field only while the activity is alive.
 */
public final class MainConfigListener implements OnlineDAO.RootConfigCallback {
    public final MainActivity activity;

    public MainConfigListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(RootConfig config) {
        MainActivity a = activity;
        if (!a.context.isDestroyed()) {
            // Swipe refresh is re-enabled on both success and error, as long as the activity is
            // alive.
            a.binding.main.swipeLayout.setEnabled(true);
            a.sessionManager.saveRootConfig(config.toJson());
            if (config.getForceLogout() == 1) {
                AppUtil.showSnackbar(a.appConfig, a.context, a.binding.drawerLayout, a.appText.getForceLogoutHappened());
                a.sessionManager.setUserToken("");
            }
            a.rootConfig = config;
            // updateBubbles runs only after rootConfig has been replaced.
            MainActivity.updateBubbles(a);
        } else {
            // A destroyed activity still stores the config and applies a forced logout, without
            // any view change.
            a.sessionManager.saveRootConfig(config.toJson());
            if (config.getForceLogout() == 1) {
                a.sessionManager.setUserToken("");
            }
        }
    }

    @Override
    public void onError(SimpleError error) {
        MainActivity a = activity;
        if (!a.context.isDestroyed()) {
            a.binding.main.swipeLayout.setEnabled(true);
        }
    }
}
