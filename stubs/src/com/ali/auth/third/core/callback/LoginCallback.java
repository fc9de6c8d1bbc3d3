/*
 * Stand-in for the AliAuth SDK's sign-in callback (com.ali.auth.third.core.callback.LoginCallback),
 * which cannot be had: only the two answers the app implements.
 */
package com.ali.auth.third.core.callback;

import com.ali.auth.third.core.model.Session;

public interface LoginCallback {

    void onSuccess(Session session);

    void onFailure(int code, String msg);
}
