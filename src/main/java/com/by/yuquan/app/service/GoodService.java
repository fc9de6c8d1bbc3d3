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
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoodService(context);
        }
        return instance;
    }

    /** Tells the server that the user completed a share task. */
    public void shareCallback(ServiceCallBack callBack) {
        post(Url.getInstance().TASK_COLLECTION, null, callBack);
    }

    /** One page (from 1) of the flash-sale goods of a time slot (its tag as hour_type). */
    public void getMiaoshaGoodsList(String hour_type, String page, ServiceCallBack callBack) {
        post(Url.getInstance().GOODS_NEW, params("hour_type", hour_type, "page", page), callBack);
    }

    /** The details of a Taobao goods (a map) by its id. */
    public void getGoodsInfoFromId(String id, ServiceCallBack callBack) {
        post(Url.getInstance().GOODS_TB_DETAIL, params("id", id), callBack);
    }

    /** The goods of a platform (type, e.g. "21" JD) by its id, as a list holding it. */
    public void getmaterial_detail(String type, String id, ServiceCallBack callBack) {
        post(Url.getInstance().MATERIAL_DETAIL, params("type", type, "id", id), callBack);
    }

    /** The details of a PDD goods (a map) by its id. */
    public void getPddGoodsDetail(String id, ServiceCallBack callBack) {
        post(Url.getInstance().GOODS_PDD_DETAIL, params("id", id), callBack);
    }

    /** Adds the goods of that id to the user's collection. */
    public void addCollection(String id, ServiceCallBack callBack) {
        post(Url.getInstance().COLLECTION, params("id", id), callBack);
    }

    /** Takes the goods of that id out of the user's collection. */
    public void deleteCollection(String id, ServiceCallBack callBack) {
        post(Url.getInstance().USER_DELETE_COLLECTION, params("id", id), callBack);
    }

    /** The app's design: its tab bar and each page's components. */
    public void getAppDesign(ServiceCallBack callBack) {
        post(Url.getInstance().APP_DESIGN, null, callBack);
    }
}
