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
 * The stand-in server's support tickets and their replies (Ticket/*). Its data: "tickets", each
 * user's (by user id) tickets {id, subject, priority, status, date, replies}, each reply
 * {rule_label ("user" or "admin"), text, attachment (an uploaded file's URL or ""), date}.
 */
final class TicketActions {

    static void register(StandInServer server) {
        // The user's tickets, newest first, without their replies.
        server.on("Ticket/get_tickets", (params, s) -> {
            JsonArray list = new JsonArray();
            JsonArray tickets = tickets(s, params);
            for (int i = tickets.size() - 1; i >= 0; i--) {
                JsonObject ticket = tickets.get(i).getAsJsonObject().deepCopy();
                ticket.remove("replies");
                list.add(ticket);
            }
            if (list.size() == 0) {
                throw new StandInServer.Failure(404, 26404, "no ticket has been found");
            }
            return list;
        });

        // A new ticket, waiting for an answer, with the message as its first reply.
        server.on("Ticket/open_ticket", (params, s) -> {
            JsonArray tickets = tickets(s, params);
            int id = 1;
            for (Map.Entry<String, JsonElement> user : s.data.getAsJsonObject("tickets").entrySet()) {
                for (JsonElement ticket : user.getValue().getAsJsonArray()) {
                    id = Math.max(id, ticket.getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", id);
            ticket.addProperty("subject", value(params, "subject"));
            ticket.addProperty("priority", Integer.parseInt(value(params, "priority")));
            ticket.addProperty("status", "waiting");
            ticket.addProperty("date", now());
            ticket.add("replies", new JsonArray());
            addReply(ticket, params);
            tickets.add(ticket);
            return answer("your ticket has been submitted", String.valueOf(id));
        });

        // One of the user's tickets, without its replies.
        server.on("Ticket/get_ticket", (params, s) -> {
            JsonObject ticket = find(s, params).deepCopy();
            ticket.remove("replies");
            return ticket;
        });

        server.on("Ticket/get_ticket_replies", (params, s) -> find(s, params).get("replies"));

        // The user's reply: the ticket waits for the admin again.
        server.on("Ticket/add_ticket_reply", (params, s) -> {
            JsonObject ticket = find(s, params);
            addReply(ticket, params);
            ticket.addProperty("status", "useranswered");
            return answer("your reply has been submitted", "");
        });
    }

    /** The tickets of the request's user, who must be logged in. */
    private static JsonArray tickets(StandInServer s, Map<String, String> params) throws StandInServer.Failure {
        String user = value(params, "user_id");
        if (user.isEmpty()) {
            throw new StandInServer.Failure(401, 26401, "you need to log in");
        }
        if (!s.data.has("tickets")) {
            s.data.add("tickets", new JsonObject());
        }
        JsonObject all = s.data.getAsJsonObject("tickets");
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }

    private static JsonObject find(StandInServer s, Map<String, String> params) throws StandInServer.Failure {
        for (JsonElement ticket : tickets(s, params)) {
            if (ticket.getAsJsonObject().get("id").getAsString().equals(value(params, "ticket_id"))) {
                return ticket.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "ticket not found");
    }

    private static void addReply(JsonObject ticket, Map<String, String> params) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rule_label", "user");
        reply.addProperty("text", value(params, "reply"));
        reply.addProperty("attachment", value(params, "attachment"));
        reply.addProperty("date", now());
        ticket.getAsJsonArray("replies").add(reply);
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
