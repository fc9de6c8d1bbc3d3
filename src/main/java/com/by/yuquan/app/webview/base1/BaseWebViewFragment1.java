package com.by.yuquan.app.webview.base1;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;

/**
 * Fragment version of {@link BaseWebViewActivity1}: inflates the subclass's layout, registers its
 * bridge objects (getObjcet() unqualified, getObjcet1() under "obj1") and loads the host intent's
 * "url" extra, read when the fragment is attached (a host may put another "url" for its next
 * fragment). success() runs whenever a page has finished loading.
 */
public abstract class BaseWebViewFragment1 extends BaseFragment {

    protected DWebView webView;
    private String url;

    public abstract int initInflater();

    public abstract Object getObjcet();

    public abstract Object getObjcet1();

    public abstract void success();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (url == null) {
            url = getActivity().getIntent().getStringExtra("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(initInflater(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = mView.findViewById(R.id.webView);
        webView.addJavascriptObject(getObjcet(), "");
        webView.addJavascriptObject(getObjcet1(), "obj1");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                success();
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
