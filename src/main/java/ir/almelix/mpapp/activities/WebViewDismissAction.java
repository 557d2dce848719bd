/*
 * Quick-menu click action for the web view screen: it launches intent type "1" with the activity's
 * url, then dismisses the quick-menu dialog.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;

public final class WebViewDismissAction extends listeners.ClickAction {

    public final WebViewActivity webViewActivity;

    public WebViewDismissAction(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public final void onClick() {
        // The launch comes before the dismissal, so the dialog is still showing while the launcher
        // runs.
        new IntentLauncher(this.webViewActivity.binding.container, this.webViewActivity.activity, this.webViewActivity.session, this.webViewActivity.rootConfig).launch("1", this.webViewActivity.url);
        this.webViewActivity.quickMenuDialog.dismiss();
    }
}
