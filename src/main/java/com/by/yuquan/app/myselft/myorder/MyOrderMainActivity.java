/*
 * Screen for the order lists' parent page: it creates MyOrderMainFragment, keeps it in a public
 * field and sets it as content.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts MyOrderMainFragment; the order lists read its search box through myOrderMainFragment.
 */
public class MyOrderMainActivity extends BaseActivity {

    /**
     * Null until onCreate assigns it.
     */
    public MyOrderMainFragment myOrderMainFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOrderMainFragment = new MyOrderMainFragment();
        setContentFragment(myOrderMainFragment);
    }
}
