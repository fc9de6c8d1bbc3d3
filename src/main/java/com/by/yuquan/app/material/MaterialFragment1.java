package com.by.yuquan.app.material;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The materials page: for now only its title bar.
 */
public class MaterialFragment1 extends PlainTitleFragment {

    @Override
    protected String title() {
        return "素材";
    }
}
