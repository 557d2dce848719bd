/*
 * Ends the quiz's send step. Success calls showResults, which opens the results and finishes the
 * quiz. Failure passes the server's message to showLoadingError. Both are skipped once the
 * activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Reply to the quiz's answers sent to the server (Quiz/save_answers): the results follow; a
 * failure stays on the quiz, in its loading view, whose close text hides it so that the quiz can
 * be finished again.
 */
public final class QuizActivityResponseListener implements OnlineDAO.Bs5ResponseCallback {
    public final QuizActivity activity;

    public QuizActivityResponseListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response result) {
        if (activity.isDestroyed()) return;
        activity.showResults();
    }

    @Override
    public void onError(SimpleError error) {
        if (activity.isDestroyed()) return;
        activity.showLoadingError(error.getErrorMessage());
    }
}
