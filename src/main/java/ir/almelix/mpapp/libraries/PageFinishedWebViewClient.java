/*
 * Its page-finished hook only calls the base WebViewClient behaviour and adds nothing of its own.
 */
package ir.almelix.mpapp.libraries;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
