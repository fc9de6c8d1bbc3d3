package com.by.yuquan.app.webview;

/**
 * The mall pages (the "url" extra) with the app's page calls.
 */
public class UshangchengWebViewActivity extends AutoWebViewActivity1 {
}
