/*
 * Screen for the user's collection: a new MyCollectionFragment is set as content after
 * super.onCreate, and LoginSelectFragment can also show that fragment inline.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts MyCollectionFragment.
 */
public class MyCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new MyCollectionFragment());
    }
}
