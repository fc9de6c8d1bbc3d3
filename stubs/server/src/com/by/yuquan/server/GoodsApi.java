/*
 * Replacement server: the goods endpoints.
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.ApiError;
import com.by.yuquan.server.AppServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.function.Function;

class GoodsApi {

    /** Flash-sale goods per page. */
    static final int MIAOSHA_PAGE_SIZE = 5;

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/hao/miaosha", GoodsApi::miaosha);
        routes.put("/taobao/goods-detail", r -> good(r, null));
        routes.put("/material/material-click", GoodsApi::material);
        routes.put("/pdd/goods-detail", r -> good(r, "31"));
        routes.put("/user/collection", GoodsApi::collect);
        routes.put("/user/delete-collection", GoodsApi::uncollect);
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
            result.add(forUser(r, slot.get(i).getAsJsonObject()));
        }
        return result;
    }

    /**
     * The goods of that origin_id (and of that type unless it is null), as forUser gives it; 400 when
     * there is none.
     */
    private static JsonObject good(Request r, String type) {
        JsonObject good = State.find(r.state.data.getAsJsonArray("goods"), "origin_id", r.param("id"));
        if (good == null || type != null && !type.equals(good.get("type").getAsString())) {
            throw new ApiError(400, "商品不存在");
        }
        return forUser(r, good);
    }

    /**
     * The goods as the requesting user sees it: "is_collect" "1" when the user has collected it, else
     * "0", and "rid" the user's Taobao relation id, "" when the user has none.
     */
    private static JsonObject forUser(Request r, JsonObject good) {
        JsonObject user = r.state.userByToken(r.param("token"));
        JsonObject answer = good.deepCopy();
        answer.addProperty("is_collect", user != null && collection(r, user).contains(good.get("origin_id")) ? "1" : "0");
        answer.addProperty("rid", user != null && user.has("relation_id") ? user.get("relation_id").getAsString() : "");
        return answer;
    }

    /** The origin_ids the user has collected, kept in the state under "collections" by uid. */
    private static JsonArray collection(Request r, JsonObject user) {
        JsonObject all = r.state.data.getAsJsonObject("collections");
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    /** Adds the goods "id" to the signed-in user's collection; answers the collection. */
    private static JsonArray collect(Request r) {
        JsonArray collection = collection(r, r.user());
        JsonPrimitive id = new JsonPrimitive(good(r, null).get("origin_id").getAsString());
        if (!collection.contains(id)) {
            collection.add(id);
        }
        return collection;
    }

    /** Takes the goods "id" out of the signed-in user's collection; 400 when it is not in it. */
    private static JsonArray uncollect(Request r) {
        JsonArray collection = collection(r, r.user());
        if (!collection.remove(new JsonPrimitive(r.param("id")))) {
            throw new ApiError(400, "未收藏该商品");
        }
        return collection;
    }

    /** The goods of the platform "type" and origin_id "id", as a list holding it. */
    private static JsonArray material(Request r) {
        JsonArray result = new JsonArray();
        result.add(good(r, r.param("type")));
        return result;
    }
}
