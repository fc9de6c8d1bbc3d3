package com.by.yuquan.app;

import com.by.yuquan.app.base.BaseActivity;

/**
 * The app's tab host.
 */
public class MainTabAcitivity extends BaseActivity {
}
