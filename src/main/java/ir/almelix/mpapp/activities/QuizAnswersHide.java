/*
 * Click action that hides the answers view of the descriptive-answers quiz screen and marks it
 * hidden in answersVisible.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

public final class QuizAnswersHide extends listeners.ClickAction {

    public final QuizDescriptiveAnswersActivity quizActivity;

    public QuizAnswersHide(QuizDescriptiveAnswersActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onClick() {
        // The flag is cleared together with the view change so the two stay in step.
        this.quizActivity.answersVisible = false;
        this.quizActivity.binding.answersView.setVisibility(View.GONE);
    }
}
