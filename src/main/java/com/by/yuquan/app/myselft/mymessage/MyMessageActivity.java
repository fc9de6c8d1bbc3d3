/*
 * Screen for the user's messages: after super.onCreate, a new MyMessageFragment is passed to
 * setContentFragment as the content.
 */
package com.by.yuquan.app.myselft.mymessage;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts MyMessageFragment.
 */
public class MyMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new MyMessageFragment());
    }
}
