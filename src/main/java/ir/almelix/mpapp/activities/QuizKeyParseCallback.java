/*
 * Takes the decoded answer-key JSON of a quiz, sorts the keys with QuizKeyComparator, then gathers
 * the user's answers and shows both through QuizDescriptiveAnswersActivity.showAnswers. In review
 * mode 1 the user answers come from server JSON held by the activity and need a second
 * asynchronous decode. In any other mode they are read from the local DAO by quiz id. Each path of
 * onResult ends in one call to showAnswers, even when no user answers are found.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.quizitems.UserAnswersItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuizKeyParseCallback implements NativeStringParser.ResultCallback {

    public final QuizDescriptiveAnswersActivity activity;

    public QuizKeyParseCallback(QuizDescriptiveAnswersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.answerKeys = QuizKeyModel.fromJsonArray(
                result);
        Collections.sort(activity.answerKeys,
                new QuizKeyComparator());

        if (activity.reviewMode == 1){
            // userAnswersJson must not be null, since it is trimmed. An empty or blank string
            // shows the keys alone.
            if (activity.userAnswersJson.trim().equals("")){
                AppUtil.showSnackbar(activity.appConfig,activity.activity, activity.binding.rootLayout,
                        "User Answer Not Found In Server");
                QuizDescriptiveAnswersActivity.showAnswers(activity);
            } else{

                List<UserAnswersItem> userAnswersItems =
                        UserAnswersItem.fromJsonArray(
                                activity.userAnswersJson);

                if (userAnswersItems.size() == 0){
                    AppUtil.showSnackbar(activity.appConfig,activity.activity, activity.binding.rootLayout,
                            "There is No User Answer in Server");
                    QuizDescriptiveAnswersActivity.showAnswers(activity);
                } else{

                    // Only the first item's answer key is decoded, and any further items are
                    // ignored.
                    activity.stringParser.parse(userAnswersItems.get(0).
                            getUserAnswerKey(), new NativeStringParser.ResultCallback() {
                        @Override
                        public void onResult(String result) {
                            activity.userAnswers = new ArrayList<QuizKeyModel>(QuizKeyModel.fromJsonArray(
                                    result));
                            QuizDescriptiveAnswersActivity.showAnswers(activity);
                        }

                        @Override
                        public void onError(String error) {
                            // A failed decode still shows the keys, with the parser's error as the
                            // snackbar message.
                            AppUtil.showSnackbar(activity.appConfig,activity.activity, activity.binding.rootLayout,error);
                            QuizDescriptiveAnswersActivity.showAnswers(activity);
                        }
                    });
                }

            }
        } else{
            activity.userAnswers = activity.localDao.loadQuizKeys(activity.quizId);
            QuizDescriptiveAnswersActivity.showAnswers(activity);
        }
    }

    /**
     * If the answer keys themselves cannot be decoded, nothing is shown and no message appears.
     */
    @Override
    public void onError(String error) {

    }

}
