package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a quiz.
 */
public class QuizQuestionModel {

    @SerializedName("img")
    private String img;
    @SerializedName("q_num")
    private Integer qNum;
    @SerializedName("question")
    private String question;
    @SerializedName("voice")
    private String voice;

    public String getImg() { return img; }
    public Integer getQNum() { return qNum; }
    public String getQuestion() { return question; }
    public String getVoice() { return voice; }
}
