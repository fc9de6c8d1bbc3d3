/*
 * Replacement server: the sign-in, account (with changing the mobile), profile, label, agreement,
 * customer-service, earnings and app-version endpoints.
 */
package com.by.yuquan.server;

import com.by.yuquan.server.AppServer.ApiError;
import com.by.yuquan.server.AppServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

class UserApi {

    private static final String[] PROFILE_FIELDS = {"avatar", "nickname", "realname", "wechat", "sex", "birthday"};

    static void register(Map<String, Function<Request, Object>> routes) {
        routes.put("/auth/login", r -> {
            JsonObject user = r.state.userByMobile(r.param("mobile"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
            JsonObject session = new JsonObject();
            session.addProperty("token", r.state.issueToken(user));
            return session;
        });
        routes.put("/user/user-info", UserApi::userInfo);
        routes.put("/auth/sms-verifycode", r -> {
            if (r.state.userByMobile(r.param("mobile")) == null) {
                throw new ApiError(400, "手机号未注册");
            }
            r.state.issueCode(r.param("mobile"));
            return new JsonObject();
        });
        routes.put("/auth/reset", r -> {
            JsonObject user = r.state.userByMobile(r.param("mobile"));
            if (user == null) {
                throw new ApiError(400, "手机号未注册");
            }
            if (r.param("password").length() < 6) {
                throw new ApiError(400, "密码至少6位");
            }
            checkCode(r, r.param("mobile"));
            user.addProperty("password", r.param("password"));
            return new JsonObject();
        });
        routes.put("/user/bind-info", r -> {
            JsonObject user = r.user();
            checkCode(r, user.get("mobile").getAsString());
            user.addProperty("withdraw_name", r.param("realname"));
            user.addProperty("withdraw_to", r.param("account"));
            return userInfo(r);
        });
        routes.put("/user/change-mobile", r -> {
            JsonObject user = r.user();
            if (!user.get("mobile").getAsString().equals(r.param("mobile"))) {
                throw new ApiError(400, "原手机号不正确");
            }
            if (r.state.userByMobile(r.param("new_mobile")) != null) {
                throw new ApiError(400, "新手机号已被使用");
            }
            checkCode(r, r.param("mobile"));
            user.addProperty("mobile", r.param("new_mobile"));
            return userInfo(r);
        });
        routes.put("/user/update-nick", r -> {
            JsonObject user = r.user();
            for (String field : PROFILE_FIELDS) {
                if (!r.param(field).isEmpty()) {
                    user.addProperty(field, r.param(field));
                }
            }
            return userInfo(r);
        });
        routes.put("/user/get-category", r -> {
            JsonElement labels = r.state.data.getAsJsonObject("user_labels").get(r.user().get("uid").getAsString());
            return labels == null ? new JsonArray() : labels;
        });
        routes.put("/user/secret", r -> r.state.data.getAsJsonObject("agreements").getAsJsonObject("secret"));
        routes.put("/user/get-user-agreement", r -> r.state.data.getAsJsonObject("agreements").get("user"));
        routes.put("/user/service-qrcode", r -> r.state.data.get("customer_service"));
        routes.put("/user/income-detail", UserApi::incomeDetail);
        routes.put("/user/my-income", UserApi::myIncome);
        routes.put("/app/version", r -> {
            JsonObject latest = r.state.data.getAsJsonObject("app_version").deepCopy();
            latest.addProperty("update", compareVersions(latest.get("version").getAsString(), r.param("version")) > 0 ? 1 : 0);
            return latest;
        });
    }

    /** The user of the token, without the password. */
    static JsonObject userInfo(Request r) {
        JsonObject user = r.user().deepCopy();
        user.remove("password");
        return user;
    }

    private static void checkCode(Request r, String mobile) {
        if (!r.state.useCode(mobile, r.param("code"))) {
            throw new ApiError(400, "验证码错误");
        }
    }

    /** The user's own orders that are not void, newest first. */
    static List<JsonObject> validOrders(Request r, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.state.data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString()) && !"2".equals(o.get("order_status").getAsString())) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
        return rows;
    }

