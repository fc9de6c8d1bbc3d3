/*
 * The replacement server's state: the seed data of stubs/server/data.json, changed by the
 * requests, plus the sessions and verification codes it issues.
 */
package com.by.yuquan.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class State {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The whole seed, as changed since. */
    public final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Answers to a page (by its number) that a test holds back until it counts the latch down. */
    public final Map<String, CountDownLatch> heldPages = new ConcurrentHashMap<>();

    private State(JsonObject data) {
        this.data = data;
        JsonObject sessions = data.getAsJsonObject("sessions");
        for (Map.Entry<String, JsonElement> e : sessions.entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsString());
        }
        // Seeded orders give their age in days, so that recent figures stay recent.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("days_ago")) {
                LocalDateTime time = now.minusDays(order.remove("days_ago").getAsLong()).withHour(10).withMinute(0).withSecond(0);
                order.addProperty("create_time", time.toString().replace('T', ' '));
            }
        }
    }

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("/data.json")) {
            return new State(AppServer.parseJson(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the server's data.json", e);
        }
    }

    public JsonArray users() {
        return data.getAsJsonArray("users");
    }

    public JsonObject userByToken(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : find(users(), "uid", uid);
    }

    public JsonObject userByMobile(String mobile) {
        return find(users(), "mobile", mobile);
    }

    /** Starts a session for the user and returns its token. */
    public String issueToken(JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, user.get("uid").getAsString());
        return token;
    }

    /** Issues a six-digit code for the mobile and prints it, as the SMS the real server sends. */
    public String issueCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[server] verification code for " + mobile + ": " + code);
        return code;
    }

    /** The code last issued for the mobile, or null. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** Checks a code; a right one is used up. */
    public boolean useCode(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** The first object of the array whose field equals the value. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
