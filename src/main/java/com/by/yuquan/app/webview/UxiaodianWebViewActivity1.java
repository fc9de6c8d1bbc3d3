package com.by.yuquan.app.webview;

/**
 * The brand-shop pages (the "url" extra) with the app's page calls.
 */
public class UxiaodianWebViewActivity1 extends AutoWebViewActivity1 {
}
