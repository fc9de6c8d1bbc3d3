/*
 * Checks the goods detail screens of ShopTaobaoInfoactivity and its subclass ShopPddInfoactivity
 * against goods served by the test server. good() fetches a goods map through GoodService the way
 * the app does, open() starts a screen with that map as its good extra and runs the main looper,
 * and nextStarted() waits for the next screen the activity launches. Tests then check the shown
 * prices and comments, the collect toggle as stored on the server, and where buying leads
 * depending on sign-in and the user's relation id.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopInfoTest extends ServerTestCase {

    /** The goods as the app gets them from the server's Taobao goods details. */
    private HashMap good(String id) {
        // A one-element array lets the anonymous callback hand its result back to this method,
        // since a captured local variable cannot be assigned.
        final HashMap[] answer = new HashMap[1];
        GoodService.getInstance(app).getGoodsInfoFromId(id, new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                answer[0] = (HashMap) map.get("data");
            }

            // Failures are ignored, so answer[0] stays null and only success can satisfy the wait
            // below.
            @Override
            public void fail(HashMap map) {
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static ShopTaobaoInfoactivity open(Class<? extends ShopTaobaoInfoactivity> screen, HashMap good) {
        ShopTaobaoInfoactivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("good", good)).setup().get();
        // Idling the main looper runs the work the screen posted during setup, so the fields are
        // filled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent nextStarted(ShopTaobaoInfoactivity activity) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array inside the condition; asking again afterwards would miss it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void showsTheGoodsNameAndPrices() {
        View root = open(ShopTaobaoInfoactivity.class, good("610000001")).getWindow().getDecorView();
        assertEquals("早餐全麦面包 1kg", text(root, R.id.goodName));
        assertEquals("¥29.90", text(root, R.id.shopinfo_jiage_x));
        assertEquals("原价¥39.90", text(root, R.id.shopinfo_jiage_y));
        assertEquals("10元优惠券", text(root, R.id.shopinfo_yhq_num));
    }

    @Test
    public void commentPartShowsTheFirstCommentAndShopOrTheirEmptyStates() {
        ShopTaobaoInfoactivity activity = open(ShopTaobaoInfoactivity.class, good("610000001"));
        View root = activity.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_no_pl_detail).getVisibility());
        assertEquals("宝贝评价(1280)", text(root, R.id.totalCount));
        assertEquals("面包松软，早餐刚好", text(root, R.id.pinglun_content));
        // The seeded first comment is expected to carry two pictures, one child each in the
        // nine-grid layout.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.shopcomment_layout_nine_grid)).getChildCount());
        assertEquals("描述 4.8", text(root, R.id.score_1));
        assertEquals("平", text(root, R.id.score_3_txt));
        click(root.findViewById(R.id.lookcomment));
        Intent comments = nextStarted(activity);
        assertEquals(AutoTitleWebViewActivity1.class.getName(), comments.getComponent().getClassName());
        assertEquals("https://h5.m.taobao.com/app/rate/www/rate-list/index.html?itemId=610000001", comments.getStringExtra("url"));

        // The second goods id has neither comments nor shop scores, so both parts switch to their
        // empty layouts.
        root = open(ShopTaobaoInfoactivity.class, good("610000002")).getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_pl_detail).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_ok_pl_detail).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_dp_detail).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_ok_dp_detail).getVisibility());
    }

    @Test
    public void collectingAndUncollectingReachTheServerAndFlipTheState() {
        View root = open(ShopTaobaoInfoactivity.class, good("610000001")).getWindow().getDecorView();
        assertEquals("收藏", text(root, R.id._colletion_txt));
        click(root.findViewById(R.id._colletion_layout));
        waitFor(() -> "已收藏".equals(text(root, R.id._colletion_txt)));
        // good() asks the server again, so is_collect reflects the stored state rather than the
        // screen's own.
        assertEquals("1", good("610000001").get("is_collect"));

        click(root.findViewById(R.id._colletion_layout));
        waitFor(() -> "收藏".equals(text(root, R.id._colletion_txt)));
        assertEquals("0", good("610000001").get("is_collect"));
    }

    @Test
    public void buyingSignsInFirstThenOpensTheCouponOrAuthorisesTaobaoWithoutARelationId() {
        ShopTaobaoInfoactivity activity = open(ShopTaobaoInfoactivity.class, good("610000001"));
        // With the token removed, the buy button must send the user to sign in instead of to the
        // goods.
        SharedPreferencesUtils.remove(app, "TOKEN");
        click(activity.findViewById(R.id.buygoods_btn));
        assertEquals(LoginSelectActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // the seeded user has a relation id, which the goods carry: the coupon
        SharedPreferencesUtils.put(app, "TOKEN", TOKEN);
        click(activity.findViewById(R.id.onGetYhqLayout));
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=610000001", nextStarted(activity).getDataString());

        // the other user has none: the oauth page
        SharedPreferencesUtils.put(app, "TOKEN", server.state().issueToken(server.state().userByMobile("13800000002")));
        // A fresh screen is opened after the token changes, and the buy path for this user is
        // expected to go to the authorisation page in a web screen rather than to the coupon.
        activity = open(ShopTaobaoInfoactivity.class, good("610000001"));
        click(activity.findViewById(R.id.onGetYhqLayout));
        Intent oauth = nextStarted(activity);
        assertEquals(AutoTitleWebViewActiuvity.class.getName(), oauth.getComponent().getClassName());
        assertEquals("https://oauth.taobao.com/authorize?response_type=token&client_id=app&view=wap", oauth.getStringExtra("url"));
    }

    @Test
    public void pddScreenLoadsItsGoodsByIdAndBuysThroughTheCoupon() {
        HashMap id = new HashMap();
        id.put("origin_id", "900000004");
        // Only origin_id is passed, so the screen must load the rest itself, and the wait is on
        // the title that this load fills in.
        ShopTaobaoInfoactivity activity = open(ShopPddInfoactivity.class, id);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "洗衣凝珠 52颗".equals(text(root, R.id.goodName)));
        assertEquals("¥39.90", text(root, R.id.shopinfo_jiage_x));
        click(root.findViewById(R.id.buygoods_btn));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=900000004", nextStarted(activity).getDataString());
    }
}
