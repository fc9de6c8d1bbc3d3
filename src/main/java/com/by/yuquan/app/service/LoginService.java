package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;

/**
 * Account requests: sign-in, the user's profile, verification codes and the password.
 */
public class LoginService extends BaseService {

    private static LoginService instance;

    private LoginService(Context context) {
        super(context);
    }

    public static synchronized LoginService getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LoginService(context);
        }
        return instance;
    }

    /** Signs in with mobile and password; data holds the session's "token". */
    public void login(String mobile, String password, ServiceCallBack callBack) {
        post(Url.getInstance().PHONE_LOGIN, params("mobile", mobile, "password", password), callBack);
    }

    public void getUserInfo(ServiceCallBack callBack) {
        post(Url.getInstance().USER_INFO, null, callBack);
    }

    /** Asks the server to send a verification code to the mobile; the answer is not awaited. */
    public void getSmsCode(String mobile, String type) {
        post(Url.getInstance().VERIFYCODE, params("mobile", mobile, "type", type), null);
    }

    public void resetPassword(String mobile, String code, String password, ServiceCallBack callBack) {
        post(Url.getInstance().RESETPWD, params("mobile", mobile, "code", code, "password", password), callBack);
    }
}
