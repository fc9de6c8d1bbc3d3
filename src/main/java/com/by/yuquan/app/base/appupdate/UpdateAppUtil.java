/*
 * Sends the installed version name and the platform to the update address. On success it reads
 * data.update and tells the optional handler NEW_VERSION or NO_UPDATE by an empty message. When
 * there is an update and doUpdate is set, it then opens data.url with a view intent. A failed
 * request sends no message at all.
 */
package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.by.yuquan.app.service.BaseService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

/**
 * Asks the server for the latest version. A check reports what 0 to the handler when a newer
 * version exists and what 201 when not; an update opens the newer version's download address.
 */
public class UpdateAppUtil {

    public static final int NEW_VERSION = 0;
    public static final int NO_UPDATE = 201;

    private static UpdateAppUtil instance;
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateAppUtil getInstance(Context context) {
        // The instance is rebuilt when the application context differs, so the held context is
        // always the application one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UpdateAppUtil(context);
        }
        return instance;
    }

    public void updateApp(final boolean doUpdate, final Handler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getVerName(context));
        params.put("platform", "android");
        BaseService.request(context, Url.getInstance().UPDATEAPP, params, new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                HashMap data = (HashMap) msg.get("data");
                // Only a flag whose text is exactly "1" counts as an update; a missing flag
                // becomes "null" and so means no update.
                boolean newer = "1".equals(String.valueOf(data.get("update")));
                if (handler != null) {
                    handler.sendEmptyMessage(newer ? NEW_VERSION : NO_UPDATE);
                }
                if (newer && doUpdate) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get("url"))));
                    // NEW_TASK is needed because the context is the application one, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void fail(HashMap msg) {
            }
        });
    }
}
