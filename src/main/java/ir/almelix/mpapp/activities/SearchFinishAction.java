/*
 * Click action that closes the search screen by finishing its activity.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class SearchFinishAction extends ClickAction {
public final SearchActivity activity;
public SearchFinishAction(SearchActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.finish();
}
}
