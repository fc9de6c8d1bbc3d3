/*
 * Lazily created singleton that keeps the application context to turn dp into pixels and to read
 * the screen height.
 */
package com.by.yuquan.base;

import android.content.Context;

public class ScreenTools {

    private static ScreenTools instance;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (instance == null) {
            instance = new ScreenTools(context);
        }
        return instance;
    }

    public int dip2px(int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
