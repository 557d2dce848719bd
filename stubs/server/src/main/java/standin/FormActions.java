package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's forms, form orders and polls (Form/*, Poll/*). Its data: "forms" (the
 * definitions: id, title, nature "form" or "form_order", init_price (-1 = none), guest and resend
 * options, what_user_can_reply, fields), "form_entries" (answers to plain forms), "form_orders"
 * (each user's orders by user id: id, form_id, title, status, payment_status, final_amount,
 * what_user_can_reply, date, form_order_logs, form_order_responses) and "polls" ({poll: {id,
 * title, active}, items: [{id, title, votes, voters (user ids, comma separated)}]}).
 */
final class FormActions {

    static void register(StandInServer server) {
        server.on("Form/get", (params, s) -> form(s, value(params, "id")));

        // An answer to a plain form; guests only where the form lets them.
        server.on("Form/write", (params, s) -> {
            JsonObject form = form(s, value(params, "form_id"));
            if (value(params, "user_id").isEmpty() && form.get("guests_can_send_data").getAsInt() != 1) {
                throw new StandInServer.Failure(401, 26401, "you need to log in");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("form_id", form.get("id").getAsInt());
            entry.addProperty("user_id", value(params, "user_id"));
            entry.addProperty("response", value(params, "response"));
            entry.addProperty("date", now());
            list(s, "form_entries").add(entry);
            return answer("your form has been submitted", "");
        });

        // A new form order (waiting for payment when the form has a price), or the resubmit of one
        // that needs it; the answer's data is the order's id.
        server.on("Form/submit_form_order", (params, s) -> {
            JsonObject form = form(s, value(params, "form_id"));
            JsonArray orders = orders(s, value(params, "user_id"));
            if (!form.get("nature").getAsString().equals("form_order")) {
                throw new StandInServer.Failure(400, 26400, "this form takes no orders");
            }
            if (value(params, "resubmit").equals("1")) {
                JsonObject order = find(orders, value(params, "resubmit_fo_id"));
                if (!order.get("status").getAsString().equals("need_resubmit")) {
                    throw new StandInServer.Failure(400, 26400, "this order can not be resubmitted");
                }
                order.addProperty("status", "submitted");
                addResponse(order, params);
                addLog(order, "system", "The form has been resubmitted.", "");
                return answer("your form has been resubmitted", order.get("id").getAsString());
            }
            int id = 1;
            for (Map.Entry<String, JsonElement> user : s.data.getAsJsonObject("form_orders").entrySet()) {
                for (JsonElement order : user.getValue().getAsJsonArray()) {
                    id = Math.max(id, order.getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            int price = form.get("init_price").getAsInt();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("form_id", form.get("id").getAsInt());
            order.addProperty("title", form.get("title").getAsString());
            order.addProperty("status", price > 0 ? "waiting" : "submitted");
            order.addProperty("payment_status", price > 0 ? "unpaid" : "");
            order.addProperty("final_amount", price > 0 ? String.valueOf(price) : "");
            order.addProperty("what_user_can_reply", form.has("what_user_can_reply") ? form.get("what_user_can_reply").getAsString() : "both");
            order.addProperty("date", now());
            order.add("form_order_logs", new JsonArray());
            order.add("form_order_responses", new JsonArray());
            addResponse(order, params);
            addLog(order, "system", price > 0 ? "Your order has been submitted and waits for payment." : "Your order has been submitted.", "");
            orders.add(order);
            return answer("your order has been submitted", String.valueOf(id));
        });

        // The user's orders, newest first, without their logs and responses.
        server.on("Form/get_all_form_orders", (params, s) -> {
            JsonArray list = new JsonArray();
            JsonArray orders = orders(s, value(params, "id"));
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject().deepCopy();
                order.remove("form_order_logs");
                order.remove("form_order_responses");
                list.add(order);
            }
            return list;
        });

        server.on("Form/get_form_order", (params, s) -> find(orders(s, value(params, "user_id")), value(params, "id")));

        // The user's reply on an order: text, a file's URL or both, as the order allows.
        server.on("Form/add_form_order_replay", (params, s) -> {
            JsonObject order = find(orders(s, value(params, "user_id")), value(params, "form_order_id"));
            String text = value(params, "response_text");
            String file = value(params, "response_file");
            String allowed = order.get("what_user_can_reply").getAsString();
            if (allowed.equals("none") || (allowed.equals("text") && !file.isEmpty()) || (allowed.equals("file") && !text.isEmpty())) {
                throw new StandInServer.Failure(400, 26400, "this reply is not allowed on this order");
            }
            if (text.isEmpty() && file.isEmpty()) {
                throw new StandInServer.Failure(400, 26400, "the reply is empty");
            }
            addLog(order, "user", text, file);
            return answer("your reply has been submitted", "");
        });

        server.on("Poll/get", (params, s) -> poll(s, value(params, "id")));

        // One vote per user on an active poll; the answer is the poll with its new counts.
        server.on("Poll/vote", (params, s) -> {
            String user = value(params, "user_id");
            if (user.isEmpty()) {
                throw new StandInServer.Failure(401, 26401, "you need to log in");
            }
            JsonObject poll = poll(s, value(params, "id"));
            if (poll.getAsJsonObject("poll").get("active").getAsInt() == 0) {
                throw new StandInServer.Failure(400, 26400, "this poll has ended");
            }
            JsonObject chosen = null;
            for (JsonElement element : poll.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                for (String voter : item.get("voters").getAsString().split(",")) {
                    if (voter.trim().equals(user)) {
                        throw new StandInServer.Failure(400, 26400, "you have already voted");
                    }
                }
                if (item.get("id").getAsString().equals(value(params, "vote"))) {
                    chosen = item;
                }
            }
            if (chosen == null) {
                throw new StandInServer.Failure(404, 26404, "option not found");
            }
            String voters = chosen.get("voters").getAsString();
            chosen.addProperty("voters", voters.isEmpty() ? user : voters + "," + user);
            chosen.addProperty("votes", chosen.get("votes").getAsInt() + 1);
            return poll;
        });
    }

    private static JsonObject form(StandInServer s, String id) throws StandInServer.Failure {
        for (JsonElement form : list(s, "forms")) {
            if (form.getAsJsonObject().get("id").getAsString().equals(id)) {
                return form.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "form not found");
    }

    private static JsonObject poll(StandInServer s, String id) throws StandInServer.Failure {
        for (JsonElement poll : list(s, "polls")) {
            if (poll.getAsJsonObject().getAsJsonObject("poll").get("id").getAsString().equals(id)) {
                return poll.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "poll not found");
    }

    private static JsonArray list(StandInServer s, String key) {
        if (!s.data.has(key)) {
            s.data.add(key, new JsonArray());
        }
        return s.data.getAsJsonArray(key);
    }

    /** The form orders of the user, who must be logged in. */
    private static JsonArray orders(StandInServer s, String user) throws StandInServer.Failure {
        if (user.isEmpty()) {
            throw new StandInServer.Failure(401, 26401, "you need to log in");
        }
        if (!s.data.has("form_orders")) {
            s.data.add("form_orders", new JsonObject());
        }
        JsonObject all = s.data.getAsJsonObject("form_orders");
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }

    private static JsonObject find(JsonArray orders, String id) throws StandInServer.Failure {
        for (JsonElement order : orders) {
            if (order.getAsJsonObject().get("id").getAsString().equals(id)) {
                return order.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "form order not found");
    }

    private static void addResponse(JsonObject order, Map<String, String> params) {
        JsonObject response = new JsonObject();
        response.addProperty("date", now());
        response.addProperty("response", value(params, "response"));
        order.getAsJsonArray("form_order_responses").add(response);
    }

    private static void addLog(JsonObject order, String role, String text, String file) {
        JsonObject log = new JsonObject();
        log.addProperty("role_label", role);
        log.addProperty("response_text", text);
        log.addProperty("response_file", file);
        log.addProperty("response_btn_text", "");
        log.addProperty("response_intent_type", "");
        log.addProperty("response_intent_data", "");
        log.addProperty("date", now());
        order.getAsJsonArray("form_order_logs").add(log);
    }

    /** A Bs5Response body: code, fa and en texts, data. */
    private static JsonObject answer(String text, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("fa", text);
        answer.addProperty("en", text);
        answer.add("data", new JsonPrimitive(data));
        return answer;
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
