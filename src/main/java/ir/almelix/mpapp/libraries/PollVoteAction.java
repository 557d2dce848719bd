/*
 * Click handler for one poll option: it checks that the cached poll is still active, then either
 * sends a vote or asks a logged-out user to log in. A vote is an asynchronous "Poll"/"vote"
 * request whose reply passes through FullPollCallback to a FullPollListener, which clears
 * form.isVoting and redraws the views held here. form.isVoting lives on the shared FormContext, so
 * while one request is pending any further vote tap that reaches the logged-in branch is ignored.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.FullPollCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import listeners.ClickAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PollVoteAction extends ClickAction
{
    public final FormContext form;
    public final Poll poll;
    public final AVLoadingIndicatorView progress;
    public final PollItem pollItem;
    public final TextView resultText;
    public final List labels;
    public final List bars;
    public final List percentTexts;
    public final List percentLabels;
    public final IconicsImageView icon;

    public PollVoteAction(
            FormContext form,
            Poll poll,
            AVLoadingIndicatorView progress,
            PollItem pollItem,
            TextView resultText,
            ArrayList labels,
            ArrayList bars,
            ArrayList percentTexts,
            ArrayList percentLabels,
            IconicsImageView icon)
    {
        this.form = form;
        this.poll = poll;
        this.progress = progress;
        this.pollItem = pollItem;
        this.resultText = resultText;
        this.labels = labels;
        this.bars = bars;
        this.percentTexts = percentTexts;
        this.percentLabels = percentLabels;
        this.icon = icon;
    }

    @Override
    public void onClick()
    {
        FormContext form = this.form;

        // Requires the poll's FullPollVal to be in pollCache already; a missing entry throws
        // NullPointerException here. An active value of 0 marks an ended poll and returns before
        // the login check.
        if (((FullPollVal)form.pollCache.get(Integer.valueOf(poll.getId()))).getPoll().getActive() == 0)
        {
            AppUtil.showToast(form.activity, form.appText.getPollHasEnded());

            return;
        }

        if (form.sessionManager.isLoggedIn())
        {
            // The flag is set before the request is queued and reset by FullPollListener, so
            // repeated taps during a pending request send nothing.
            if (!form.isVoting)
            {
                form.isVoting = true;
                progress.setVisibility(View.VISIBLE);

                OnlineDAO dao = form.onlineDao;
                String userId = form.sessionManager.getUserId();
                String pollId = String.valueOf(poll.getId());
                String itemId = String.valueOf(pollItem.getId());
                FullPollListener listener = new FullPollListener(this);

                // meta_data starts with the package name and user id, then gets the poll id and
                // the chosen item id as decimal strings, e.g. poll 12 and item 40 give id "12" and
                // vote "40".
                HashMap<String, String> meta_data = MapUtil.mapOf(
                        "packagename", "com.example.app", "user_id", userId);
                meta_data.put("id", pollId);
                meta_data.put("vote", itemId);

                MajorRequestJson request = new MajorRequestJson(dao.authToken, "Poll", "vote", meta_data);
                dao.apiService.sendRequest(request).enqueue(new FullPollCallback(dao, listener));
            }
        }
        else
        {
            new DialogHelper(
                    form.container,
                    form.activity,
                    form.sessionManager,
                    form.rootConfig)
                    .show(
                            false,
                            form.appText.getError(),
                            form.appText.getYouNeedLoginToVote(),
                            form.appText.getLogin(),
                            form.appText.getCancel(),
                            "",
                            new LoginPromptCallback(this));
        }
    }
}
