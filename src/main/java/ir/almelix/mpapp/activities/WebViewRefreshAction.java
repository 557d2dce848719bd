/*
 * Click action that reloads the page by calling loadPage on the WebViewActivity it holds.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class WebViewRefreshAction extends ClickAction {

    public final WebViewActivity activity;

    public WebViewRefreshAction(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.loadPage();
    }
}
