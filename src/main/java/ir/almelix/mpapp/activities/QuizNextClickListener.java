/*
 * Handles the quiz's next button. On the last question it disables the button for a short time and
 * then either finishes the quiz or asks for confirmation, depending on the finish-confirm setting.
 * On any other question it either moves straight on or first shows a confirm dialog, depending on
 * the next-button setting. The dialog text depends on whether going back is blocked and whether
 * the current question has an answer. Confirmations go through DialogHelper, and QuizLoginListener
 * or QuizDialogListener handles the reply.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.QuizKeyModel;

import java.util.List;

public final class QuizNextClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizNextClickListener(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isLastQuestion) {
            // Disabling the button blocks repeated taps. A QuizEnableSubmitTask is posted to run
            // after 400 ms.
            activity.binding.nextButton.setEnabled(false);
            new Handler().postDelayed(new QuizEnableSubmitTask(activity), 400);
            // Setting 1 always asks, setting 2 asks only while answers are missing, and any other
            // value finishes at once through finishQuiz(false).
            if (activity.quizSettings.getAskUserToConfirmOnFinishQuiz() == 1) {
                activity.askFinishConfirmation();
            } else if (activity.quizSettings.getAskUserToConfirmOnFinishQuiz() == 2) {
                // Ask only while some questions are still unanswered
                if (activity.questions.size() <= activity.answers.size()) {
                    activity.finishQuiz(false);
                } else {
                    activity.askFinishConfirmation();
                }
            } else {
                activity.finishQuiz(false);
            }
        } else {
            if (activity.quizSettings.getAskUserToConfirmOnNextButton() == 1) {
                String txt;
                // When going back is blocked, the text warns that return is impossible, and if the
                // current question is unanswered it also says no answer has been given.
                if (activity.quizSettings.getPreventUserToGoBack() == 1) {
                    List<QuizKeyModel> answers = activity.answers;
                    // isQuestionAnswered looks the question up in answers by its qNum, not by its
                    // list position.
                    int qNum = activity.questions.get(activity.currentQuestion).getQNum();
                    if (AppUtil.isQuestionAnswered(qNum, answers)) {
                        txt = activity.appText.getReturnIsNotPossibleAreYouGoingToNextQuestion();
                    } else {
                        txt = activity.appText.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                    }
                } else {
                    txt = activity.appText.getAreYouGoingToNextQuestion();
                }
                // Setting 1 asks every time, answered or not, and the reply goes to
                // QuizLoginListener.
                new DialogHelper(activity.binding.rootLayout, activity.hostActivity, activity.sessionManager, activity.rootConfig)
                        .show(true, "", txt, activity.appText.getGotoNext(), activity.appText.getCancel(), "", new QuizLoginListener(activity));
            } else if (activity.quizSettings.getAskUserToConfirmOnNextButton() == 2) {
                // Confirm only when the current question is still unanswered
                String txt;
                boolean showDialog = true;
                // Both sub-branches skip the dialog for an answered question; they differ only in
                // the wording of the unanswered warning.
                if (activity.quizSettings.getPreventUserToGoBack() == 1) {
                    List<QuizKeyModel> answers = activity.answers;
                    int qNum = activity.questions.get(activity.currentQuestion).getQNum();
                    if (!AppUtil.isQuestionAnswered(qNum, answers)) {
                        txt = activity.appText.getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion();
                    } else {
                        txt = "";
                        showDialog = false;
                    }
                } else {
                    List<QuizKeyModel> answers = activity.answers;
                    int qNum = activity.questions.get(activity.currentQuestion).getQNum();
                    if (!AppUtil.isQuestionAnswered(qNum, answers)) {
                        txt = activity.appText.getAreYouGoingToNextQuestion();
                    } else {
                        txt = "";
                        showDialog = false;
                    }
                }
                if (showDialog) {
                    new DialogHelper(activity.binding.rootLayout, activity.hostActivity, activity.sessionManager, activity.rootConfig)
                            .show(true, "", txt, activity.appText.getGotoNext(), activity.appText.getCancel(), "", new QuizDialogListener(activity));
                } else {
                    // With no dialog needed the move happens straight away, the same as when the
                    // setting is neither 1 nor 2.
                    activity.goToNextQuestion();
                }
            } else {
                activity.goToNextQuestion();
            }
        }
    }
}
