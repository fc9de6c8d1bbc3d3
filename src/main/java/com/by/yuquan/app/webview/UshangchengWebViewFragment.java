package com.by.yuquan.app.webview;

/**
 * Fragment version of UshangchengWebViewActivity.
 */
public class UshangchengWebViewFragment extends AutoWebViewFragment1 {
}
