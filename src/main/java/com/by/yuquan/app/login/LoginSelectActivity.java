package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * The login screen: hosts LoginSelectFragment. ActivityManager compares this class's full name as
 * text, so it must keep its name and package.
 */
public class LoginSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new LoginSelectFragment());
    }
}
