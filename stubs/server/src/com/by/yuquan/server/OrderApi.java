/*
 * Replacement server: the order list of "my orders".
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.ApiError;
import com.by.yuquan.server.AppServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

class OrderApi {

    /** Orders per page. */
    static final int PAGE_SIZE = 3;

    private static final String[] FIELDS = {"title", "trade_id", "order_type", "order_status", "price", "rebate", "create_time"};

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/user/order-list", OrderApi::orderList);
    }

    /**
     * One page (from 1), newest first, of the orders of the user (type 1) or of the users whose
     * parent the user is (type 2), of the platform order_type, with the status order_status ("all"
     * for any) and with trade_id in their order number; past the last, [].
     */
    private static JsonArray orderList(Request r) {
        String uid = r.user().get("uid").getAsString();
        int page;
        try {
            page = Integer.parseInt(r.param("page"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "page 无效");
        }
        Set<String> owners = new HashSet<>();
        if ("2".equals(r.param("type"))) {
            for (JsonElement e : r.state.users()) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("parent") && uid.equals(user.get("parent").getAsString())) {
                    owners.add(user.get("uid").getAsString());
                }
            }
        } else {
            owners.add(uid);
        }
        String status = r.param("order_status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.state.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (owners.contains(o.get("uid").getAsString())
                    && o.get("order_type").getAsString().equals(r.param("order_type"))
                    && ("all".equals(status) || o.get("order_status").getAsString().equals(status))
                    && o.get("trade_id").getAsString().contains(r.param("trade_id"))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JsonObject row = new JsonObject();
            for (String key : FIELDS) {
                row.addProperty(key, rows.get(i).get(key).getAsString());
            }
            result.add(row);
        }
        return result;
    }
}
