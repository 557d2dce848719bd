/*
 * Steps to the next search match in PostActivity, wrapping from the last match to the first,
 * updates the "current/total" label and scrolls to that match.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {

    public final PostActivity activity;

    public NextPageClickListener(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With loadCount 3, defaultMode 3 becomes 4, wraps to 1, and the label reads "1/3".
        activity.defaultMode += 1;

        // Wrap around to the first match
        if (activity.defaultMode > activity.loadCount){
            activity.defaultMode = 1;
        }

        activity.binding.textView29.setText(activity.defaultMode + "/" + activity.loadCount);

        PostActivity.scrollToMatch(activity, activity.defaultMode,activity.lastQuery);
    }
}
