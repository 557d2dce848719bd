/*
 * A click action for one message row. When clicked, it reads the container, activity, session and
 * root config from the adapter that owns the row holder. It then hands the message's intent type
 * and data to an IntentLauncher.
 */
package app.adapters;

import listeners.ClickAction;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.MessagesItem;

public final class MessageIntentAction extends ClickAction {
    public final MessagesAdapter.MessageHolder parent;
    public final MessagesItem message;

    public MessageIntentAction(MessagesAdapter.MessageHolder parent, MessagesItem message) {
        super();
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onClick() {
        MessagesAdapter adapter = parent.owner;
        // A new launcher is built on each click, so it picks up the adapter's field values at
        // click time, not at construction.
        new IntentLauncher(adapter.container, adapter.activity, adapter.session, adapter.rootConfig)
                .launch(message.getIntentType(), message.getIntentData());
    }
}
