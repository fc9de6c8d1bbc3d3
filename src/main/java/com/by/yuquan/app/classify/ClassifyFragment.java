package com.by.yuquan.app.classify;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The classification page: for now only its title bar.
 */
public class ClassifyFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "分类";
    }
}
