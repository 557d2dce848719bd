package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Predicate;

/**
 * The stand-in server's posts, categories, likes and favourites (Post/*). Its data (posts.json):
 * "categories" (each with its parent_id, -1 for a top-level one) and "posts" (each with its cat_id
 * and type). Lists are served in the order of the data; "limit", when a number above 0, cuts them.
 */
final class PostActions {

    static void register(StandInServer server) {
        // The root config lists the same categories that the category requests answer from.
        server.data.getAsJsonObject("root_config").add("categories", server.data.get("categories"));

        // One post by "id".
        server.on("Post/get", (params, s) -> {
            JsonObject post = byId(s.data.getAsJsonArray("posts"), params.get("id"));
            if (post == null) {
                throw new StandInServer.Failure(404, 26404, "no post " + params.get("id"));
            }
            JsonObject answer = withFavorite(s, post, params.get("user_id"));
            if (answer.has("depend_on_quiz") && answer.get("depend_on_quiz").getAsInt() != 0) {
                withQuizState(s, answer, params.get("user_id"));
            }
            return answer;
        });

        // The posts of one category, and the posts of one type ("post", "product" ...).
        server.on("Post/get_list_by_cat", (params, s) ->
                filter(s.data.getAsJsonArray("posts"), p -> value(p, "cat_id").equals(params.get("cat_id")), params.get("limit")));
        server.on("Post/get_list_by_type", (params, s) ->
                filter(s.data.getAsJsonArray("posts"), p -> value(p, "type").equals(params.get("type")), params.get("limit")));

        // The category screen: the category, its subcategories and its posts. A category that is
        // unknown or has neither answers the not-found code.
        server.on("Post/get_list_by_cat_integrated", (params, s) -> {
            String catId = params.get("cat_id");
            JsonObject category = byId(s.data.getAsJsonArray("categories"), catId);
            JsonArray cats = filter(s.data.getAsJsonArray("categories"), c -> value(c, "parent_id").equals(catId), null);
            JsonArray posts = filter(s.data.getAsJsonArray("posts"), p -> value(p, "cat_id").equals(catId), params.get("limit"));
            if (category == null || (cats.size() == 0 && posts.size() == 0)) {
                throw new StandInServer.Failure(404, 26404, "nothing found in category " + catId);
            }
            JsonObject reply = new JsonObject();
            reply.add("category", category);
            reply.add("cats", cats);
            reply.add("posts", posts);
            return reply;
        });

        // Search: the posts whose title or summary, and the categories whose title, hold the
        // query (case aside). Nothing found answers the not-found code.
        server.on("Post/search", (params, s) -> {
            String query = params.get("query") == null ? "" : params.get("query").trim().toLowerCase(Locale.ROOT);
            JsonArray posts = filter(s.data.getAsJsonArray("posts"), p -> !query.isEmpty()
                    && (holds(p, "title", query) || holds(p, "summary", query)), null);
            JsonArray cats = filter(s.data.getAsJsonArray("categories"), c -> !query.isEmpty() && holds(c, "title", query), null);
            if (posts.size() == 0 && cats.size() == 0) {
                throw new StandInServer.Failure(404, 26404, "nothing found for " + query);
            }
            JsonObject reply = new JsonObject();
            reply.add("posts", posts);
            reply.add("cats", cats);
            return reply;
        });

        // Likes of a post by "id": its like_counter goes one up, or one down (not below 0).
        server.on("Post/like_a_post", (params, s) -> like(s, params.get("id"), 1));
        server.on("Post/remove_like_a_post", (params, s) -> like(s, params.get("id"), -1));

        // A user's favourites ("favorites": user_id, post_type, post_id, as sent): added once,
        // removed; Post/get tells the user's own state in the post's is_user_fav.
        server.on("Post/add_post_to_fav", (params, s) -> {
            JsonObject post = byId(s.data.getAsJsonArray("posts"), params.get("post_id"));
            if (post == null) {
                throw new StandInServer.Failure(404, 26404, "no post " + params.get("post_id"));
            }
            if (favorite(s, params.get("user_id"), params.get("post_id")) == null) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("user_id", params.get("user_id"));
                favorite.addProperty("post_type", params.get("post_type"));
                favorite.addProperty("post_id", params.get("post_id"));
                s.data.getAsJsonArray("favorites").add(favorite);
            }
            return done("added to favourites");
        });
        server.on("Post/remove_post_from_fav", (params, s) -> {
            JsonElement favorite = favorite(s, params.get("user_id"), params.get("post_id"));
            if (favorite == null) {
                throw new StandInServer.Failure(404, 26404, "not in favourites");
            }
            s.data.getAsJsonArray("favorites").remove(favorite);
            return done("removed from favourites");
        });
    }

    /** The post with the user's own favourite state in is_user_fav. */
    private static JsonObject withFavorite(StandInServer s, JsonObject post, String userId) {
        JsonObject answer = post.deepCopy();
        answer.addProperty("is_user_fav", userId != null && favorite(s, userId, value(post, "id")) != null ? 1 : 0);
        return answer;
    }

    /**
     * The state of the quiz the post depends on, as the post screen's gate reads it: a quiz whose
     * answers stay on the device is marked there ("server_does_not_save_answers"); one whose
     * answers the server keeps comes with the signed-in user's kept answers, if any. The quiz's
     * title, key and pass mark come from the quiz itself.
     */
    private static void withQuizState(StandInServer s, JsonObject post, String userId) {
        JsonObject depended = post.has("depended_quiz_data") ? post.getAsJsonObject("depended_quiz_data") : new JsonObject();
        JsonObject quiz = byId(s.data.getAsJsonArray("quizzes"), value(depended, "id"));
        if (quiz == null) {
            post.addProperty("is_depended_quiz_passed", "wrong_depended_quiz_id");
            return;
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "title", "min_percent_to_pass", "negative_mark", "quiz_key"}) {
            data.add(key, quiz.get(key));
        }
        String state = "server_does_not_save_answers";
        if (quiz.getAsJsonObject("settings").get("save_answers_on_server").getAsInt() == 1) {
            JsonObject kept = null;
            for (JsonElement answers : s.data.getAsJsonArray("quiz_answers")) {
                if (value(answers.getAsJsonObject(), "quiz_id").equals(value(quiz, "id"))
                        && value(answers.getAsJsonObject(), "user_id").equals(userId)) {
                    kept = answers.getAsJsonObject();
                }
            }
            if (userId == null || UserActions.find(s, "users", "token", userId) == null) {
                state = "server_have_answer_but_user_is_not_loggedin";
            } else if (kept == null) {
                state = "server_have_answer_but_no_user_answer_found";
            } else {
                state = "server_have_answer";
                data.add("quiz_user_answer", kept.get("user_answer_key"));
            }
        }
        post.add("depended_quiz_data", data);
        post.addProperty("is_depended_quiz_passed", state);
    }

    private static JsonElement favorite(StandInServer s, String userId, String postId) {
        for (JsonElement f : s.data.getAsJsonArray("favorites")) {
            if (value(f.getAsJsonObject(), "user_id").equals(userId) && value(f.getAsJsonObject(), "post_id").equals(postId)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject like(StandInServer s, String id, int step) throws StandInServer.Failure {
        JsonObject post = byId(s.data.getAsJsonArray("posts"), id);
        if (post == null) {
            throw new StandInServer.Failure(404, 26404, "no post " + id);
        }
        post.addProperty("like_counter", Math.max(0, post.get("like_counter").getAsInt() + step));
        return done(step > 0 ? "liked" : "like removed");
    }

    /** A Bs5Response body without data. */
    private static JsonObject done(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("fa", text);
        r.addProperty("en", text);
        r.addProperty("data", "");
        return r;
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep, String limit) {
        int max = limit != null && limit.trim().matches("\\d+") && Integer.parseInt(limit.trim()) > 0
                ? Integer.parseInt(limit.trim()) : Integer.MAX_VALUE;
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (found.size() < max && keep.test(item.getAsJsonObject())) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (value(item.getAsJsonObject(), "id").equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean holds(JsonObject item, String key, String query) {
        return value(item, key).toLowerCase(Locale.ROOT).contains(query);
    }

    private static String value(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }
}
