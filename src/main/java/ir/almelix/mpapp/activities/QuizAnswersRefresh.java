/*
 * Click action that makes the descriptive-answers quiz activity refresh its answers.
 */
package ir.almelix.mpapp.activities;

public final class QuizAnswersRefresh extends listeners.ClickAction {

    public final QuizDescriptiveAnswersActivity quizActivity;

    public QuizAnswersRefresh(QuizDescriptiveAnswersActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public final void onClick() {
        quizActivity.refreshAnswers();
    }
}
