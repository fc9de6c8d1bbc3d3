/*
 * Checks that BaiChuanUtils.auth reports its result through the callback later on the main looper,
 * never during the call. The answers list records each callback in order, so the test can require
 * exactly one success and then a logged-in AlibcLogin.
 */
package com.by.yuquan.app.base.aliBaichuan;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.by.yuquan.app.ServerTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaiChuanUtilsTest extends ServerTestCase {

    @Test
    public void authAnswersSuccessOnTheMainThreadAfterTheCall() {
        final List<String> answers = new ArrayList<>();
        BaiChuanUtils.getInstance(app).auth(new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                answers.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add("failure");
            }
        });
        // Callers set up the next screen after auth returns, so the answer must not come inside it.
        assertTrue(answers.isEmpty());
        // waitFor runs the main looper, which is where the deferred answer arrives.
        waitFor(() -> !answers.isEmpty());
        assertEquals(Collections.singletonList("success"), answers);
        assertTrue(AlibcLogin.getInstance().isLogin());
    }
}
