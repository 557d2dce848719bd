/*
 * Opens whatever the tapped subscription item points to. The item's intent type and data go
 * unchanged to IntentLauncher, built from the subscriptions screen's container, context, session
 * and root config. A new launcher is created on every click.
 */
package ir.almelix.mpapp.activities;

import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribesItem;

import session.SessionManager;

public final class SubscribeIntentAction extends listeners.ClickAction {

    public final SubscribesActivity activity;
    public final SubscribesItem subscribe;

    public SubscribeIntentAction(SubscribesActivity subscribesActivity, SubscribesItem item) {
        this.activity = subscribesActivity;
        this.subscribe = item;
    }

    @Override
    public final void onClick() {
        SubscribesActivity subscribesActivity = this.activity;
        SubscribesItem item = this.subscribe;
        RootConfig rootConfig = subscribesActivity.rootConfig;
        SessionManager session = subscribesActivity.session;
        SubscribesActivity ctx = subscribesActivity.context;
        LinearLayout container = subscribesActivity.views.container;
        new IntentLauncher(container, ctx, session, rootConfig).launch(item.getIntentType(), item.getIntentData());
    }
}
