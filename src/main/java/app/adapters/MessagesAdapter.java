/*
 * Holds the container, activity, session and root config that a message row's actions read. Each
 * MessageHolder reaches these through its owner field, so every row shares one set of references.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The owner of message rows: what a row's tap (MessageIntentAction) needs to launch the message's
 * intent. No data or screen of the app carries messages, so nothing shows a list of them.
 */
public final class MessagesAdapter {

    public final ViewGroup container;
    public final AppCompatActivity activity;
    public final SessionManager session;
    public final RootConfig rootConfig;

    public MessagesAdapter(ViewGroup container, AppCompatActivity activity, SessionManager session, RootConfig rootConfig) {
        this.container = container;
        this.activity = activity;
        this.session = session;
        this.rootConfig = rootConfig;
    }

    /**
     * One message row of this adapter.
     */
    public final class MessageHolder {
        /**
         * This captures the enclosing adapter, so a holder can only be created from a
         * MessagesAdapter instance and always sees that adapter's fields.
         */
        public final MessagesAdapter owner = MessagesAdapter.this;
    }
}
