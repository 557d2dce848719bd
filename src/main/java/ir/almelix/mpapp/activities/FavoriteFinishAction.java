/*
 * Click action that finishes the FavoriteActivity it holds, which is its only state.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class FavoriteFinishAction extends ClickAction {
    public final FavoriteActivity activity;

    public FavoriteFinishAction(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
