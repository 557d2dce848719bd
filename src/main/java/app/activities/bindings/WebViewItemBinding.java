/*
 * Inflates post_item_webview with no parent, finds its required webView child and returns a
 * binding whose two layout fields are the same root object.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import ir.almelix.mpapp.R;
import views.ViewFinder;

public final class WebViewItemBinding {

    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final WebView webView;

    public WebViewItemBinding(
            LinearLayout rootView,
            LinearLayout linearLayout,
            WebView webView
    ) {
        this.rootLayout = rootView;
        this.contentLayout = linearLayout;
        this.webView = webView;
    }

    public static WebViewItemBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.post_item_webview, null, false);
        // The cast runs before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing-view check.
        LinearLayout linearLayout = (LinearLayout) root;
        int WebViewId = R.id.webView;
        WebView WebView = (WebView) ViewFinder.findChildViewById(WebViewId, root);
        if (WebView == null) {
            String missingId = root.getResources().getResourceName(WebViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootLayout and contentLayout both receive this root, so a change made through either
        // field affects the same view.
        return new WebViewItemBinding(linearLayout, linearLayout, WebView);
    }

}
