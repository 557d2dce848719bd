/*
 * Takes the parsed intent data, launches it with the post's intent type through an IntentLauncher
 * built from the activity's views, session and config, and then closes the post screen.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class IntentContentCallback implements NativeStringParser.ResultCallback {
    public final ContentLoader contentLoader;

    public IntentContentCallback(ContentLoader contentLoader) {
        this.contentLoader = contentLoader;
    }

    @Override
    public final void onResult(String parsedIntentData) {
        new IntentLauncher(this.contentLoader.postActivity.binding.coordinatorLayout74, contentLoader.postActivity.hostActivity, contentLoader.postActivity.userSession, contentLoader.postActivity.rootConfig).launch(contentLoader.postActivity.post.getIntentType(), parsedIntentData);
        // The activity is finished right after the launch call, so an intent post never stays on
        // screen.
        contentLoader.postActivity.finish();
    }

    /**
     * A parse error launches nothing and leaves the activity open.
     */
    @Override
    public final void onError(String error) {
    }
}
