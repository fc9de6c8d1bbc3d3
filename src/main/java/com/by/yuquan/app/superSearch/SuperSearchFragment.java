package com.by.yuquan.app.superSearch;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The super search page: for now only its title bar.
 */
public class SuperSearchFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "超级搜索";
    }
}
