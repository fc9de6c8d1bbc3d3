package com.by.yuquan.app.home;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The selected goods: for now only its title bar.
 */
public class GoodGoodsFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return nameOr("好货");
    }
}
