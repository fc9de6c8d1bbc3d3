package com.by.yuquan.app.webview.google;

import com.by.yuquan.app.webview.BaichuanAuthWebViewActivity;

/**
 * A page of another site (the "url" extra, which may be missing: then the page stays empty)
 * under a title bar showing its title; back goes back in the page first.
 */
public class AutoTitleWebViewActiuvity extends BaichuanAuthWebViewActivity {
}
