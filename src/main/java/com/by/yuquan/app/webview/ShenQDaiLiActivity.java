package com.by.yuquan.app.webview;

/**
 * The partner and help pages (the "url" extra) with the app's page calls.
 */
public class ShenQDaiLiActivity extends AutoWebViewActivity1 {
}
