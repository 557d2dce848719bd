/*
 * Opens GatewayActivity for one wallet top-up, sending purchase type "wallet" and the item's index
 * as type_id. The wallet screen starts it for a result.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import listeners.ClickAction;

import java.util.List;

/**
 * "Pay & charge" of one wallet top-up item: opens the payment screen for it. The item is named by
 * its place in the config's wallet list, which the payment screen reads its price from.
 */
public final class WalletItemClickListener extends ClickAction {
    public final WalletActivity activity;
    public final List items;
    public final int position;

    public WalletItemClickListener(WalletActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity.contextActivity, GatewayActivity.class);
        intent.putExtra("purchase_type", "wallet");
        // The index goes as text, so the third item sends "2".
        intent.putExtra("type_id", String.valueOf(position));
        // The result comes back under request code 2611; a paid top-up reloads the balance.
        activity.startActivityForResult(intent, 2611);
    }
}
