/*
 * Gson fills the fields from one question object, and with no setters a question is only read
 * after parsing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a quiz. A question with options is answered by the option's number (from 1);
 * one without is answered in words.
 */
public class QuizQuestionModel {

    @SerializedName("img")
    private String img;
    /**
     * A boxed Integer, so a missing q_num stays null rather than 0.
     */
    @SerializedName("q_num")
    private Integer qNum;
    @SerializedName("question")
    private String question;
    @SerializedName("voice")
    private String voice;
    /**
     * Stays null when the key is absent, so a check for options must handle null and an empty list
     * alike.
     */
    @SerializedName("options")
    private List<String> options;

    public String getImg() { return img; }
    public Integer getQNum() { return qNum; }
    public String getQuestion() { return question; }
    public String getVoice() { return voice; }
    public List<String> getOptions() { return options; }
}
