package com.by.yuquan.app.myselft.mymessage;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The user's messages: for now only its title bar.
 */
public class MyMessageFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "我的消息";
    }
}
