/*
 * Receives the string decoded by NativeStringParser for a drawer item and launches it with an
 * IntentLauncher built on the main drawer layout, passing the original query and the decoded
 * result.
 */
package ir.almelix.mpapp.activities;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class MainDrawerParseCallback implements NativeStringParser.ResultCallback {

    public final MainActivity activity;
    public final String query;

    public MainDrawerParseCallback(MainActivity activity, String query){
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onResult(String result) {
        IntentLauncher intentLauncher =
                new IntentLauncher((DrawerLayout) activity.binding.drawerLayout,
                        activity.context,
                        activity.sessionManager,
                        activity.rootConfig);
        intentLauncher.launch(query,result);
    }

    /**
     * A failed decode launches nothing and shows no message.
     */
    @Override
    public void onError(String error) {

    }

}
