package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz a post can depend on: its answer key, pass mark and the user's answers.
 */
public class Quiz {

    @SerializedName("id")
    private int id;
    @SerializedName("min_percent_to_pass")
    private int minPercentToPass;
    @SerializedName("negative_mark")
    private int negativeMark;
    @SerializedName("quiz_key")
    private String quizKey;
    @SerializedName("quiz_user_answer")
    private String quizUserAnswer;
    @SerializedName("title")
    private String title;

    public static Quiz fromJson(String json) {
        return (Quiz) JsonUtil.fromJson(Quiz.class, json);
    }

    public int getId() { return id; }
    public int getMinPercentToPass() { return minPercentToPass; }
    public int getNegativeMark() { return negativeMark; }
    public String getQuizKey() { return quizKey; }
    public String getQuizUserAnswer() { return quizUserAnswer; }
    public String getTitle() { return title; }
}
