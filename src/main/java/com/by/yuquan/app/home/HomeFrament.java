package com.by.yuquan.app.home;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The home page: for now only its title bar.
 */
public class HomeFrament extends PlainTitleFragment {

    @Override
    protected String title() {
        return "首页";
    }
}
