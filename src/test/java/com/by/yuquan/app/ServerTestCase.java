package com.by.yuquan.app;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server on a free port for each test, points the app at it and signs the
 * seeded user in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static final String TOKEN = "seed-token-user1";

    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(0).start();
        Url.getInstance().init(AppApplication.APPID, server.baseUrl(), server.baseUrl() + "/h5/#");
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "TOKEN", TOKEN);
    }

    /**
     * Lets late answers (requests, picture loads) arrive while this test's app still runs: one
     * posted after it would reach the next test's start.
     */
    @After
    public void stopServer() throws InterruptedException {
        for (int quiet = 0, rounds = 0; quiet < 5 && rounds < 100; rounds++) {
            Thread.sleep(20);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * Clicks the view and runs the main looper, which also re-enables ButterKnife's debounced
     * clicks for the next one.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
