/*
 * Click handler for one donation row. It opens GatewayActivity with purchase_type "donate" and the
 * row's id as a string, and waits for its result under request code 2611.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.models.DonatesItem;

import listeners.ClickAction;

import java.util.List;

public final class DonateClickAction extends ClickAction {
    public final DonateActivity activity;
    public final List donates;
    public final int position;

    public DonateClickAction(DonateActivity activity, List donates, int position) {
        this.activity = activity;
        this.donates = donates;
        this.position = position;
    }

    @Override
    public void onClick() {
        // The list is read at click time, so position must still be valid for it then.
        DonatesItem donate = (DonatesItem) donates.get(position);
        Intent intent = new Intent(activity.context, GatewayActivity.class);
        intent.putExtra("purchase_type", "donate");
        intent.putExtra("type_id",
                String.valueOf(donate.getId()));
        activity.startActivityForResult(intent, 2611);
    }
}
