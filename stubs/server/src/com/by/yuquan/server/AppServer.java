/*
 * Replacement for the app's server, which cannot be had: a small HTTP server that answers the
 * endpoints the app calls under /api/{bizid}/amoy/... with the {"code","msg","data"} envelope, the
 * pictures under /img/, and one plain page each for the server's H5 pages under /h5/ and the Taobao
 * cart. Its state is seeded from stubs/server/data.json and changed by the
 * requests; "{server}" in the data stands for the server's own address. Run it by itself with
 * `java ... com.by.yuquan.server.AppServer [port]`; tests start it on a free port.
 */
package com.by.yuquan.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class AppServer {

    /** An answer other than 200, carried as the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path below the API root, its parameters and the state. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final State state;

        Request(String path, Map<String, String> params, State state) {
            this.path = path;
            this.params = params;
            this.state = state;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user that the request's token belongs to; 401 when there is none. */
        public JsonObject user() {
            JsonObject user = state.userByToken(param("token"));
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final State state;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();

    public AppServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        UserApi.register(routes);
        InviteApi.register(routes);
        GoodsApi.register(routes);
        OrderApi.register(routes);
        DesignApi.register(routes);
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's Url.init takes as its base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, "image/png", image(path));
            return;
        }
        if (path.startsWith("/h5/")) {
            // the route is the part after "#", which only the page's script can read
            send(exchange, "text/html; charset=utf-8", page("应用服务器的 H5 页面（替代页）",
                    "<p id=\"route\"></p><script>document.getElementById('route').textContent = '页面：' + location.hash.substring(1);</script>"));
            return;
        }
        if (path.endsWith("/amoy/taobao/tb-shop-car")) {
            send(exchange, "text/html; charset=utf-8", page("淘宝购物车（替代页）", ""));
            return;
        }
        // /api/{bizid}/amoy/... : any business id is accepted
        String[] parts = path.split("/", 5);
        Function<Request, Object> route = parts.length == 5 && "api".equals(parts[1]) && "amoy".equals(parts[3])
                ? routes.get("/" + parts[4]) : null;
        if (route == null) {
            envelope.put("code", 404);
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(readBody(exchange.getRequestBody()), params);
            CountDownLatch held = params.containsKey("page") ? state.heldPages.get(params.get("page")) : null;
            if (held != null) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            try {
                Object data;
                synchronized (state) {
                    data = route.apply(new Request("/" + parts[4], params, state));
                }
                envelope.put("code", 200);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            }
        }
        // addresses in the data name this server as {server}
        String json = new Gson().toJson(envelope).replace("{server}", baseUrl());
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain HTML page that says what it stands for. */
    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The pictures the data names: a square of one colour, taken from the picture's name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static JsonElement parseJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = new AppServer(port).start();
        System.out.println("[server] listening on " + server.baseUrl());
    }
}
