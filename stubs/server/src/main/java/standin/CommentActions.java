package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The stand-in server's comments and contact-us messages (Comment/*, ContactUs/*). Comments are
 * kept in data "comments", each with its post id and the id of the comment it replies to (0 for a
 * top-level comment); contact messages in data "contact_messages".
 */
final class CommentActions {

    static void register(StandInServer server) {
        // A post's comments, as the JSON array that Comment.fromJsonArray reads; 26404 when none.
        server.on("Comment/get", (params, s) -> {
            String postId = params.getOrDefault("post_id", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("post_id").getAsString().equals(postId)) {
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"id", "show_name", "comment_text", "date", "reply_of_comment_id"}) {
                        out.add(key, c.get(key));
                    }
                    list.add(out);
                }
            }
            if (list.size() == 0) {
                throw new StandInServer.Failure(404, 26404, "No comments yet");
            }
            return list;
        });

        // A new comment or a reply to a top-level comment of the same post.
        server.on("Comment/write", (params, s) -> {
            String postId = text(params, "post_id");
            String showName = text(params, "show_name");
            String comment = text(params, "comment");
            if (postId.isEmpty() || showName.isEmpty() || comment.isEmpty()) {
                throw new StandInServer.Failure(400, 26400, "Name and comment are required");
            }
            int replyOf = Integer.parseInt(params.getOrDefault("reply_of_comment_id", "0").trim());
            JsonArray comments = s.data.getAsJsonArray("comments");
            int lastId = 0;
            boolean parentFound = replyOf == 0;
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                lastId = Math.max(lastId, c.get("id").getAsInt());
                if (c.get("id").getAsInt() == replyOf && c.get("post_id").getAsString().equals(postId)
                        && c.get("reply_of_comment_id").getAsInt() == 0) {
                    parentFound = true;
                }
            }
            if (!parentFound) {
                throw new StandInServer.Failure(404, 26404, "The comment to reply to was not found");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", lastId + 1);
            c.addProperty("post_id", postId);
            c.addProperty("user_id", params.getOrDefault("user_id", ""));
            c.addProperty("show_name", showName);
            c.addProperty("comment_text", comment);
            c.addProperty("date", now());
            c.addProperty("reply_of_comment_id", replyOf);
            comments.add(c);
            return reply("Your comment was sent", c);
        });

        // A contact-us message, kept with the sender's user id ("" for a guest).
        server.on("ContactUs/write", (params, s) -> {
            String subject = text(params, "subject");
            String phoneEmail = text(params, "phone_email");
            String message = text(params, "text");
            if (subject.isEmpty() || phoneEmail.isEmpty() || message.isEmpty()) {
                throw new StandInServer.Failure(400, 26400, "Subject, phone or email and message are required");
            }
            JsonArray messages = s.data.getAsJsonArray("contact_messages");
            JsonObject m = new JsonObject();
            m.addProperty("id", messages.size() + 1);
            m.addProperty("user_id", params.getOrDefault("user_id", ""));
            m.addProperty("subject", subject);
            m.addProperty("phone_email", phoneEmail);
            m.addProperty("text", message);
            m.addProperty("date", now());
            messages.add(m);
            return reply("Your message was received", m);
        });
    }

    private static String text(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A Bs5Response body: the message and, in "data", the JSON of what was written. */
    private static JsonObject reply(String message, JsonObject written) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("fa", message);
        r.addProperty("en", message);
        r.addProperty("data", written.toString());
        return r;
    }
}
