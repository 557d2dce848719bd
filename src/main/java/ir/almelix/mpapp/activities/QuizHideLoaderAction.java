/*
 * Click action that clears QuizActivity's loading flag and hides its loading view, so the flag and
 * the view change together.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import listeners.ClickAction;

public final class QuizHideLoaderAction extends ClickAction {
    public final QuizActivity activity;

    public QuizHideLoaderAction(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        QuizActivity activity = this.activity;
        activity.loading = false;
        activity.binding.loadingView.setVisibility(View.GONE);
    }
}
