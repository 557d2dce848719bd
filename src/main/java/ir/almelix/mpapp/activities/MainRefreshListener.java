package ir.almelix.mpapp.activities;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activities.bindings.ContentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Pull-to-refresh for the main screen. With a network, it fetches the app config by user id and,
 * while the activity is alive, stores it, applies any forced logout, stops the spinner and redraws
 * the background, posts, drawer and bubbles. Without a network, it stops the spinner and shows the
 * no-internet snackbar.
 */
public final class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public MainRefreshListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        String appId = activity.sessionManager.getUserId();

        if (AppUtil.isNetworkAvailable(activity.context)) {
            // The callback runs later, so each branch checks again that the activity is not
            // destroyed before touching views.
            activity.onlineDao.getAppConfig(appId, new OnlineDAO.RootConfigCallback() {
                @Override
                public void onSuccess(RootConfig config) {
                    MainActivity a = activity;
                    if (!a.context.isDestroyed()) {
                        // The new config goes into both the field and the session before any of
                        // the redraw steps below run.
                        a.rootConfig = config;
                        a.sessionManager.saveRootConfig(config.toJson());
                        // A forced logout empties the token with setUserToken("") and tells the
                        // user with a snackbar.
                        if (config.getForceLogout() == 1) {
                            AppUtil.showSnackbar(a.appConfig, a.context, a.binding.drawerLayout, a.appText.getForceLogoutHappened());
                            a.sessionManager.setUserToken("");
                        }

                        a.binding.main.swipeLayout.setRefreshing(false);
                        a.applyHomeBackground();
                        MainActivity.renderPostItems(a);
                        MainActivity.renderNavigationDrawer(a);
                        MainActivity.updateBubbles(a);
                    }
                }

                @Override
                public void onError(SimpleError error) {
                    MainActivity a = activity;
                    if (!a.context.isDestroyed()) {
                        a.binding.main.swipeLayout.setRefreshing(false);
                        // The snackbar joins the generic error text and the server message with a
                        // space.
                        AppUtil.showSnackbar(a.appConfig,
                                a.context,
                                a.binding.drawerLayout, a.appText.getError() + " " + error.getErrorMessage());
                    }
                }
            });
        } else {
            // This branch runs synchronously inside onRefresh, so it skips the destroyed check.
            MainActivity a = activity;
            a.binding.main.swipeLayout.setRefreshing(false);
            AppUtil.showSnackbar(a.appConfig, a.context, a.binding.drawerLayout, a.appText.getErrorNoInternet());
        }
    }
}
