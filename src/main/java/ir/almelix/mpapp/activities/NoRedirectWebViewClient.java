/*
 * Returning false lets the WebView load every clicked URL itself instead of passing it elsewhere.
 */
package ir.almelix.mpapp.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoRedirectWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
