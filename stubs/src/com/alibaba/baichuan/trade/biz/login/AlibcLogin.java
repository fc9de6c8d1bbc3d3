/*
 * Stand-in for the Baichuan SDK's Taobao sign-in (com.alibaba.baichuan.trade.biz.login.AlibcLogin).
 * The sign-in service is not rebuilt: showLogin signs in locally and answers on the main thread.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private volatile Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    /** Marks the session signed in and then answers onSuccess, on the main thread. */
    public void showLogin(final LoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session = new Session();
                callback.onSuccess(session);
            }
        });
    }
}
