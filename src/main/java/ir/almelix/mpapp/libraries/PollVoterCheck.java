/*
 * Callback for NativeStringParser that shows a poll in its voted state when the parsed result is
 * found among an item's voters. onResult scans the poll items in order and, on the first match
 * from AppUtil.listContains, redraws through form.updatePollView with no previous poll. Errors are
 * ignored, so the views stay unchanged.
 */
package ir.almelix.mpapp.libraries;

import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

import java.util.ArrayList;
import java.util.List;

public final class PollVoterCheck implements NativeStringParser.ResultCallback
{
    public final FormContext form;
    public final List pollItems;
    public final FullPollVal poll;
    public final TextView resultText;
    public final List labels;
    public final List bars;
    public final List percentTexts;
    public final List percentLabels;
    public final IconicsImageView icon;

    public PollVoterCheck(
            FormContext form,
            List pollItems,
            FullPollVal poll,
            TextView resultText,
            ArrayList labels,
            ArrayList bars,
            ArrayList percentTexts,
            ArrayList percentLabels,
            IconicsImageView icon)
    {
        this.form = form;
        this.pollItems = pollItems;
        this.poll = poll;
        this.resultText = resultText;
        this.labels = labels;
        this.bars = bars;
        this.percentTexts = percentTexts;
        this.percentLabels = percentLabels;
        this.icon = icon;
    }

    @Override
    public void onResult(String activeVoterPollItem)
    {
        for (int i = 0; i < pollItems.size(); i++)
        {
            // Items whose voters text is blank after trimming are skipped before the membership
            // test, so an empty voters field never counts as a match.
            if (!((PollItem)pollItems.get(i)).getVoters().trim().equals(""))
            {
                if (AppUtil.listContains(
                        activeVoterPollItem,
                        ((PollItem)pollItems.get(i)).getVoters()))
                {
                    // Passing null as the previous poll and returning after the first match means
                    // the view is drawn at most once, even if several items list the same voter;
                    // if none match, nothing is redrawn.
                    form.updatePollView(
                            true,
                            null,
                            poll,
                            resultText,
                            labels,
                            bars,
                            percentTexts,
                            percentLabels,
                            icon);

                    return;
                }
            }
        }
    }

    @Override
    public void onError(String error)
    {

    }
}
