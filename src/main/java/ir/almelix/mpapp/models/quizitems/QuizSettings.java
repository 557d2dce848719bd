/*
 * Plain holder that Gson fills from a quiz's settings object; each field takes the JSON key named
 * in its annotation, and the getters hand the values back unchanged.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.annotations.SerializedName;

/**
 * How a quiz is taken: when the user is asked to confirm moving on or finishing (0 never, 1
 * always, 2 only while something is unanswered), whether going back is blocked, whether the
 * server keeps the user's answers (1), and the messages shown on passing and failing.
 */
public class QuizSettings {

    /**
     * Gson leaves an int field at 0 when its key is absent from the JSON, so a missing setting
     * reads as 0.
     */
    @SerializedName("ask_user_to_confirm_on_next_button")
    private int askUserToConfirmOnNextButton;
    @SerializedName("ask_user_to_confirm_on_finish_quiz")
    private int askUserToConfirmOnFinishQuiz;
    @SerializedName("prevent_user_to_go_back")
    private int preventUserToGoBack;
    @SerializedName("save_answers_on_server")
    private int saveAnswersOnServer;
    /**
     * The two messages stay null when the JSON lacks them, and the getters pass that null on to
     * the caller.
     */
    @SerializedName("pass_message")
    private String passMessage;
    @SerializedName("fail_message")
    private String failMessage;

    public int getAskUserToConfirmOnNextButton() { return askUserToConfirmOnNextButton; }
    public int getAskUserToConfirmOnFinishQuiz() { return askUserToConfirmOnFinishQuiz; }
    public int getPreventUserToGoBack() { return preventUserToGoBack; }
    public int getSaveAnswersOnServer() { return saveAnswersOnServer; }
    public String getPassMessage() { return passMessage; }
    public String getFailMessage() { return failMessage; }
}
