/*
 * Both outcomes end in the same key parse, so the descriptive-answers screen moves on whether or
 * not the server returned answers; only userAnswersJson differs. Each method does nothing once the
 * activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Reply to the user's answers kept on the server (Quiz/get_user_answers), asked for once the
 * quiz has loaded in review mode 1: its data (a JSON array of {user_answer_key}) is kept, then
 * the key is parsed (QuizKeyParseCallback). On a failure the key is parsed without them, and the
 * callback tells the user that no answers were found on the server.
 */
public final class QuizActivityNestedResponseListener implements OnlineDAO.Bs5ResponseCallback {
    public final QuizDescriptiveAnswersActivity activity;

    public QuizActivityNestedResponseListener(QuizDescriptiveAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response result) {
        if (activity.isDestroyed()) return;
        // A null data value becomes the empty string, the same value that a failure stores.
        activity.userAnswersJson = result.getData() == null ? "" : result.getData();
        activity.stringParser.parse(activity.quiz.getQuizKey(), new QuizKeyParseCallback(activity));
    }

    @Override
    public void onError(SimpleError error) {
        if (activity.isDestroyed()) return;
        activity.userAnswersJson = "";
        activity.stringParser.parse(activity.quiz.getQuizKey(), new QuizKeyParseCallback(activity));
    }
}
