package com.by.yuquan.app.service;

import java.util.HashMap;

/**
 * Answer of a service request, called on a background thread with the whole parsed answer.
 */
public interface ServiceCallBack {
    void success(HashMap msg);

    void fail(HashMap msg);
}
