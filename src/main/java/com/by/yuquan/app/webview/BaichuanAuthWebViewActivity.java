/*
 * Shows a web page through the inherited web view activity, using the layout
 * basewebviewa_zhisheng_layout and a bridge object that adds nothing to WebViewBaseObject1. When
 * success() runs, it sets the title from titleName. It also makes the title bar back button step
 * back through the page history, closing the screen only when no history is left.
 */
package com.by.yuquan.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.BaseObject;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;

public class BaichuanAuthWebViewActivity extends BaseWebViewActivity1{

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onRestart(){
        super.onRestart();
    }
    @Override
    public WebViewBaseObject1 getObjcet1() {
        // getObjcet1 and getObjcet each build a new bridge bound to this activity on every call;
        // nothing is cached.
        return new MyWebViewBaseObject(this);
    }

    @Override
    public BaseObject getObjcet() {
        return new MyWebViewBaseObject(this);
    }
    @Override
    public void success() {
        setTitleName(titleName);
        titleBar_back.setOnClickListener(new MyOnclcikLister());
    }
    class MyOnclcikLister implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Each press pops one web history entry while any exists, so the activity finishes
            // only when pressed on the first page loaded.
            if (webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
        }
    }
    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
        }

    }
    @Override
    public int initInflater() {
        return R.layout.basewebviewa_zhisheng_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
