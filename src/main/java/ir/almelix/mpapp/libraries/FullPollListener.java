/*
 * Receives the server's reply to a vote sent by PollVoteAction and updates that action's poll
 * views. Both outcomes clear form.isVoting and hide the progress indicator, which lets
 * PollVoteAction accept the next vote. If the activity is already destroyed neither branch runs,
 * so the views and the flag are left as they were.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class FullPollListener implements OnlineDAO.PollCallback
{
    public final PollVoteAction action;

    public FullPollListener(PollVoteAction action)
    {
        this.action = action;
    }

    @Override
    public void onSuccess(FullPollVal model)
    {
        PollVoteAction action = this.action;
        if (!action.form.activity.isDestroyed())
        {
            FormContext form = action.form;
            form.isVoting = false;
            action.progress.setVisibility(View.GONE);

            // The cached poll, still holding the state before the vote, is passed next to the new
            // model so updatePollView gets both; the cache is overwritten only after this call,
            // and swapping the steps would hand it the new model twice.
            form.updatePollView(true,
                    (FullPollVal)form.pollCache.get(action.poll.getId()),
                    model,
                    action.resultText,
                    action.labels,
                    action.bars,
                    action.percentTexts,
                    action.percentLabels,
                    action.icon);

            form.pollCache.put(action.poll.getId(), model);
        }
    }

    @Override
    public void onError(SimpleError model)
    {
        PollVoteAction action = this.action;
        if (!action.form.activity.isDestroyed())
        {
            FormContext form = action.form;
            form.isVoting = false;
            action.progress.setVisibility(View.GONE);

            AppUtil.showToast(form.activity, model.getErrorMessage());
        }
    }

}
