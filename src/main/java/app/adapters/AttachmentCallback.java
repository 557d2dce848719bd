/*
 * Shows and styles a ticket reply's attachment-download link once the parser delivers the
 * attachment's resolved value, then makes a click on the link open that value. TicketReplyAdapter
 * creates one of these for each reply whose attachment is non-blank and passes it to its shared
 * parser. onResult reaches the adapter's config, fonts, strings and listener through the holder.
 * onError does nothing, so the link keeps the empty text and the visibility that the bind left it
 * with.
 */
package app.adapters;

import android.view.View;

import listeners.ClickAction;
import session.SessionManager;

import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.activities.TicketShowListener;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.RootConfig;

public final class AttachmentCallback implements NativeStringParser.ResultCallback {

    /**
     * The row this callback updates; its adapter field supplies the shared config, fonts, text and
     * listener.
     */
    public final TicketReplyAdapter.TicketReplyViewHolder holder;

    public AttachmentCallback(TicketReplyAdapter.TicketReplyViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onResult(String url) {

        TicketReplyAdapter.TicketReplyViewHolder holder = this.holder;

        // Visibility has to be restored here, because a recycled holder may have been hidden by an
        // earlier bind for a reply without an attachment.
        holder.binding.attachmentDl.setVisibility(View.VISIBLE);
        TypefaceUtil.applyTypeface(
                this.holder.adapter.config,
                this.holder.adapter.fontLoader,
                true,
                this.holder.binding.attachmentDl
        );

        holder.binding.attachmentDl.setTextColor(
                AppUtil.resolveColor(
                        this.holder.adapter.activity,
                        this.holder.adapter.config.getAppEnvironmentClickableTextsColor(),
                        this.holder.adapter.darkMode,
                        5
                )
        );

        holder.binding.attachmentDl.setText(this.holder.adapter.text.getAttachmentDownload());


        // The click handler captures the url passed to onResult, so a click opens the value
        // delivered for this bind.
        holder.binding.attachmentDl.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {

                TicketReplyAdapter.ReplyListener replyListener = holder.adapter.listener;
                // If no listener has been set on the adapter, clicks do nothing.
                if (replyListener != null) {

                    // The listener must be a TicketShowListener; its activity supplies the root
                    // layout, session and config that the launcher needs.
                    TicketShowActivity activity = ((TicketShowListener) replyListener).activity;

                    RootConfig config = activity.rootConfig;
                    SessionManager sessionManager = activity.sessionManager;

                    // The code "120" and the url are passed to IntentLauncher as they are.
                    new IntentLauncher(
                            activity.binding.rootLayout,
                            activity.activity,
                            sessionManager,
                            config
                    ).launch("120", url);

                }

            }
        });

    }

    /**
     * A parse failure leaves the link unchanged.
     */
    @Override
    public void onError(String errorMessage) {
    }

}
