/*
 * Replacement server: the goods endpoints.
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.ApiError;
import com.by.yuquan.server.AppServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

class GoodsApi {

    /** Flash-sale goods per page. */
    static final int MIAOSHA_PAGE_SIZE = 5;

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/hao/miaosha", GoodsApi::miaosha);
        routes.put("/taobao/goods-detail", r -> good(r, null));
        routes.put("/material/material-click", GoodsApi::material);
    }

    /** One page (from 1) of the goods of the flash-sale slot hour_type; past the last, []. */
    private static JsonArray miaosha(Request r) {
        int page;
        try {
            page = Integer.parseInt(r.param("page"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "page 无效");
        }
        JsonArray slot = new JsonArray();
        for (JsonElement good : r.state.data.getAsJsonArray("goods")) {
            if (good.getAsJsonObject().get("hour_type").getAsString().equals(r.param("hour_type"))) {
                slot.add(good);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * MIAOSHA_PAGE_SIZE); i < Math.min(slot.size(), page * MIAOSHA_PAGE_SIZE); i++) {
            result.add(slot.get(i));
        }
        return result;
    }

    /** The goods of that origin_id (and of that type unless it is null); 400 when there is none. */
    private static JsonObject good(Request r, String type) {
        JsonObject good = State.find(r.state.data.getAsJsonArray("goods"), "origin_id", r.param("id"));
        if (good == null || type != null && !type.equals(good.get("type").getAsString())) {
            throw new ApiError(400, "商品不存在");
        }
        return good;
    }

    /** The goods of the platform "type" and origin_id "id", as a list holding it. */
    private static JsonArray material(Request r) {
        JsonArray result = new JsonArray();
        result.add(good(r, r.param("type")));
        return result;
    }
}
