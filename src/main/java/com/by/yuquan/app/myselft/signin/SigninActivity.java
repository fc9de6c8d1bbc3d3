/*
 * Shows SigninFragment as its whole content through the base class's setContentFragment, and adds
 * nothing of its own.
 */
package com.by.yuquan.app.myselft.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts SigninFragment.
 */
public class SigninActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new SigninFragment());
    }
}
