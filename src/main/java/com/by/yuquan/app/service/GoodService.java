package com.by.yuquan.app.service;

import android.content.Context;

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
}
