package com.by.yuquan.app.webview.base1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web view with the JavaScript bridge the app's pages use (the dsbridge.js wire protocol).
 * <p>
 * The page calls {@code window._dsbridge.call("ns.method", '{"data":arg,"_dscbstub":"cb"}')}. The
 * object registered under "ns" ("" when the name has no dot) answers through its public
 * {@code @JavascriptInterface} method {@code m(Object, CompletionHandler)}, run later on the main
 * thread and answering the page's callback "cb", or else {@code m(Object)}, whose return value comes
 * back as {@code {"code":0,"data":value}}. A missing object or method, or a failing one, answers
 * {@code {"code":-1}}. A JSON object argument arrives as {@link JSONObject}, a string as String.
 * <p>
 * {@link #callHandler} runs a handler of the page through {@code window._handleMessageFromNative};
 * calls made before the page has started its bridge (its call "_dsb.dsinit") wait for it, and the
 * page's answer comes back through "_dsb.returnValue".
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String ERROR = "{\"code\":-1}";

    private final Map<String, Object> objects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, OnReturnValue> returnHandlers = new HashMap<>();
    private int lastCallId;
    /**
     * Scripts waiting for the page's dsinit; null once it came. Touched on the main thread only.
     */
    private List<String> startQueue = new ArrayList<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        addJavascriptObject(new InnerObject(), "_dsb");
    }

    /**
     * Makes the object's {@code @JavascriptInterface} methods callable by the page under the
     * namespace ("" for unqualified names).
     */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace, object);
    }

    /**
     * Calls the page's handler with the arguments; its return value is handed to the handler on
     * the main thread. Call it on the main thread.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++lastCallId;
        returnHandlers.put(id, handler);
        String message;
        try {
            message = new JSONObject().put("method", method).put("callbackId", id)
                    .put("data", new JSONArray(Arrays.asList(args)).toString()).toString();
        } catch (JSONException e) {
            returnHandlers.remove(id);
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        String script = "window._handleMessageFromNative(" + message + ")";
        if (startQueue != null) {
            startQueue.add(script);
        } else {
            evaluate(script);
        }
    }

    /**
     * A new page starts a new wait for its dsinit; "javascript:" URLs run in the current page.
     */
    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            startQueue = new ArrayList<>();
        }
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        startQueue = new ArrayList<>();
        super.reload();
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private static String success(Object data) {
        try {
            return new JSONObject().put("code", 0).put("data", data).toString();
        } catch (JSONException e) {
            return ERROR;
        }
    }

    /**
     * The public @JavascriptInterface method of that name and parameter types, made callable from
     * here (the app's objects are package-private classes), or null.
     */
    private static Method findMethod(Object object, String name, Class<?>... types) {
        try {
            Method method = object.getClass().getMethod(name, types);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * The page's entry point, "_dsbridge". It runs on the web view's bridge thread.
     */
    private class Bridge {

        @JavascriptInterface
        public String call(String name, String argJson) {
            try {
                int dot = name.lastIndexOf('.');
                final Object object = objects.get(dot < 0 ? "" : name.substring(0, dot));
                if (object == null) {
                    return ERROR;
                }
                String methodName = name.substring(dot + 1);
                JSONObject args = new JSONObject(argJson);
                final Object arg = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                final Method async = findMethod(object, methodName, Object.class, CompletionHandler.class);
                if (async != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                async.invoke(object, arg, new PageCallback(callback));
                            } catch (Exception e) {
                                Log.e(TAG, "call " + async.getName(), e);
                            }
                        }
                    });
                    return success(null);
                }
                Method sync = findMethod(object, methodName, Object.class);
                if (sync == null) {
                    return ERROR;
                }
                return success(sync.invoke(object, arg));
            } catch (Exception e) {
                Log.e(TAG, "call " + name, e);
                return ERROR;
            }
        }
    }

    /**
     * Answers the page's callback of one asynchronous call.
     */
    private class PageCallback implements CompletionHandler<Object> {

        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private void answer(Object value, boolean last) {
            if (callback == null) {
                return;
            }
            evaluate(callback + "(" + success(value) + ".data);" + (last ? "delete window." + callback + ";" : ""));
        }
    }

    /**
     * The bridge's own methods that dsbridge.js calls under the namespace "_dsb".
     */
    private class InnerObject {

        @JavascriptInterface
        public void dsinit(Object arg) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<String> queued = startQueue;
                    startQueue = null;
                    if (queued != null) {
                        for (String script : queued) {
                            evaluateJavascript(script, null);
                        }
                    }
                }
            });
        }

        /**
         * {"id":callbackId,"complete":false while more values follow,"data":value}.
         */
        @JavascriptInterface
        public void returnValue(Object arg) {
            final JSONObject answer = (JSONObject) arg;
            mainHandler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    int id = answer.optInt("id");
                    OnReturnValue handler = answer.optBoolean("complete", true)
                            ? returnHandlers.remove(id) : returnHandlers.get(id);
                    if (handler == null) {
                        return;
                    }
                    try {
                        handler.onValue(answer.opt("data"));
                    } catch (ClassCastException e) {
                        Log.e(TAG, "returnValue of another type", e);
                    }
                }
            });
        }
    }
}
