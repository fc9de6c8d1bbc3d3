package com.by.yuquan.app.myselft.myorder;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The find-an-order page: for now only its title bar.
 */
public class FindOrderFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "找回订单";
    }
}
