/*
 * Parser callback bound to one post screen. A decoded body goes straight to renderContent. A
 * failure shows a toast with the parser's message after the prefix "Error: ".
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Renders a body once the parser has decoded it: a body handed in by intent, or the preview of a
 * locked post.
 */
public final class StringParseCallback implements NativeStringParser.ResultCallback {
    public final PostActivity activity;

    public StringParseCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.renderContent(result);
    }

    @Override
    public void onError(String error) {
        // Nothing is rendered on failure; this method doesn't touch the screen's content.
        AppUtil.showToast(activity, "Error: " + error);
    }
}
