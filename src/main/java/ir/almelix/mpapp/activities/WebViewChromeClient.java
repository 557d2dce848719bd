/*
 * Chrome client for WebViewActivity's WebView. It hides the loading overlay once a page is far
 * enough along and handles file inputs by opening the system chooser. The chooser's callback is
 * stored on the activity, which keeps at most one pending callback at a time.
 */
package ir.almelix.mpapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ir.almelix.mpapp.libraries.AppUtil;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The overlay is hidden at 75 percent progress, before the page has fully loaded.
        if (newProgress >= 75) {
            activity.binding.loadingProgress.setVisibility(View.GONE);
            activity.binding.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {

        // Cancel any pending chooser before starting a new one
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent,
                    100);
        } catch (ActivityNotFoundException e) {
            activity.filePathCallback = null;
            AppUtil.showToast(activity.activity, "Cannot Open File Chooser");
            // Returning false after clearing the stored callback tells WebView the request was not
            // handled. Returning true means filePathCallback will be called later.
            return false;
        }

        return true;
    }

}
