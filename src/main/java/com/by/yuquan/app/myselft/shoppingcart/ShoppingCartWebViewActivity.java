package com.by.yuquan.app.myselft.shoppingcart;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.webview.BaichuanAuthWebViewActivity;
import com.by.yuquan.base.Url;

/**
 * The user's Taobao cart page, opened once the user is signed in to Taobao, under a title bar
 * showing its title.
 */
public class ShoppingCartWebViewActivity extends BaichuanAuthWebViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.loadUrl(Url.getInstance().TB_SHOP_CAR);
    }
}
