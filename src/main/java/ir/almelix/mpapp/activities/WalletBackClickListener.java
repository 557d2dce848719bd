/*
 * Back-icon action that finishes the WalletActivity it was built with.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

/**
 * The wallet screen's back icon: closes the screen.
 */
public final class WalletBackClickListener extends ClickAction {
    public final WalletActivity activity;

    public WalletBackClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
