package com.by.yuquan.app.myselft.fans;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The user's fans: for now only its title bar.
 */
public class FansListFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "我的粉丝";
    }
}
