/*
 * Holds one question number and its answer, read from a JSON array of objects with the keys q and
 * a.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * One entry of a quiz answer key, or of a user's answers, for question q.
 */
public class QuizKeyModel {

    @SerializedName("q")
    private Integer q;
    @SerializedName("a")
    private String a;

    public QuizKeyModel(Integer q, String a) {
        this.q = q;
        this.a = a;
    }

    /**
     * The TypeToken makes Gson build QuizKeyModel elements rather than maps; "[]" gives an empty
     * list, and a null or empty string gives null.
     */
    public static List<QuizKeyModel> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<QuizKeyModel>>(){}.getType());
    }

    public Integer getQ() { return q; }
    public String getA() { return a; }
}
