/*
 * Moves the descriptive-answers quiz back one question on click. It shows a fresh
 * SingleQuestionDescFragment for the new currentIndex, which never goes below 0.
 */
package ir.almelix.mpapp.activities;

import fragments.SingleQuestionDescFragment;
import listeners.ClickAction;

public final class QuizPreviousAction extends ClickAction {
        public final QuizDescriptiveAnswersActivity activity;

        public QuizPreviousAction(QuizDescriptiveAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {

            int currentIndex = activity.currentIndex;
            int previousIndex = currentIndex - 1;
            // At the first question, 0 becomes -1 and the clamp restores it to 0, so the same
            // question is shown again.
            activity.currentIndex = previousIndex;
            // Clamp to the first question
            if (previousIndex <= -1) activity.currentIndex = 0;
            SingleQuestionDescFragment fragment = new SingleQuestionDescFragment();
            fragment.questionIndex = activity.currentIndex;
            QuizDescriptiveAnswersActivity.showFragment(activity.host, fragment, "SingleQuestionDescFragment");

        }
    }
