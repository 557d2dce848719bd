/*
 * Resolves colors for the quiz results screen, and also serves as a ListenerSet event that does
 * nothing and ignores its constructor arguments.
 */
package ir.almelix.mpapp.activities;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;

public final class ResultIdCollector implements ListenerSet.Event {

    public ResultIdCollector(int index, AnalyticsListener.EventTime quizResults, boolean singleProcess) {}

    public static void addResultId(QuizResultsActivity activity, int id, ArrayList resultIds) {
        // The id is a color resource; ContextCompat turns it into an ARGB int for the activity,
        // which is boxed and appended to the list.
        int s = ContextCompat.getColor(activity, id);
        resultIds.add(Integer.valueOf(s));
    }

    @Override
    public void invoke(Object factory) {
        // The listener needs no notification here.
    }
}
