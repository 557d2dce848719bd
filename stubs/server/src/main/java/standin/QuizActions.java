package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stand-in server's quizzes, their answer keys and users' answers (Quiz/*). Its data
 * (quizzes.json): "quizzes" (each with its questions, settings and answer key), "quiz_answers"
 * (the answers the server keeps: quiz_id, user_id, user_answer_key) and "quiz_posts" (posts of
 * type "intent" that open a quiz, added to the posts).
 */
final class QuizActions {

    static void register(StandInServer server) {
        for (JsonElement post : server.data.getAsJsonArray("quiz_posts")) {
            server.data.getAsJsonArray("posts").add(post);
        }

        // One quiz by "id", as it is taken: questions, settings, key and pass mark.
        server.on("Quiz/get", (params, s) -> quiz(s, params.get("id")));

        // A signed-in user's answers ("answers", a JSON array of {q, a}) to a quiz: kept, in place
        // of the ones kept before.
        server.on("Quiz/save_answers", (params, s) -> {
            quiz(s, params.get("quiz_id"));
            if (!isUser(s, params.get("user_id"))) {
                throw new StandInServer.Failure(401, 26401, "log in to save your answers");
            }
            JsonArray answers = JsonParser.parseString(params.get("answers")).getAsJsonArray();
            JsonObject kept = kept(s, params.get("quiz_id"), params.get("user_id"));
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("quiz_id", Integer.parseInt(params.get("quiz_id")));
                kept.addProperty("user_id", params.get("user_id"));
                s.data.getAsJsonArray("quiz_answers").add(kept);
            }
            kept.addProperty("user_answer_key", answers.toString());
            return reply("answers saved", "");
        });

        // The user's answers to a quiz that the server keeps: a JSON array of {user_answer_key}
        // in the reply's data, empty when there are none.
        server.on("Quiz/get_user_answers", (params, s) -> {
            quiz(s, params.get("quiz_id"));
            JsonArray found = new JsonArray();
            JsonObject kept = kept(s, params.get("quiz_id"), params.get("user_id"));
            if (kept != null) {
                JsonObject item = new JsonObject();
                item.add("user_answer_key", kept.get("user_answer_key"));
                found.add(item);
            }
            return reply("", found.toString());
        });
    }

    private static JsonObject quiz(StandInServer s, String id) throws StandInServer.Failure {
        for (JsonElement quiz : s.data.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().get("id").getAsString().equals(id)) {
                return quiz.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "no quiz " + id);
    }

    private static JsonObject kept(StandInServer s, String quizId, String userId) {
        for (JsonElement answers : s.data.getAsJsonArray("quiz_answers")) {
            JsonObject item = answers.getAsJsonObject();
            if (item.get("quiz_id").getAsString().equals(quizId) && item.get("user_id").getAsString().equals(userId)) {
                return item;
            }
        }
        return null;
    }

    private static boolean isUser(StandInServer s, String token) {
        for (JsonElement user : s.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    /** A Bs5Response body. */
    private static JsonObject reply(String text, String data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("fa", text);
        r.addProperty("en", text);
        r.addProperty("data", data);
        return r;
    }
}
