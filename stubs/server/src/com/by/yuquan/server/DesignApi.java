/*
 * Replacement server: the app's design, that is its tab bar and the component list of each page.
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.Request;

import java.util.Map;
import java.util.function.Function;

class DesignApi {

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/app/design", r -> r.state.data.getAsJsonObject("app_design"));
    }
}
