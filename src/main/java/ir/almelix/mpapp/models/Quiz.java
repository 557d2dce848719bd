/*
 * Maps one quiz object of the server's JSON onto fields through the SerializedName keys, so a Java
 * field can be renamed but changing a key string breaks parsing. fromJson reads a quiz through
 * JsonUtil, and toJson writes it back with a default Gson, which leaves out fields that are null.
 * The answer key and the user's answers are kept as plain strings and are not parsed here.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ir.almelix.mpapp.models.quizitems.QuizSettings;

/**
 * A quiz a post can depend on: its answer key, pass mark and the user's answers; loaded to be
 * taken, it also holds its questions and settings.
 */
public class Quiz {

    @SerializedName("id")
    private int id;
    /**
     * A primitive int, so a quiz without this key reads as 0, as do negative_mark and id.
     */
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
    @SerializedName("questions")
    private List<QuizQuestionModel> questions;
    @SerializedName("settings")
    private QuizSettings settings;

    public static Quiz fromJson(String json) {
        return (Quiz) JsonUtil.fromJson(Quiz.class, json);
    }

    /**
     * Uses a fresh default Gson rather than JsonUtil, so only Gson's defaults shape the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public int getId() { return id; }
    public int getMinPercentToPass() { return minPercentToPass; }
    public int getNegativeMark() { return negativeMark; }
    public String getQuizKey() { return quizKey; }
    public String getQuizUserAnswer() { return quizUserAnswer; }
    public String getTitle() { return title; }
    public List<QuizQuestionModel> getQuestions() { return questions; }
    public QuizSettings getSettings() { return settings; }
}
