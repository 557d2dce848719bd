/*
 * On click, starts an IntentLauncher launch from the host's container, activity, session manager
 * and root config, with the fixed arguments "105" and an empty string.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.models.RootConfig;

public final class RootConfigClickListener implements View.OnClickListener {
    public final FormContext host;

    public RootConfigClickListener(FormContext host) { this.host = host; }

    @Override
    public final void onClick(View view) {
        // The root config is read from the host at click time, so a later change to it is picked
        // up.
        RootConfig rc = host.rootConfig;
        new IntentLauncher(
                        host.container,
                        host.activity,            // activity
                        host.sessionManager,             // session
                        rc)                            // rootConfig
                .launch("105", "");
    }
}
