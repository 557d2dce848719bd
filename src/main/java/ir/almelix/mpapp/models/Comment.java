/*
 * Reads a JSON array of comments into a list of Comment objects that have only getters, mapping
 * each field from the key named in its annotation.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * A comment on a post, possibly a reply to another comment.
 */
public class Comment {

    @SerializedName("comment_text")
    private String commentText;
    @SerializedName("date")
    private String date;
    /**
     * id and replyOfCommentId are Integer rather than int, so an absent or JSON null key yields
     * null instead of 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("reply_of_comment_id")
    private Integer replyOfCommentId;
    @SerializedName("show_name")
    private String showName;

    /**
     * The anonymous TypeToken subclass keeps the List<Comment> element type at runtime, so Gson
     * builds Comment objects rather than generic maps. A null argument returns null, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static List<Comment> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Comment>>(){}.getType());
    }

    public String getCommentText() { return commentText; }
    public String getDate() { return date; }
    public Integer getId() { return id; }
    public Integer getReplyOfCommentId() { return replyOfCommentId; }
    public String getShowName() { return showName; }
}
