package com.by.yuquan.app.webview.base1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * Base of the screens showing an H5 page: shows the subclass's layout, registers its bridge objects
 * with the {@link DWebView} of id webView (getObjcet() for unqualified calls, getObjcet1() under the
 * namespace "obj1") and loads the "url" extra, if any. success() runs whenever a page has finished
 * loading. Back goes back in the page history first.
 */
public abstract class BaseWebViewActivity1 extends BaseActivity {

    protected DWebView webView;
    /**
     * The loaded page's title, or the "title" extra while none is known (or the page has none).
     */
    protected String titleName;
    /**
     * The title bar's back button (finishes the screen), or null in layouts without a title bar.
     */
    protected View titleBar_back;

    public abstract int initInflater();

    /**
     * The object answering the page's unqualified bridge calls.
     */
    public abstract Object getObjcet();

    /**
     * The object answering the page's bridge calls under the namespace "obj1".
     */
    public abstract Object getObjcet1();

    /**
     * Called each time a page has finished loading.
     */
    public abstract void success();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initInflater());
        titleName = getIntent().getStringExtra("title");
        titleBar_back = findViewById(R.id.titleBar_back);
        webView = findViewById(R.id.webView);
        webView.addJavascriptObject(getObjcet(), "");
        webView.addJavascriptObject(getObjcet1(), "obj1");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An untitled page's title is its address.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && !url.contains(title)) {
                    titleName = title;
                }
                success();
            }
        });
        // Posted, so that subclasses can still set up the web view after super.onCreate.
        final String url = getIntent().getStringExtra("url");
        final DWebView view = webView;
        if (url != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
