package com.by.yuquan.app.shopinfo;

import com.by.yuquan.app.webview.BaichuanAuthWebViewActivity;

/**
 * A Taobao or Tmall page (the "url" extra), opened once the user is signed in to Taobao, under a
 * title bar showing its title.
 */
public class GotoTaoBaoShopWebViewActivity extends BaichuanAuthWebViewActivity {
}
