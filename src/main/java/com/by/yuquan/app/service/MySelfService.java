package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;

/**
 * Requests of the "my" pages: profile changes, agreements, customer service, earnings, the
 * invitation and the orders.
 */
public class MySelfService extends BaseService {

    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MySelfService(context);
        }
        return instance;
    }

    public void bind_info_zfb(String zfb_name, String zfb_number, String code, ServiceCallBack callBack) {
        post(Url.getInstance().BIND_INFO_ZFB, params("realname", zfb_name, "account", zfb_number, "code", code), callBack);
    }

    /** Changes the profile fields given; an empty one stays as it is. */
    public void changeUserInfo(String avatar, String nickname, String realname, String wechat, String sex, String birthday, ServiceCallBack callBack) {
        post(Url.getInstance().UPDATE_NICK, params("avatar", avatar, "nickname", nickname, "realname", realname,
                "wechat", wechat, "sex", sex, "birthday", birthday), callBack);
    }

    /** Moves the account to new_mobile with a code sent to its present mobile; answers the updated user. */
    public void changeMobile(String mobile, String code, String new_mobile, ServiceCallBack callBack) {
        post(Url.getInstance().USER_CHANGE_MOBILE, params("mobile", mobile, "code", code, "new_mobile", new_mobile), callBack);
    }

    /** The user's labels: a list of names. */
    public void getCategory(ServiceCallBack callBack) {
        post(Url.getInstance().CATEGORY, null, callBack);
    }

    public void getSecret(ServiceCallBack callBack) {
        post(Url.getInstance().USER_SECRET, null, callBack);
    }

    public void getAgreement(ServiceCallBack callBack) {
        post(Url.getInstance().USER_GET_USER_AGREEMENT, null, callBack);
    }

    public void user_service_qrcode(ServiceCallBack callBack) {
        post(Url.getInstance().USER_SERVICE_QRCODE, null, callBack);
    }

    public void user_income_detail(String year, String month, ServiceCallBack callBack) {
        post(Url.getInstance().USER_INCOME_DETAIL, params("year", year, "month", month), callBack);
    }

    public void getInvitationInfo(ServiceCallBack callBack) {
        post(Url.getInstance().INVITATION_URL, null, callBack);
    }

    /** Earnings figures of one platform: 1 Taobao, 2 JD, 3 PDD. */
    public void getMyShouyiInfo(int type, ServiceCallBack callBack) {
        post(Url.getInstance().MY_PROFIT, params("type", String.valueOf(type)), callBack);
    }

    /**
     * One page of orders as string maps: type 1 mine, 2 my team's; order_type 1 Taobao, 2 JD, 3 PDD;
     * order_status "all", "0" paid, "1" settled, "2" void; trade_id an order number part, "" for any.
     */
    public void userOrderInfo(int page, int type, int order_type, String order_status, String trade_id, ServiceCallBack callBack) {
        post(Url.getInstance().ORDER_LIST, params("page", String.valueOf(page), "type", String.valueOf(type),
                "order_type", String.valueOf(order_type), "order_status", order_status, "trade_id", trade_id), callBack);
    }
}
