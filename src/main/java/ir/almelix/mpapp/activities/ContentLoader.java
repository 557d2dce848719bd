/*
 * A Runnable that decides how a post is presented from its trimmed type, using state held by the
 * given PostActivity. It first hides two layouts. For "normal" posts it shows the scroll view,
 * sets the option-menu icon and find-in-page bar from the post flags, and parses the post data
 * with NormalContentCallback. For "intent" posts it parses the intent data with
 * IntentContentCallback. Any other type shows a snackbar naming that type.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;

public final class ContentLoader implements Runnable {
    public final PostActivity postActivity;

    public ContentLoader(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public final void run() {
        this.postActivity.binding.linearLayout41.setVisibility(View.GONE);
        this.postActivity.binding.linearLayout58.setVisibility(View.GONE);
        // The type is trimmed before each comparison, so " normal " still matches, but a different
        // case such as "Normal" falls through to the snackbar.
        if (this.postActivity.post.getType().trim().equals("normal")) {
            // The banner container starts hidden, and NormalContentCallback may show it again once
            // the content is parsed.
            this.postActivity.binding.relativeLayout5.setVisibility(View.GONE);
            this.postActivity.binding.scrollView60.setVisibility(View.VISIBLE);
            // Only the value 1 hides the option-menu icon; 0 or any other value shows it.
            if (this.postActivity.post.getHideOptionMenu() == 1) {
                this.postActivity.binding.iconImage3.setVisibility(View.GONE);
            } else {
                this.postActivity.binding.iconImage3.setVisibility(View.VISIBLE);
            }
            if (this.postActivity.post.getShowFindInPageByDefault() == 1) {
                this.postActivity.binding.linearLayout27.setVisibility(View.VISIBLE);
            } else {
                this.postActivity.binding.linearLayout27.setVisibility(View.GONE);
            }
            // The callback gets this loader, not the activity, and reaches the activity through
            // its postActivity field.
            this.postActivity.stringParser.parse(this.postActivity.post.getData(), new NormalContentCallback(this));
        } else if (this.postActivity.post.getType().trim().equals("intent")) {
            this.postActivity.binding.relativeLayout5.setVisibility(View.GONE);
            this.postActivity.stringParser.parse(this.postActivity.post.getIntentData(), new IntentContentCallback(this));
        } else {
            AppUtil.showSnackbar(this.postActivity.appConfig, this.postActivity.hostActivity, this.postActivity.binding.coordinatorLayout74, "Post Type Not Supported: [" + this.postActivity.post.getType().trim() + "]");
        }
    }
}
