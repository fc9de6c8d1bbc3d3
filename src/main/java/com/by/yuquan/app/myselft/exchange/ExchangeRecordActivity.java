package com.by.yuquan.app.myselft.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The exchange record list, opened from the exchange screen's header.
 */
public class ExchangeRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_title_layout);
        setTitleName("兑换记录");
    }
}
