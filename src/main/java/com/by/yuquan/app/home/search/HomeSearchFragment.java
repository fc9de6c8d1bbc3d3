package com.by.yuquan.app.home.search;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * A goods list of the category named by the "name" extra: for now only its title bar.
 */
public class HomeSearchFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return nameOr("搜索");
    }
}
