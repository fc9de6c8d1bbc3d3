/*
 * Screen that creates a new LimitedTimeFragment on each onCreate and passes it to the base class
 * as its content, after super.onCreate.
 */
package com.by.yuquan.app.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts LimitedTimeFragment, the flash sale.
 */
public class LimitedTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new LimitedTimeFragment());
    }
}
