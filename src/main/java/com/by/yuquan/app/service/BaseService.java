/*
 * Subclass singletons build a parameter map with params and call post, which hands it to request
 * with the stored application context. request reads the stored TOKEN on the calling thread. Then,
 * on a shared pool thread, it sends the form with send, parses the text into a map and calls
 * success or fail there, never on the main thread. Nothing but the pool is shared between
 * requests.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the app's requests: a form POST carrying the user's token, run off the calling thread. The
 * answer {"code":200,"msg":..,"data":..} reaches success with "data" as HashMap/ArrayList values;
 * another code, a missing "data" or a failed request reaches fail.
 */
public class BaseService {

    /**
     * A cached pool starts a thread for each request running at once and reuses idle ones;
     * callbacks run on these threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The application the service works for; getInstance makes a new service for another one. */
    protected final Context context;

    protected BaseService(Context context) {
        // Keeping the application context lets the singleton services outlive any activity without
        // holding on to it.
        this.context = context.getApplicationContext();
    }

    /** Builds a parameter map from name, value pairs. */
    protected static Map<String, String> params(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        // Pairs are read two at a time: an odd last name is dropped and a null value becomes "",
        // so params("page", null, "x") gives {page=""}.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    protected void post(String url, Map<String, String> params, ServiceCallBack callBack) {
        request(context, url, params, callBack);
    }

    public static void request(final Context context, final String url, final Map<String, String> params, final ServiceCallBack callBack) {
        final String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap answer;
                try {
                    answer = (HashMap) JsonUtils.toJava(new JSONObject(send(url, token, params)));
                } catch (Exception e) {
                    answer = new HashMap();
                    answer.put("code", -1);
                    answer.put("msg", String.valueOf(e.getMessage()));
                }
                // With no callback the request is still sent and its answer dropped, as in
                // getSmsCode.
                if (callBack == null) {
                    return;
                }
                // code is compared as text. A code of 200 with no data still goes to fail, as does
                // the -1 made above.
                if ("200".equals(String.valueOf(answer.get("code"))) && answer.get("data") != null) {
                    callBack.success(answer);
                } else {
                    callBack.fail(answer);
                }
            }
        });
    }

    private static String send(String url, String token, Map<String, String> params) throws Exception {
        // The token always comes first: for params {page=1} and token abc the body is
        // token=abc&page=1.
        StringBuilder body = new StringBuilder("token=").append(URLEncoder.encode(token, "UTF-8"));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // From status 400 up, the error stream is read so the server's JSON still reaches the
            // parser. If there is no stream, the empty text fails to parse and becomes code -1.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
