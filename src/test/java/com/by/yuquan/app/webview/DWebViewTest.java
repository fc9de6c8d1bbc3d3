/*
 * Exercises DWebView's bridge under Robolectric in both directions: page calls into registered
 * Java objects, native calls out to the page, and the activity that hosts the view. The helper
 * call stands in for the page's script by invoking the view's "_dsbridge" interface, and idle
 * drains the main looper so that work the view posts there runs before the assertions. Results are
 * read from the scripts and URLs the shadow recorded.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.DWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page side of the bridge is played by calling its "_dsbridge" interface the way dsbridge.js
 * does, and by reading the scripts the view evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class DWebViewTest {

    /** A page-facing object like the hosts' inner classes: package-private, in another package. */
    static class PageObject {
        /**
         * Holds the last argument a page method saw; the one-argument getPicture writes a marker
         * string instead, so the test can tell which overload ran.
         */
        Object received;
        /**
         * Kept by the two-argument getPicture so the test can complete it later and check the
         * callback script.
         */
        CompletionHandler<String> pending;

        @JavascriptInterface
        public String greet(Object params) {
            received = params;
            return "hi " + ((JSONObject) params).optString("name");
        }

        @JavascriptInterface
        public void getPicture(Object params) {
            received = "one-argument form";
        }

        @JavascriptInterface
        public void getPicture(Object params, CompletionHandler<String> handler) {
            received = params;
            pending = handler;
        }

        public String notForPages(Object params) {
            return "secret";
        }
    }

    public static class Host extends BaseWebViewActivity1 {
        /**
         * Returned by both getObjcet and getObjcet1, so obj1.greet reaches it whichever of the two
         * the activity registers under that name.
         */
        final PageObject object = new PageObject();
        int successes;

        @Override
        public int initInflater() {
            return R.layout.basewebviewa_zhisheng_layout;
        }

        @Override
        public Object getObjcet() {
            return object;
        }

        @Override
        public Object getObjcet1() {
            return object;
        }

        @Override
        public void success() {
            // Counted so the test can check that one finished page load calls success exactly
            // once.
            successes++;
            setTitleName(titleName);
        }
    }

    static String call(DWebView view, String method, String argJson) throws Exception {
        // getMethod finds only public methods; setAccessible lets invoke go through even when the
        // bridge's own class is not public.
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, argJson);
    }

    private static void idle() {
        // Without this, tasks the view posts to the main thread would not run before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageCallsReachTheRegisteredObject() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView view = new DWebView(activity);
        PageObject object = new PageObject();
        view.addJavascriptObject(object, "");
        view.addJavascriptObject(new PageObject(), "obj1");

        // The "data" member, here {"name":"Li"}, reaches greet as a JSONObject; its result "hi Li"
        // comes back wrapped as {"code":0,"data":...}.
        assertEquals("{\"code\":0,\"data\":\"hi Li\"}", call(view, "greet", "{\"data\":{\"name\":\"Li\"}}"));
        assertTrue(object.received instanceof JSONObject);
        assertEquals("{\"code\":0,\"data\":\"hi Wu\"}", call(view, "obj1.greet", "{\"data\":{\"name\":\"Wu\"}}"));

        // the two-argument form wins, runs on the main thread and answers the page's callback
        assertEquals("{\"code\":0}", call(view, "getPicture", "{\"data\":\"album\",\"_dscbstub\":\"dscb3\"}"));
        // The two-argument call answers {"code":0} at once with no data; the method itself runs
        // only when the looper is drained.
        idle();
        assertEquals("album", object.received);
        // Completing the handler evaluates the _dscbstub name dscb3 with the wrapped result, then
        // deletes it; org.json writes "/" as "\/".
        object.pending.complete("data:image/jpeg;base64,AA");
        assertEquals("dscb3({\"code\":0,\"data\":\"data:image\\/jpeg;base64,AA\"}.data);delete window.dscb3;",
                shadowOf(view).getLastEvaluatedJavascript());

        assertEquals("{\"code\":-1}", call(view, "notForPages", "{\"data\":\"x\"}"));
        assertEquals("{\"code\":-1}", call(view, "missing", "{\"data\":\"x\"}"));
        // An unregistered namespace fails the same way as a missing method.
        assertEquals("{\"code\":-1}", call(view, "other.greet", "{\"data\":{}}"));
    }

    @Test
    public void nativeCallsWaitForThePageBridgeAndGetItsAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView view = new DWebView(activity);
        Object[] answer = new Object[1];
        view.loadUrl("http://localhost/h5/");
        view.callHandler("deviceType", new Object[]{"android"}, value -> answer[0] = value);
        idle();
        // Before the page reports dsinit, callHandler only queues the call and evaluates nothing.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());

        call(view, "_dsb.dsinit", "{\"data\":null}");
        idle();
        // The queued call goes out with callbackId 1, its arguments encoded as a JSON string
        // inside the message.
        assertEquals("window._handleMessageFromNative({\"method\":\"deviceType\",\"callbackId\":1,\"data\":\"[\\\"android\\\"]\"})",
                shadowOf(view).getLastEvaluatedJavascript());
        // A returnValue with id 1 and complete true hands data 2 to the queued handler.
        call(view, "_dsb.returnValue", "{\"data\":{\"id\":1,\"complete\":true,\"data\":2}}");
        idle();
        assertEquals(2, answer[0]);

        // a script run in the page does not make later calls wait for a new dsinit
        view.loadUrl("javascript:void(0)");
        view.callHandler("again", new Object[0], value -> { });
        // Asserted without idle, so the call is evaluated immediately once the bridge is ready.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"method\":\"again\""));
    }

    @Test
    public void webScreenLoadsItsUrlAndRunsSuccessWhenThePageIsLoaded() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://localhost/h5/page").putExtra("title", "活动");
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        DWebView view = host.findViewById(R.id.webView);
        idle();
        assertEquals("http://localhost/h5/page", shadowOf(view).getLastLoadedUrl());
        assertEquals("{\"code\":0,\"data\":\"hi Ma\"}", call(view, "obj1.greet", "{\"data\":{\"name\":\"Ma\"}}"));

        // The page load is finished by hand through the shadow's WebViewClient.
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://localhost/h5/page");
        assertEquals(1, host.successes);
        assertEquals("活动", ((android.widget.TextView) host.findViewById(R.id.title_name)).getText().toString());

        Host noUrl = Robolectric.buildActivity(Host.class).setup().get();
        idle();
        // Without a url extra the activity loads nothing.
        assertNull(shadowOf((DWebView) noUrl.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
