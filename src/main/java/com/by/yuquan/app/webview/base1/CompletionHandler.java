package com.by.yuquan.app.webview.base1;

/**
 * Answer of a native method that the page called asynchronously through {@link DWebView}: the
 * page's callback gets the value once complete is called.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    /**
     * Sends a value to the page's callback and keeps it for further values.
     */
    void setProgressData(T value);
}
