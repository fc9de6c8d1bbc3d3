package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The withdraw page: for now only its title bar.
 */
public class ExtractCash_tx_Fragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "提现";
    }
}
