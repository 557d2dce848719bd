/*
 * Page-load WebView client whose finished handler only calls the default behavior.
 */
package ir.almelix.mpapp.libraries;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
