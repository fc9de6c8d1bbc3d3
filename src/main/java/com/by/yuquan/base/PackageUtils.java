/*
 * Checks whether one of three apps, chosen by a type code, is installed by asking the package
 * manager for its package.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether a shopping app is installed: 1 Taobao, 2 JD, 3 PDD.
 */
public class PackageUtils {

    /**
     * The index is the type code; slot 0 is never used.
     */
    private static final String[] PACKAGES = {null, "com.taobao.taobao", "com.jingdong.app.mall", "com.xunmeng.pinduoduo"};

    public static boolean checkHasApp(Context context, int type) {
        // A code of 0, a negative code or one past 3 gives false.
        if (type < 1 || type >= PACKAGES.length) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(PACKAGES[type], 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
