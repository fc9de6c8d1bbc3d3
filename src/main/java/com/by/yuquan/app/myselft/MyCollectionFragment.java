package com.by.yuquan.app.myselft;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The user's collection: for now only its title bar.
 */
public class MyCollectionFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "我的收藏";
    }
}
