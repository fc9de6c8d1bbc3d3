package com.by.yuquan.app.base;

import android.content.Context;

import com.xu.my_library.ShareManager;

import java.util.ArrayList;

/**
 * Shares web pages. It goes through ShareManager, which hands the share to the system share sheet.
 */
public class ShareUtils {

    private final Context context;

    private ShareUtils(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance(Context context) {
        return new ShareUtils(context);
    }

    /**
     * Shares the page as text: title, description and url, one per line. The share sheet has no use
     * for the icon and the WeChat scene. The lister hears success or fail once the share ends.
     */
    public void shareUrlToWx(String url, String title, String description, String iconUrl, int scene, ShareManager.ShareLister lister) {
        new ShareManager(context).setShareImage(scene, new ArrayList<String>(), title + "\n" + description + "\n" + url, "wchat", lister);
    }
}
