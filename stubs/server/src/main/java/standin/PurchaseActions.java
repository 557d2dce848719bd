package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's pending purchases, coupons and wallet balances (Purchase/*,
 * User/get_wallet_balance). Every purchase it files stays "pending": it never marks one paid.
 * Data (purchases.json): "pending_purchases" (the purchases filed), "coupons" ({code, percent}),
 * "wallet_balances" (user id → balance) and "store_key" (the key the stores' billing is set up with).
 */
final class PurchaseActions {

    static void register(StandInServer server) {
        server.on("Purchase/check_coupon", (params, s) -> {
            for (JsonElement coupon : s.data.getAsJsonArray("coupons")) {
                if (coupon.getAsJsonObject().get("code").getAsString().equals(params.get("coupon_code"))) {
                    long amount = Long.parseLong(params.get("amount"));
                    long off = amount * coupon.getAsJsonObject().get("percent").getAsLong() / 100;
                    return reply("", String.valueOf(amount - off));
                }
            }
            throw new StandInServer.Failure(400, 26410, "coupon " + params.get("coupon_code") + " is not valid");
        });
        // The online gateways answer "<purchase id>_##_<payment page>".
        for (String gateway : new String[]{"wallet", "zarinpal", "payping"}) {
            server.on("Purchase/create_pending_purchase_" + gateway, (params, s) ->
                    reply("", file(s, params, gateway) + "_##_" + s.url() + "pay/" + gateway));
        }
        // The stores answer "<purchase id>_##_<key of the store's billing>".
        server.on("Purchase/create_pending_purchase_bazaar_myket", (params, s) ->
                reply("", file(s, params, params.get("market")) + "_##_" + s.data.get("store_key").getAsString()));
        for (String gateway : new String[]{"offline_transfer", "offline_atdes"}) {
            server.on("Purchase/create_pending_purchase_" + gateway, (params, s) ->
                    reply("Your purchase is filed and waits for review", file(s, params, gateway)));
        }
        server.on("Purchase/check_purchase_bazaar_myket", (params, s) -> {
            for (JsonElement purchase : s.data.getAsJsonArray("pending_purchases")) {
                JsonObject p = purchase.getAsJsonObject();
                if (p.get("id").getAsString().equals(params.get("purchaseid")) && p.get("status").getAsString().equals("paid")) {
                    return reply("", p.get("id").getAsString());
                }
            }
            throw new StandInServer.Failure(402, 26402, "purchase " + params.get("purchaseid") + " is not paid");
        });
        server.on("User/get_wallet_balance", (params, s) -> {
            JsonElement balance = s.data.getAsJsonObject("wallet_balances").get(params.get("id"));
            return reply("", balance == null ? "0" : balance.getAsString());
        });
    }

    /** Files a pending purchase from the request and returns its id. */
    private static String file(StandInServer s, Map<String, String> params, String gateway) {
        JsonArray purchases = s.data.getAsJsonArray("pending_purchases");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", String.valueOf(purchases.size() + 1));
        purchase.addProperty("gateway", gateway);
        purchase.addProperty("status", "pending");
        for (Map.Entry<String, String> param : params.entrySet()) {
            purchase.addProperty(param.getKey(), param.getValue());
        }
        purchases.add(purchase);
        return purchase.get("id").getAsString();
    }

    /** A Bs5Response body. */
    private static JsonObject reply(String text, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("fa", text);
        reply.addProperty("en", text);
        reply.addProperty("data", data);
        return reply;
    }
}
