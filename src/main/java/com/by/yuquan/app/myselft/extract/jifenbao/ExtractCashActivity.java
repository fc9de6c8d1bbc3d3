/*
 * Screen for the Jifenbao withdraw page: a new ExtractCashFragment becomes its content after the
 * base activity's onCreate has run.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts ExtractCashFragment.
 */
public class ExtractCashActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new ExtractCashFragment());
    }
}
