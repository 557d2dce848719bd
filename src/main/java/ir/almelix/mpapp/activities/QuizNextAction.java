/*
 * Moves the descriptive-answers quiz forward on click. On the last question it either shows the
 * full question list when openMode is 2, or finishes the activity. Otherwise it advances
 * currentIndex, stopping at the last question, and shows a new SingleQuestionDescFragment for it.
 */
package ir.almelix.mpapp.activities;

import fragments.ListOfQuestionsDescFragment;
import fragments.SingleQuestionDescFragment;
import listeners.ClickAction;

public final class QuizNextAction extends ClickAction {
        public final QuizDescriptiveAnswersActivity activity;

        public QuizNextAction(QuizDescriptiveAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {
            if (activity.lastQuestion) {
                if (activity.openMode == 2) {
                    QuizDescriptiveAnswersActivity.showFragment(activity.host, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
                } else {
                    activity.finish();
                }
            } else {
                int currentIndex = activity.currentIndex;
                int nextIndex = currentIndex + 1;
                // With 5 questions and currentIndex 4, nextIndex is 5 and the clamp puts it back
                // to 4. With an empty list the clamp gives -1.
                activity.currentIndex = nextIndex;
                // Clamp to the last question
                if (nextIndex >= activity.questions.size()) activity.currentIndex = activity.questions.size() - 1;
                SingleQuestionDescFragment fragment = new SingleQuestionDescFragment();
                // The fragment gets the index after clamping, so it matches currentIndex.
                fragment.questionIndex = activity.currentIndex;
                QuizDescriptiveAnswersActivity.showFragment(activity.host, fragment, "SingleQuestionDescFragment");

            }
        }
    }
