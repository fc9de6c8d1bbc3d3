package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The goods the user looked at: for now only its title bar.
 */
public class MyFootprintFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "我的足迹";
    }
}
