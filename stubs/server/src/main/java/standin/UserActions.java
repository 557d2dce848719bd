package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The stand-in server's sign-up, one-time codes, profile and sessions (User/*), and the signed-in
 * user's part of the root config. Its data: "users" (with their token and password), "sessions"
 * (one per user and device) and "otp_log". No SMS or mail is sent: a one-time code is only recorded
 * in "otp_log" (identity, code, purpose, user, value, used), where a test reads it. The list of a
 * user's favourites is answered here too, from "favorites" and the posts' data.
 */
final class UserActions {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        // The root config with the user of "user_id" in it, and the user's subscriptions. A user
        // without a session on this device (deleted from another device, or unknown) gets
        // force_logout instead.
        server.on("AppConfig/get", (params, s) -> {
            JsonObject config = s.data.getAsJsonObject("root_config").deepCopy();
            String token = value(params, "user_id");
            if (!token.isEmpty()) {
                JsonObject user = find(s, "users", "token", token);
                if (user != null && findSession(s, token, value(params, "device_id")) != null) {
                    config.add("user_object", withoutPassword(user));
                    config.addProperty("subscribe_orders", subscribeOrders(s, token));
                } else {
                    config.addProperty("force_logout", 1);
                }
            }
            return config;
        });

        // Sign-up, which is also the log-in. Without "password" (OTP mode) a code is made for the
        // email, or the phone when there is no email; the user is made if new. With a password, a
        // known user (by username, else phone, else email) is logged in when it matches, a new
        // one is made; either way the reply is the user with its token.
        server.on("User/register", (params, s) -> {
            String email = value(params, "email").trim();
            String phone = value(params, "phone").trim();
            if (!params.containsKey("password")) {
                String identity = email.isEmpty() ? phone : email;
                JsonObject user = findByIdentity(s, identity);
                if (user == null) {
                    user = newUser(s, params);
                }
                return sendCode(s, identity, "login", user, identity);
            }
            String username = value(params, "username").trim();
            JsonObject user = !username.isEmpty() ? find(s, "users", "username", username)
                    : findByIdentity(s, phone.isEmpty() ? email : phone);
            if (user == null) {
                user = newUser(s, params);
                user.addProperty("password", params.get("password"));
            } else if (!params.get("password").equals(value(user, "password"))) {
                throw new StandInServer.Failure(401, 26401, "wrong username or password");
            }
            return signIn(s, user, params);
        });

        // The code entry of sign-up: a right code signs the user in on this device and verifies
        // the email or phone it went to.
        server.on("User/check_otp", (params, s) -> {
            JsonObject entry = takeCode(s, "identity", value(params, "identity"), "login", value(params, "otp"));
            JsonObject user = find(s, "users", "token", value(entry, "user"));
            user.addProperty(value(user, "email").equals(value(entry, "identity")) ? "email_verify" : "phone_verify", 1);
            if (!value(params, "newpass").isEmpty()) {
                user.addProperty("password", params.get("newpass"));
            }
            return signIn(s, user, params);
        });

        // Resending the code of sign-up.
        server.on("User/otp_send_via_email", (params, s) -> resend(s, value(params, "email")));
        server.on("User/otp_send_via_sms", (params, s) -> resend(s, value(params, "phone")));

        // Changing (or adding, or verifying) the email or phone: a code for the new value first,
        // which the value then waits on.
        server.on("User/request_change_email_and_otp_send", (params, s) -> requestChange(s, params, "email"));
        server.on("User/request_change_phone_and_otp_send", (params, s) -> requestChange(s, params, "phone"));
        server.on("User/check_otp_for_request_change", (params, s) -> {
            String type = value(params, "type").equals("email") ? "email" : "phone";
            JsonObject entry = takeCode(s, "user", value(params, "user_id"), "change_" + type, value(params, "otp"));
            JsonObject user = find(s, "users", "token", value(params, "user_id"));
            user.addProperty(type, value(entry, "value"));
            user.addProperty(type + "_verify", 1);
            return done(type + " changed");
        });

        server.on("User/user_info_update", (params, s) -> {
            JsonObject user = knownUser(s, value(params, "id"));
            for (String key : new String[]{"name", "province", "city", "melli_code", "address", "postal_code", "credit_card_number"}) {
                user.addProperty(key, value(params, key));
            }
            return done("profile saved");
        });

