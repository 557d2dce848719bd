/*
 * Completes a poll load started by PollLoader. On error it clears the loading flag, restores the
 * icon and shows a toast. On success it does the same reset, redraws the poll through
 * FormContext.updatePollView using the previously cached value, then stores the new value in
 * pollCache under the poll id.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollResponseCallback
        implements OnlineDAO.PollCallback {

    public final PollLoader holder;

    public PollResponseCallback(PollLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onError(
            SimpleError error) {
        if (!holder.parent.activity.isDestroyed()) {
            holder.parent.pollLoading = false;
            holder.icon.setVisibility(View.VISIBLE);
            holder.loadingIndicator.setVisibility(View.GONE);
            AppUtil.showToast(holder.parent.activity, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(
            FullPollVal newPollValue) {
        if (!holder.parent.activity.isDestroyed()) {
            FormContext parent = holder.parent;
            parent.pollLoading = false;
            holder.icon.setVisibility(View.VISIBLE);
            holder.loadingIndicator.setVisibility(View.GONE);

            // The old value is read before the put below, so updatePollView receives both the
            // previous and the new result.
            FullPollVal oldPollValue = (FullPollVal) parent.pollCache.get(holder.poll.getId());
            parent.updatePollView(true, oldPollValue, newPollValue, holder.title, holder.pollViews, holder.voteViews, holder.resultViews, holder.chartViews,
                    holder.icon);
            // The cache is written after the redraw, so the next load of this poll compares
            // against this result.
            parent.pollCache.put(holder.poll.getId(), newPollValue);
        }
    }
}
