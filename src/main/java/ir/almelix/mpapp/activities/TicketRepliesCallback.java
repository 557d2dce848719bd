/*
 * Fills the reply list of a TicketShowActivity once the ticket's replies arrive, or reports a
 * loading error in a message dialog. On success the loading view gives way to a RecyclerView. Its
 * TicketReplyAdapter gets the replies together with the activity's config, text, font loader,
 * string parser and dark mode setting. The list then scrolls to the newest reply and the reply
 * input appears. Nothing is done once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.adapters.TicketReplyAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;

import java.util.List;

public final class TicketRepliesCallback implements OnlineDAO.TicketRepliesListener {

    public final TicketShowActivity activity;

    public TicketRepliesCallback(TicketShowActivity activity){
        this.activity = activity;
    }

    @Override
    public void showReplies(List<TicketReply> replies) {
        if (!activity.activity.isDestroyed()){
            activity.binding.loadingProgress.setVisibility(View.GONE);
            activity.binding.repliesRecycler.setVisibility(View.VISIBLE);
            activity.binding.repliesRecycler.setVisibility(View.VISIBLE);

            activity.binding.repliesRecycler.setItemAnimator(new DefaultItemAnimator());

            TicketReplyAdapter ticketReplyAdapter = new TicketReplyAdapter();
            ticketReplyAdapter.replies = replies;
            ticketReplyAdapter.config = activity.rootConfig.getAppConfig();
            ticketReplyAdapter.text = activity.rootConfig.getAppText();
            ticketReplyAdapter.fontLoader = activity.fontLoader;
            ticketReplyAdapter.parser = activity.stringParser;
            ticketReplyAdapter.activity = activity.activity;
            ticketReplyAdapter.darkMode = activity.darkMode;

            activity.binding.repliesRecycler.setAdapter(ticketReplyAdapter);
            ticketReplyAdapter.listener = new TicketShowListener(activity);
            // The scroll targets the last reply at index size - 1. Any exception from it is
            // swallowed so the reply input is still shown, including for an empty list where the
            // index is -1.
            try {
                activity.binding.repliesRecycler.smoothScrollToPosition(replies.size() - 1);
            } catch (Exception e){}
            activity.binding.replyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(SimpleError error) {
        if (!activity.activity.isDestroyed()){
            activity.binding.loadingProgress.setVisibility(View.GONE);
            activity.binding.repliesRecycler.setVisibility(View.GONE);

            // On error the list is hidden and the message appears in a dialog rather than a
            // snackbar, while the reply input is left as it was.
            DialogHelper dialogHelper = new DialogHelper(activity.binding.rootLayout,
                    activity.activity,
                    activity.sessionManager,
                    activity.rootConfig);
            dialogHelper.showMessageDialog(
                    activity.appText.getError(),
                    error.getErrorMessage(),
                    false);
        }
    }

}