        // The user's sessions, one per device.
        server.on("User/get_sessions", (params, s) -> {
            String token = knownUser(s, value(params, "user_id")).get("token").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("sessions")) {
                if (value(e.getAsJsonObject(), "user").equals(token)) {
                    JsonObject session = e.getAsJsonObject().deepCopy();
                    session.remove("user");
                    list.add(session);
                }
            }
            return list;
        });

        server.on("User/delete_session", (params, s) -> {
            JsonObject session = find(s, "sessions", "id", value(params, "session_id"));
            if (session == null || !value(session, "user").equals(value(params, "id"))) {
                throw new StandInServer.Failure(404, 26404, "no such session");
            }
            s.data.getAsJsonArray("sessions").remove(session);
            return done("session removed");
        });

        // The user's favourites of one type ("post" or "product"): the posts that "favorites"
        // (user_id, post_type, post_id, as Post/add_post_to_fav sends them) holds for the user,
        // newest first. None answers the not-found code, which the app shows as the empty list.
        server.on("Post/get_favs_list", (params, s) -> {
            JsonArray list = new JsonArray();
            JsonArray favorites = s.data.getAsJsonArray("favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                JsonObject post = find(s, "posts", "id", value(favorite, "post_id"));
                if (value(favorite, "user_id").equals(value(params, "user_id"))
                        && value(favorite, "post_type").equals(value(params, "post_type")) && post != null) {
                    list.add(post);
                }
            }
            if (list.size() == 0) {
                throw new StandInServer.Failure(404, 26404, "no favourites");
            }
            return list;
        });

        server.on("User/logout", (params, s) -> {
            JsonObject session = findSession(s, value(params, "user_id"), value(params, "device_id"));
            if (session != null) {
                s.data.getAsJsonArray("sessions").remove(session);
            }
            return done("logged out");
        });
    }

    /**
     * The user's subscriptions as the app reads "subscribe_orders": a JSON array of
     * {subscribe_id, status} from the user's purchase records of type "subscribe" (a paid one is
     * "active"), or "" for a user with none.
     */
    static String subscribeOrders(StandInServer s, String token) {
        JsonArray orders = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("purchase_records")) {
            JsonObject record = e.getAsJsonObject();
            if (value(record, "user_id").equals(token) && value(record, "purchase_type").equals("subscribe")) {
                JsonObject order = new JsonObject();
                order.addProperty("subscribe_id", value(record, "type_id"));
                order.addProperty("status", value(record, "status").equals("paid") ? "active" : value(record, "status"));
                orders.add(order);
            }
        }
        return orders.size() == 0 ? "" : orders.toString();
    }

    /** The value of a request parameter, "" when it is absent or null. */
    static String value(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    static String value(JsonObject object, String key) {
        JsonElement v = object.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The first object of a data list whose field has the value, or null. */
    static JsonObject find(StandInServer s, String list, String key, String v) {
        for (JsonElement e : s.data.getAsJsonArray(list)) {
            if (!v.isEmpty() && value(e.getAsJsonObject(), key).equals(v)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject findByIdentity(StandInServer s, String identity) {
        JsonObject user = find(s, "users", "email", identity);
        return user != null ? user : find(s, "users", "phone", identity);
    }

    static JsonObject knownUser(StandInServer s, String token) throws StandInServer.Failure {
        JsonObject user = find(s, "users", "token", token);
        if (user == null) {
            throw new StandInServer.Failure(404, 26404, "no such user");
        }
        return user;
    }

    static JsonObject findSession(StandInServer s, String token, String deviceId) {
        for (JsonElement e : s.data.getAsJsonArray("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (value(session, "user").equals(token) && value(session, "device_id").equals(deviceId)) {
                return session;
            }
        }
        return null;
    }

    static JsonObject newUser(StandInServer s, Map<String, String> params) {
        JsonArray users = s.data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("token", "u-" + (users.size() + 1) + "-" + RANDOM.nextInt(1000000));
        for (String key : new String[]{"name", "username", "email", "phone"}) {
            user.addProperty(key, value(params, key).trim());
        }
        user.addProperty("email_verify", 0);
        user.addProperty("phone_verify", 0);
        users.add(user);
        return user;
    }

    /** Opens (or keeps) the user's session on the request's device; the reply is the user. */
    static JsonObject signIn(StandInServer s, JsonObject user, Map<String, String> params) {
        String token = value(user, "token");
        if (findSession(s, token, value(params, "device_id")) == null) {
            int id = 0;
            for (JsonElement e : s.data.getAsJsonArray("sessions")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject session = new JsonObject();
            session.addProperty("id", id + 1);
            session.addProperty("user", token);
            session.addProperty("device_id", value(params, "device_id"));
            session.addProperty("device_name", value(params, "device_name"));
            s.data.getAsJsonArray("sessions").add(session);
        }
        return withoutPassword(user);
    }

    static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** Makes a five-digit code and records it in "otp_log" instead of sending it. */
    static JsonObject sendCode(StandInServer s, String identity, String purpose, JsonObject user, String v) {
        JsonObject entry = new JsonObject();
        entry.addProperty("identity", identity);
        entry.addProperty("code", String.format("%05d", RANDOM.nextInt(100000)));
        entry.addProperty("purpose", purpose);
        entry.addProperty("user", value(user, "token"));
        entry.addProperty("value", v);
        entry.addProperty("used", false);
        s.data.getAsJsonArray("otp_log").add(entry);
        return done("code sent to " + identity);
    }

    static JsonObject resend(StandInServer s, String identity) throws StandInServer.Failure {
        JsonObject user = findByIdentity(s, identity);
        if (user == null) {
            throw new StandInServer.Failure(404, 26404, "no such user");
        }
        return sendCode(s, identity, "login", user, identity);
    }

    static JsonObject requestChange(StandInServer s, Map<String, String> params, String type) throws StandInServer.Failure {
        JsonObject user = knownUser(s, value(params, "user_id"));
        String v = value(params, type).trim();
        JsonObject owner = find(s, "users", type, v);
        if (owner != null && owner != user) {
            throw new StandInServer.Failure(409, 26405, "this " + type + " belongs to another user");
        }
        return sendCode(s, v, "change_" + type, user, v);
    }

    /**
     * The latest unused code of the purpose whose field has the value. A different code, or none,
     * is refused; the right one is used up.
     */
    static JsonObject takeCode(StandInServer s, String key, String v, String purpose, String code) throws StandInServer.Failure {
        JsonArray log = s.data.getAsJsonArray("otp_log");
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject entry = log.get(i).getAsJsonObject();
            if (value(entry, key).equals(v) && value(entry, "purpose").equals(purpose) && !entry.get("used").getAsBoolean()) {
                if (!value(entry, "code").equals(code.trim())) {
                    break;
                }
                entry.addProperty("used", true);
                return entry;
            }
        }
        throw new StandInServer.Failure(400, 26402, "wrong code");
    }

    /** A Bs5Response reply. */
    static JsonObject done(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("fa", text);
        reply.addProperty("en", text);
        return reply;
    }
}
