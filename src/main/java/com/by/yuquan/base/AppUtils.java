package com.by.yuquan.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    /**
     * The app's versionName, or "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The fully qualified class name of the activity on top of this app's task, or "" when none is
     * known.
     */
    public static String getTopActivity(Activity context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).getTaskInfo().topActivity;
            if (top != null) {
                return top.getClassName();
            }
        }
        return "";
    }
}
