package com.by.yuquan.app.webview;

/**
 * The new-user offer pages (the "url" extra) under a title bar showing their title.
 */
public class LaxinActivity_zhisheng extends BaichuanAuthWebViewActivity {
}
