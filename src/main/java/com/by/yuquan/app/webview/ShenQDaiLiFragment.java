package com.by.yuquan.app.webview;

/**
 * Fragment version of ShenQDaiLiActivity.
 */
public class ShenQDaiLiFragment extends AutoWebViewFragment1 {
}
