package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;

/**
 * Goods requests: lists, details and what is done with goods.
 */
public class GoodService extends BaseService {

    private static GoodService instance;

    private GoodService(Context context) {
        super(context);
    }

    public static synchronized GoodService getInstance(Context context) {
        if (instance == null) {
            instance = new GoodService(context);
        }
        return instance;
    }

    /** Tells the server that the user completed a share task. */
    public void shareCallback(ServiceCallBack callBack) {
        post(Url.getInstance().TASK_COLLECTION, null, callBack);
    }
}
