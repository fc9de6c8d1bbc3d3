/*
 * Screen for the find-an-order page: onCreate does the base setup, then makes a new
 * FindOrderFragment its content fragment.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts FindOrderFragment.
 */
public class FindOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new FindOrderFragment());
    }
}
