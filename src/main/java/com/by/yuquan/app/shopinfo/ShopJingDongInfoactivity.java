package com.by.yuquan.app.shopinfo;

import android.text.TextUtils;
import android.widget.Toast;

import com.by.yuquan.app.base.kaipule.KaipuleUtils;

/**
 * The goods screen of a JD goods, opened with the goods map as extra "good"; buying opens the
 * goods' short link in the JD app.
 */
public class ShopJingDongInfoactivity extends ShopTaobaoInfoactivity {

    @Override
    protected void buy() {
        String shortURL = field(good, "shortURL");
        if (!TextUtils.isEmpty(shortURL)) {
            KaipuleUtils.getInstance(this).openUrlToApp(shortURL);
        } else {
            Toast.makeText(this, "商品链接获取失败，请重新加载...", Toast.LENGTH_SHORT).show();
        }
    }
}
