package com.by.yuquan.app.webview.base1;

/**
 * Receives, on the main thread, the value a page handler returned to
 * {@link DWebView#callHandler}.
 */
public interface OnReturnValue<T> {

    void onValue(T retValue);
}
