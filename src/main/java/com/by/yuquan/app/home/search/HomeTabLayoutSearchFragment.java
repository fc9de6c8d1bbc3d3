package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The goods of the platform named by the "name" extra: for now only its title bar.
 */
public class HomeTabLayoutSearchFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return nameOr("搜索");
    }
}
