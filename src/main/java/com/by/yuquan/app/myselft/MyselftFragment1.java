package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The user's own page: for now only its title bar.
 */
public class MyselftFragment1 extends PlainTitleFragment {

    @Override
    protected String title() {
        return "我的";
    }
}
