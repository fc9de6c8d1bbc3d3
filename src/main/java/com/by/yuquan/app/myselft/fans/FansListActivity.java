/*
 * Screen for the user's fans: after super.onCreate it hands a fresh FansListFragment to
 * setContentFragment as its whole content.
 */
package com.by.yuquan.app.myselft.fans;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts FansListFragment.
 */
public class FansListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new FansListFragment());
    }
}
