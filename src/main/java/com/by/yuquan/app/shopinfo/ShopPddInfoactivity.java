package com.by.yuquan.app.shopinfo;

import android.text.TextUtils;

import com.by.yuquan.app.service.GoodService;

/**
 * The goods screen of a PDD goods, opened with a map holding only the goods' "origin_id" as extra
 * "good": it loads the goods from the server, and buying opens the goods' coupon address.
 */
public class ShopPddInfoactivity extends ShopTaobaoInfoactivity {

    @Override
    protected void loadGood() {
        GoodService.getInstance(this).getPddGoodsDetail(field(good, "origin_id"), showGoodCallBack());
    }

    @Override
    protected void buy() {
        String coupon_url = field(good, "coupon_url");
        if (!TextUtils.isEmpty(coupon_url)) {
            openUrl(coupon_url);
        }
    }
}
