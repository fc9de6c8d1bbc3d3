package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * The withdraw screen, opened by the earnings screen's withdraw button: hosts ExtractCash_tx_Fragment.
 */
public class ExtractCash_tx_Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new ExtractCash_tx_Fragment());
    }
}
