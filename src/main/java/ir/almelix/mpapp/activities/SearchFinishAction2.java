package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

public final class SearchFinishAction2 extends ClickAction {
    public final SearchActivity activity;

    public SearchFinishAction2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SearchActivity activity = this.activity;
        // The keyboard is hidden before the current searchQuery is searched, passing false.
        AppUtil.hideKeyboard(activity.hostActivity);
        SearchActivity.performSearch(activity, activity.searchQuery, false);
    }
}
