package com.by.yuquan.app.base.kaipule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens JD addresses: in the JD app when it handles them, else in whatever app does (a browser).
 */
public class KaipuleUtils {

    private static KaipuleUtils instance;

    private final Context context;

    private KaipuleUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized KaipuleUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new KaipuleUtils(context);
        }
        return instance;
    }

    public void openUrlToApp(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
