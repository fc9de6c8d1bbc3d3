/*
 * Screen for the goods of one platform: onCreate runs the base setup, then gives a new
 * HomeTabLayoutSearchFragment to setContentFragment.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts HomeTabLayoutSearchFragment.
 */
public class HomeTabLayoutSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new HomeTabLayoutSearchFragment());
    }
}
