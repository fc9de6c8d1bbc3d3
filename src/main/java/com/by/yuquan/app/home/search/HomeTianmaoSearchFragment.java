package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The Tmall goods list: for now only its title bar.
 */
public class HomeTianmaoSearchFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return nameOr("天猫");
    }
}
