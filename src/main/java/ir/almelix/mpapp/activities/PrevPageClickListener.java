/*
 * Steps to the previous search match in PostActivity, wrapping from the first match to the last,
 * updates the "current/total" label and scrolls to that match.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

public final class PrevPageClickListener implements View.OnClickListener {

    public final PostActivity activity;

    public PrevPageClickListener(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With loadCount 3, defaultMode 1 becomes 0, wraps to 3, and the label reads "3/3".
        activity.defaultMode -= 1;

        // Wrap around to the last match
        if (activity.defaultMode < 1){
            activity.defaultMode = activity.loadCount;
        }

        activity.binding.textView29.setText(activity.defaultMode + "/" + activity.loadCount);

        PostActivity.scrollToMatch(activity,activity.defaultMode ,activity.lastQuery);
    }

}
