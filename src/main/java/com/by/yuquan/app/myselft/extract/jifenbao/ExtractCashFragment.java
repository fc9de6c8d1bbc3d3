package com.by.yuquan.app.myselft.extract.jifenbao;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The Jifenbao withdraw page: for now only its title bar.
 */
public class ExtractCashFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "集分宝";
    }
}
