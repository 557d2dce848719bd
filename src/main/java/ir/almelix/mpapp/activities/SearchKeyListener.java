package ir.almelix.mpapp.activities;

import android.view.KeyEvent;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Runs the search when Enter is pressed in the search field. It hides the keyboard, then calls
 * performSearch with the activity's current query and false.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity activity) { this.activity = activity; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            AppUtil.hideKeyboard(activity.activity);
            SearchActivity.performSearch(activity, activity.searchQuery, false);
            // Only the Enter key-down is consumed here. The matching key-up and all other keys
            // return false and are passed on.
            return true;
        }
        return false;
    }
}
