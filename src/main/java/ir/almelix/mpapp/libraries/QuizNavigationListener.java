/*
 * Click handler for the quiz button. On every click it builds a new IntentLauncher from the dialog
 * helper's container, activity, session and root config. It then launches the quiz type with the
 * stored quiz id as data.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

/**
 * "Go to quiz" of the dialog that asks to pass a post's quiz first: opens that quiz through the
 * intent router, with the quiz id as its data.
 */
public final class QuizNavigationListener implements View.OnClickListener {
    /** The router's code of a quiz. */
    public static final String QUIZ_INTENT_TYPE = "110";

    public final DialogHelper dialogHelper;
    public final String quizId;

    public QuizNavigationListener(DialogHelper dialogHelper, String quizId) {
        this.dialogHelper = dialogHelper;
        this.quizId = quizId;
    }

    @Override
    public void onClick(View v) {
        // Because each click gets a new launcher, no launcher state carries from one click to the
        // next. The quiz id is passed on exactly as stored.
        new IntentLauncher(dialogHelper.container, dialogHelper.activity, dialogHelper.session, dialogHelper.rootConfig)
                .launch(QUIZ_INTENT_TYPE, quizId);
    }
}
