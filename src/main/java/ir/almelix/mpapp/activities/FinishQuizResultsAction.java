/*
 * Click action that closes the quiz results screen by finishing the QuizResultsActivity it holds.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class FinishQuizResultsAction extends ClickAction {
    public final QuizResultsActivity activity;

    public FinishQuizResultsAction(QuizResultsActivity quizResultsActivity) {
        this.activity = quizResultsActivity;
    }

    @Override
    public final void onClick() {
        activity.finish();
    }
}
