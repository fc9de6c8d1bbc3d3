package com.by.yuquan.app.webview;

/**
 * A web page of any address (the "url" extra) shown as a fragment with the app's page calls.
 */
public class AutoTitleWebViewFragment1 extends AutoWebViewFragment1 {
}
