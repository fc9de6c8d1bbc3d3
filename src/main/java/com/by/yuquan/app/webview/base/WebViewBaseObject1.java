package com.by.yuquan.app.webview.base;

import android.content.Context;

/**
 * Base of the web screens' bridge objects: the page calls of BaseObject, to which each screen adds
 * its own.
 */
public class WebViewBaseObject1 extends BaseObject {

    public WebViewBaseObject1(Context context) {
        super(context);
    }
}
