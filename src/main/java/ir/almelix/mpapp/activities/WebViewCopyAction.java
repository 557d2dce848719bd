/*
 * Copies the WebViewActivity's current url to the system clipboard and then dismisses that
 * activity's quickMenuDialog. Both fields are read from the activity at click time, so the copied
 * link is whatever url the activity holds when the item is tapped.
 */
package ir.almelix.mpapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import listeners.ClickAction;

/**
 * Quick menu's copy: puts the page's link on the clipboard and closes the menu.
 */
public final class WebViewCopyAction extends ClickAction {

    public final WebViewActivity activity;

    public WebViewCopyAction(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The url serves as both the clip's label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.url, activity.url));
        activity.quickMenuDialog.dismiss();
    }
}
