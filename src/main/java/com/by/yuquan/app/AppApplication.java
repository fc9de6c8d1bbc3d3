package com.by.yuquan.app;

import android.app.Application;

import com.by.yuquan.base.Url;

public class AppApplication extends Application {

    public static int APPID;
    /** Set to 1 before the mall pages open; the page asks for it as "isMallShop". */
    public static int ISMALLSHOP = 0;
    /** Set to 1 before the brand-shop pages open; the page asks for it as "isMallUnderShop". */
    public static int ISMALLUNDERSHOP = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        APPID = getResources().getInteger(R.integer.bizid);
        Url.getInstance().init(APPID, getString(R.string.base_url), getString(R.string.html_base_url));
    }
}
