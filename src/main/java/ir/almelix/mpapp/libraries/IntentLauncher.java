package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * Routes an intent type code and its data, as sent by the server (drawer, bottom bar, slides,
 * buttons) or fixed by the caller, to a screen or an outside action.
 * <p>
 * "" and "0" mean "no intent" and do nothing. A code with no target here shows a message on
 * the container; each screen's code is added here as the screen comes into the build (comments:
 * "119" with the post id as "post_id").
 */
public class IntentLauncher {
    public final View container;
    public final Activity activity;
    public final SessionManager session;
    public final RootConfig rootConfig;

    public IntentLauncher(View container, Activity activity, SessionManager session, RootConfig rootConfig) {
        this.container = container;
        this.activity = activity;
        this.session = session;
        this.rootConfig = rootConfig;
    }

    public void launch(String type, String data) {
        switch (type.trim()) {
            case "":
            case "0":
                break;
            case "1":
                // Opens the URL outside the app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.trim())));
                break;
            default:
                AppUtil.showSnackbar(rootConfig.getAppConfig(), activity, container,
                        "Intent Type Not Supported: [" + type.trim() + "]");
                break;
        }
    }
}
