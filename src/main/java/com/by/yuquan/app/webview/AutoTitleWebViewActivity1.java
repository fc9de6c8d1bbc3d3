package com.by.yuquan.app.webview;

/**
 * A web page (the "url" extra) under a title bar showing its title; back goes back in the page
 * first.
 */
public class AutoTitleWebViewActivity1 extends BaichuanAuthWebViewActivity {
}