    /** The earnings of one month, grouped by day, newest day first. */
    private static Object incomeDetail(Request r) {
        String uid = r.user().get("uid").getAsString();
        String month = String.format("%s-%02d", r.param("year"), Integer.parseInt(r.param("month")));
        Map<String, JsonArray> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject o : validOrders(r, uid)) {
            String time = o.get("create_time").getAsString();
            if (time.startsWith(month)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"title", "trade_id", "order_type", "order_status", "rebate", "create_time"}) {
                    row.addProperty(key, o.get(key).getAsString());
                }
                days.computeIfAbsent(time.substring(0, 10), d -> new JsonArray()).add(row);
            }
        }
        return days;
    }

    /** The earnings figures: balance and totals per platform, and the recent ones of the platform asked for. */
    private static Object myIncome(Request r) {
        JsonObject user = r.user();
        String type = r.param("type").isEmpty() ? "1" : r.param("type");
        LocalDate today = LocalDate.now();
        String thisMonth = today.toString().substring(0, 7);
        String lastMonth = today.minusMonths(1).toString().substring(0, 7);
        String yesterday = today.minusDays(1).toString();
        double settled = 0, unsettled = 0, lastMonthSettled = 0, thisMonthAll = 0, lastMonthAll = 0, todayShare = 0, yesterdayShare = 0;
        double[] perPlatform = new double[4];
        int todayCount = 0, yesterdayCount = 0;
        for (JsonObject o : validOrders(r, user.get("uid").getAsString())) {
            double rebate = o.get("rebate").getAsDouble();
            String time = o.get("create_time").getAsString();
            boolean isSettled = "1".equals(o.get("order_status").getAsString());
            int platform = o.get("order_type").getAsInt();
            perPlatform[platform] += rebate;
            if (isSettled) {
                settled += rebate;
            } else {
                unsettled += rebate;
            }
            if (!type.equals(String.valueOf(platform))) {
                continue;
            }
            if (time.startsWith(lastMonth)) {
                lastMonthAll += rebate;
                if (isSettled) {
                    lastMonthSettled += rebate;
                }
            } else if (time.startsWith(thisMonth)) {
                thisMonthAll += rebate;
            }
            if (time.startsWith(today.toString())) {
                todayCount++;
                todayShare += rebate;
            } else if (time.startsWith(yesterday)) {
                yesterdayCount++;
                yesterdayShare += rebate;
            }
        }
        Map<String, Object> figures = new LinkedHashMap<>();
        figures.put("credit3", user.get("credit3").getAsString());
        figures.put("sum_price", money(settled));
        figures.put("withdraw", user.get("withdraw").getAsString());
        figures.put("unliquidated", money(unsettled));
        figures.put("tb_sum_price", money(perPlatform[1]));
        figures.put("jd_sum_price", money(perPlatform[2]));
        figures.put("pdd_sum_price", money(perPlatform[3]));
        figures.put("last_month_Settlement", money(lastMonthSettled));
        figures.put("thismonth_settlement", money(thisMonthAll));
        figures.put("last_month_payment", money(lastMonthAll));
        figures.put("today_payment", String.valueOf(todayCount));
        figures.put("today_payment_share", money(todayShare));
        figures.put("yesterday_payment", String.valueOf(yesterdayCount));
        figures.put("yesterday_share", money(yesterdayShare));
        JsonArray reminds = r.state.data.getAsJsonArray("income_reminds");
        for (int i = 0; i < reminds.size(); i++) {
            figures.put("remind" + (i + 1), reminds.get(i).getAsString());
        }
        return figures;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** Compares dotted version names part by part: positive when a is newer than b. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseOrZero(pa[i]) : 0;
            int y = i < pb.length ? parseOrZero(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
