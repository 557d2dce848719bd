/*
 * Puts the parser's finished reply text into the row's reply view; the adapter clears that view
 * before parsing, so a parse error leaves it empty.
 */
package app.adapters;

import ir.almelix.mpapp.libraries.NativeStringParser;

public final class ReplyTextCallback implements NativeStringParser.ResultCallback {

    public final TicketReplyAdapter.TicketReplyViewHolder holder;

    public ReplyTextCallback(TicketReplyAdapter.TicketReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(String finalText) {
        this.holder.binding.replyText.setText(finalText);
    }

    @Override
    public void onError(String errorMessage) {
    }
}
