package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's cart, orders and purchase records (Cart/*, Order/*,
 * Purchase/get_purchases_list). Its data (shop.json): "carts" (one line per user, product and
 * variable: user_id, product_id, variable_id, quantity), "orders" (user_id, status, date,
 * shipping_method_cost, the items as they were in the cart, the shipping address and a return
 * note), "purchase_records" (the user's payments) and "shipping_cost" (what sending an order with
 * physical objects costs). Products are the posts of type "product" (posts.json); a product's
 * "data" may hold its "variable_map" (each combination's id, variable ids, price, price_off and
 * stock), its "variables" (groups of options, to name a combination) and "max_quantity_for_user".
 * Nothing here marks an order paid: a new order waits for its payment.
 */
final class ShopActions {

    static void register(StandInServer server) {
        // The user's cart, one line a product and variable, as the app's CartItem.
        server.on("Cart/get_cart_items", (params, s) -> {
            JsonArray items = new JsonArray();
            for (JsonElement line : s.data.getAsJsonArray("carts")) {
                if (value(line.getAsJsonObject(), "user_id").equals(user(s, params))) {
                    items.add(cartItem(s, line.getAsJsonObject()));
                }
            }
            return items;
        });

        // One more of a product (and variable) in the cart. A combination out of stock is
        // refused; a line at the most one user may buy answers code 26202 and stays as it is.
        server.on("Cart/add_to_cart", (params, s) -> {
            String userId = user(s, params);
            JsonObject product = product(s, value(params, "product_id"));
            JsonObject details = details(product);
            JsonObject variable = variable(details, value(params, "variable_id"));
            if (details.has("variable_map") && variable == null) {
                throw new StandInServer.Failure(400, 26400, "choose the product's options first");
            }
            if (variable != null && variable.get("stock").getAsInt() < 1) {
                throw new StandInServer.Failure(400, 26201, "this product is out of stock");
            }
            JsonObject line = null;
            for (JsonElement l : s.data.getAsJsonArray("carts")) {
                JsonObject o = l.getAsJsonObject();
                if (value(o, "user_id").equals(userId) && value(o, "product_id").equals(value(params, "product_id"))
                        && value(o, "variable_id").equals(value(params, "variable_id"))) {
                    line = o;
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("user_id", userId);
                line.addProperty("product_id", value(params, "product_id"));
                line.addProperty("variable_id", value(params, "variable_id"));
                line.addProperty("quantity", 0);
                s.data.getAsJsonArray("carts").add(line);
            }
            if (line.get("quantity").getAsInt() >= maxQuantity(details, variable)) {
                return reply(26202, "you have the most of this product that one order may hold", "");
            }
            line.addProperty("quantity", line.get("quantity").getAsInt() + 1);
            return reply(200, "added to your cart", String.valueOf(line.get("quantity").getAsInt()));
        });

        // The cart becomes an order that waits for its payment, and the cart is emptied. An order
        // with physical objects needs the shipping address and costs the shipping.
        server.on("Order/create_order", (params, s) -> {
            String userId = user(s, params);
            JsonArray items = new JsonArray();
            JsonArray carts = s.data.getAsJsonArray("carts");
            boolean objects = false;
            for (JsonElement line : carts) {
                if (value(line.getAsJsonObject(), "user_id").equals(userId)) {
                    JsonObject item = cartItem(s, line.getAsJsonObject());
                    objects |= value(item, "type").equals("object");
                    items.add(item);
                }
            }
            if (items.size() == 0) {
                throw new StandInServer.Failure(400, 26404, "your cart is empty");
            }
            JsonObject shipping = new JsonObject();
            for (String key : new String[]{"shipping_name", "shipping_phone", "shipping_province", "shipping_city",
                    "shipping_address", "shipping_postal_code"}) {
                shipping.addProperty(key, value(params, key));
            }
            if (objects && (value(params, "shipping_address").trim().isEmpty() || value(params, "shipping_city").trim().isEmpty())) {
                throw new StandInServer.Failure(400, 26400, "the shipping address is needed");
            }
            JsonArray orders = s.data.getAsJsonArray("orders");
            int id = 1;
            for (JsonElement o : orders) {
                id = Math.max(id, o.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("user_id", userId);
            order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            order.addProperty("status", "waiting");
            order.addProperty("shipping_method_cost", objects ? s.data.get("shipping_cost").getAsString() : "0");
            order.add("items", items);
            order.add("shipping", shipping);
            orders.add(order);
            for (int i = carts.size() - 1; i >= 0; i--) {
                if (value(carts.get(i).getAsJsonObject(), "user_id").equals(userId)) {
                    carts.remove(i);
                }
            }
            return reply(200, "your order has been submitted", order.toString());
        });

        // The user's orders, newest first, and one of them by "id".
        server.on("Order/get_orders", (params, s) -> {
            String userId = user(s, params);
            JsonArray list = new JsonArray();
            JsonArray orders = s.data.getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (value(orders.get(i).getAsJsonObject(), "user_id").equals(userId)) {
                    list.add(orders.get(i));
                }
            }
            return list;
        });
        server.on("Order/get", (params, s) -> order(s, params));

        // Only an order that waits for its payment may be canceled by its user; only a finished
        // one may be asked back, with the user's note.
        server.on("Order/cancel_order", (params, s) -> {
            JsonObject order = order(s, params);
            if (!value(order, "status").equals("waiting")) {
                throw new StandInServer.Failure(400, 26400, "this order can no longer be canceled");
            }
            order.addProperty("status", "canceled_byuser");
            return reply(200, "your order is canceled", "");
        });
        server.on("Order/return_order_req", (params, s) -> {
            JsonObject order = order(s, params);
            if (!value(order, "status").equals("finished")) {
                throw new StandInServer.Failure(400, 26400, "only a delivered order can be returned");
            }
            order.addProperty("status", "return_req_byuser");
            order.addProperty("return_note", value(params, "return_note"));
            return reply(200, "your return request is submitted", "");
        });

        // The user's purchase records, newest first.
        server.on("Purchase/get_purchases_list", (params, s) -> {
            String userId = user(s, params);
            JsonArray list = new JsonArray();
            JsonArray records = s.data.getAsJsonArray("purchase_records");
            for (int i = records.size() - 1; i >= 0; i--) {
                if (value(records.get(i).getAsJsonObject(), "user_id").equals(userId)) {
                    list.add(records.get(i));
                }
            }
            return list;
        });
    }

    /** The known user of "user_id" (a user's token). */
    private static String user(StandInServer s, Map<String, String> params) throws StandInServer.Failure {
        String userId = value(params, "user_id");
        for (JsonElement user : s.data.getAsJsonArray("users")) {
            if (value(user.getAsJsonObject(), "token").equals(userId)) {
                return userId;
            }
        }
        throw new StandInServer.Failure(401, 26401, "please log in first");
    }

    private static JsonObject order(StandInServer s, Map<String, String> params) throws StandInServer.Failure {
        String userId = user(s, params);
        for (JsonElement o : s.data.getAsJsonArray("orders")) {
            if (value(o.getAsJsonObject(), "id").equals(value(params, "id")) && value(o.getAsJsonObject(), "user_id").equals(userId)) {
                return o.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "no order " + value(params, "id"));
    }

    private static JsonObject product(StandInServer s, String id) throws StandInServer.Failure {
        for (JsonElement post : s.data.getAsJsonArray("posts")) {
            if (value(post.getAsJsonObject(), "id").equals(id) && value(post.getAsJsonObject(), "type").equals("product")) {
                return post.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, 26404, "no product " + id);
    }

    /** The product's details: its "data" when that is a JSON object, else none. */
    private static JsonObject details(JsonObject product) {
        String data = value(product, "data").trim();
        return data.startsWith("{") ? JsonParser.parseString(data).getAsJsonObject() : new JsonObject();
    }

    private static JsonObject variable(JsonObject details, String id) {
        if (details.has("variable_map")) {
            for (JsonElement v : details.getAsJsonArray("variable_map")) {
                if (value(v.getAsJsonObject(), "id").equals(id)) {
                    return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int maxQuantity(JsonObject details, JsonObject variable) {
        int max = details.has("max_quantity_for_user") ? details.get("max_quantity_for_user").getAsInt() : 10;
        return variable == null ? max : Math.min(max, variable.get("stock").getAsInt());
    }

    /** A cart line as the app's CartItem, priced from the product or its chosen combination. */
    private static JsonObject cartItem(StandInServer s, JsonObject line) throws StandInServer.Failure {
        JsonObject product = product(s, value(line, "product_id"));
        JsonObject details = details(product);
        JsonObject variable = variable(details, value(line, "variable_id"));
        JsonObject item = new JsonObject();
        item.addProperty("product_id", value(product, "id"));
        item.addProperty("product_name", value(product, "title"));
        item.addProperty("product_image", value(product, "image"));
        item.addProperty("type", value(product, "pp_type"));
        item.addProperty("quantity", line.get("quantity").getAsInt());
        item.addProperty("max_quantity", variable == null ? maxQuantity(details, null) : variable.get("stock").getAsInt());
        item.addProperty("max_quantity_for_user", maxQuantity(details, variable));
        item.addProperty("price", variable == null ? value(product, "price") : value(variable, "price"));
        item.addProperty("price_off", variable == null ? value(product, "price_off") : value(variable, "price_off"));
        item.addProperty("variable_id", value(line, "variable_id"));
        item.addProperty("variables", variable == null ? "" : value(variable, "variables"));
        item.addProperty("variable_name", variable == null ? "" : variableName(details, value(variable, "variables")));
        item.add("variable_detail_list", new JsonArray());
        return item;
    }

    /** The titles of the options of a combination ("3,7"), joined by ", ". */
    private static String variableName(JsonObject details, String ids) {
        StringBuilder name = new StringBuilder();
        for (String id : ids.split(",")) {
            for (JsonElement group : details.getAsJsonArray("variables")) {
                for (JsonElement option : group.getAsJsonObject().getAsJsonArray("items")) {
                    if (value(option.getAsJsonObject(), "id").equals(id)) {
                        name.append(name.length() > 0 ? ", " : "").append(value(option.getAsJsonObject(), "title"));
                    }
                }
            }
        }
        return name.toString();
    }

    /** A Bs5Response body. */
    private static JsonObject reply(int code, String text, String data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("fa", text);
        r.addProperty("en", text);
        r.addProperty("data", data);
        return r;
    }

    private static String value(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    private static String value(Map<String, String> params, String key) {
        return params.get(key) == null ? "" : params.get(key);
    }
}
