/*
 * When run, re-enables the quiz's next button; any exception thrown while doing so is caught and
 * ignored.
 */
package ir.almelix.mpapp.activities;

public final class QuizEnableSubmitTask implements Runnable {
    public final QuizActivity activity;

    public QuizEnableSubmitTask(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.binding.nextButton.setEnabled(true);
        } catch (Exception ignored) {
        }
    }
}
