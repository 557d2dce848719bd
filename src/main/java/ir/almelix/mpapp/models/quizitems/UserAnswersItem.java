/*
 * Gson model of one stored answer row; fromJsonArray turns a JSON array of such rows into a list.
 */
package ir.almelix.mpapp.models.quizitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * The user's stored answers to a quiz, as an encoded key.
 */
public class UserAnswersItem {

    @SerializedName("user_answer_key")
    private String userAnswerKey;

    /**
     * The anonymous TypeToken keeps the List's element type at run time, so Gson builds
     * UserAnswersItem objects instead of maps.
     */
    public static List<UserAnswersItem> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<UserAnswersItem>>(){}.getType());
    }

    public String getUserAnswerKey() { return userAnswerKey; }
}
