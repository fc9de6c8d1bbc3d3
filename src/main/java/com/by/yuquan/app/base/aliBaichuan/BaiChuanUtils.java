package com.by.yuquan.app.base.aliBaichuan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.callback.LoginCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;

/**
 * The app's wrapper of the Baichuan SDK: the Taobao sign-in and opening goods in the Taobao app.
 * Callbacks arrive on the main thread, never inside the call.
 */
public class BaiChuanUtils {

    private static BaiChuanUtils instance;

    private final Context context;

    private BaiChuanUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BaiChuanUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BaiChuanUtils(context);
        }
        return instance;
    }

    /** Answers onSuccess at once when signed in to Taobao, else after signing in. */
    public void auth(final LoginCallback callback) {
        final AlibcLogin login = AlibcLogin.getInstance();
        if (login.isLogin()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(login.getSession());
                }
            });
        } else {
            login.showLogin(callback);
        }
    }

    /** Opens the goods or coupon url in the Taobao app; callers check first that it is installed. */
    public void showGoods(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.taobao.taobao");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
