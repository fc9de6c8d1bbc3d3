package com.by.yuquan.app.webview;

import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;

/**
 * Fragment version of LaxinActivity_zhisheng: the page under a title bar showing its title, whose
 * back button goes back in the page first.
 */
public class LaxinFragment_zhisheng extends BaseWebViewFragment1 {

    @Override
    public int initInflater() {
        return R.layout.basewebviewa_zhisheng_layout;
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new WebViewBaseObject1(getContext());
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new WebViewBaseObject1(getContext());
    }

    @Override
    public void success() {
        setTitleName(webView.getTitle());
        mView.findViewById(R.id.titleBar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }
}
