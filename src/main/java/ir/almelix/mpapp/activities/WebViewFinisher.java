/*
 * Click action that finishes the WebViewActivity it was built with.
 */
package ir.almelix.mpapp.activities;

public final class WebViewFinisher extends listeners.ClickAction {

    public final WebViewActivity webViewActivity;

    public WebViewFinisher(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public final void onClick() {
        webViewActivity.finish();
    }
}
