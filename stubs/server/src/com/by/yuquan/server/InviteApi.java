/*
 * Replacement server: the invitation endpoints, the invitation page's data and the record of
 * completed share tasks.
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.function.Function;

class InviteApi {

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/user/invite", InviteApi::invite);
        routes.put("/task/collection", InviteApi::taskCollection);
    }

    /** The seeded invitation page, its download link carrying the user's invite code. */
    private static Object invite(Request r) {
        JsonObject user = r.user();
        JsonObject page = r.state.data.getAsJsonObject("invitation").deepCopy();
        try {
            page.addProperty("downloadUrl", page.get("downloadUrl").getAsString()
                    + "?invite_code=" + URLEncoder.encode(user.get("invite_code").getAsString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return page;
    }

    /** Records a completed share task for the user; answers the user's count of completed tasks. */
    private static Object taskCollection(Request r) {
        String uid = r.user().get("uid").getAsString();
        if (!r.state.data.has("completed_tasks")) {
            r.state.data.add("completed_tasks", new JsonObject());
        }
        JsonObject all = r.state.data.getAsJsonObject("completed_tasks");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        JsonObject task = new JsonObject();
        task.addProperty("task", "share");
        task.addProperty("time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        all.getAsJsonArray(uid).add(task);
        return all.getAsJsonArray(uid).size();
    }
}
