/*
 * Debounces the in-post search field. Each text change resets defaultMode to 1, disables and dims
 * both navigation icons, and cancels any pending search. For a trimmed query of two or more
 * characters, it then posts a DelayedTask 1500 ms later on the activity's handler.
 */
package ir.almelix.mpapp.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PostSearchTextWatcher implements TextWatcher {
    public final PostActivity activity;

    public PostSearchTextWatcher(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PostActivity activity = this.activity;
        activity.defaultMode = 1;
        activity.binding.iconImage25.setEnabled(false);
        activity.binding.iconImage30.setEnabled(false);
        activity.binding.iconImage25.setAlpha(0.5f);
        activity.binding.iconImage30.setAlpha(0.5f);

        String searchWord = s.toString().trim();
        // Cancel previous search task
        if (activity.pendingRunnable != null) {
            // Because the pending search is cancelled first, only the last edit within 1.5 seconds
            // triggers a search; typing "ab" and then "abc" runs only "abc".
            activity.handler.removeCallbacks(activity.pendingRunnable);
        }
        // If search word is empty, hide layout and exit
        if (searchWord.isEmpty()) {
            activity.binding.textView29.setText("");
            activity.binding.view24.setVisibility(View.GONE);
            activity.binding.loadingIndicator28.setVisibility(View.GONE);
            return;
        }
        // Search only when length >= 2
        if (searchWord.length() >= 2) {
            activity.pendingRunnable = new DelayedTask(this, searchWord);
            activity.handler.postDelayed(activity.pendingRunnable, 1500);
        } else {
            activity.binding.textView29.setText("");
            activity.binding.loadingIndicator28.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
