package com.by.yuquan.app.webview;

/**
 * Fragment version of UxiaodianWebViewActivity1.
 */
public class UxiaodianWebViewFragment1 extends AutoWebViewFragment1 {
}
