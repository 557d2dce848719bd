/*
 * A click action that fetches fresh results for one poll. The pollLoading flag on the parent
 * FormContext is shared by every PollLoader of that context, so only one poll request runs at a
 * time. A click swaps the icon for a loading indicator and calls onlineDao.getPoll with the poll
 * id, passing a PollResponseCallback built on this loader. That callback clears the flag and
 * redraws the stored views.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.models.postitems.subitems.Poll;

import java.util.ArrayList;
import java.util.List;

import listeners.ClickAction;

public final class PollLoader extends ClickAction {

    public final IconicsImageView icon;
    public final AVLoadingIndicatorView loadingIndicator;
    public final Poll poll;
    /**
     * Raw Lists of the poll's views, handed unchanged to FormContext.updatePollView when the
     * response arrives.
     */
    public final List pollViews;
    public final List voteViews;
    public final List resultViews;
    public final List chartViews;
    public final TextView title;
    public final FormContext parent;

    public PollLoader(FormContext parent,
            IconicsImageView icon, AVLoadingIndicatorView loadingIndicator, Poll poll,
            TextView title, ArrayList pollViews, ArrayList voteViews, ArrayList resultViews, ArrayList chartViews) {
        this.parent = parent;
        this.icon = icon;
        this.loadingIndicator = loadingIndicator;
        this.poll = poll;
        this.title = title;
        this.pollViews = pollViews;
        this.voteViews = voteViews;
        this.resultViews = resultViews;
        this.chartViews = chartViews;
    }

    @Override
    public void onClick() {
        // Clicks during any load are ignored; the flag is reset only by PollResponseCallback, on
        // success or error, and only while the activity is alive.
        if (!parent.pollLoading) {
            parent.pollLoading = true;
            icon.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
            parent.onlineDao.getPoll(String.valueOf(poll.getId()), new PollResponseCallback(this));
        }
    }
}
