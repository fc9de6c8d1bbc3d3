package com.by.yuquan.app.shopinfo;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods screen of a Taobao goods, opened with the goods map as extra "good": its pictures,
 * prices, coupon, earnings, comment part (ShopTaoBaoCommentFragment) and details, with tabs that
 * scroll to each part; share, collect and buy. The JD and PDD screens extend it.
 */
public class ShopTaobaoInfoactivity extends BaseActivity {
    @BindView(R.id.good_from_logo)
    ImageView good_from_logo;
    @BindView(R.id.shopinfo_tablayout)
    TabLayout shopinfo_tablayout;
    @BindView(R.id.shopinfo_banner)
    Banner shopinfo_banner;
    @BindView(R.id.superTitleLayout)
    RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView)
    NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton gotoTop_btn;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.shopinfo_jiage_x)//券后价
    TextView shopinfo_jiage_x;
    @BindView(R.id.yujishouyi)
    TextView yujishouyi;
    @BindView(R.id.shopinfo_jiage_y)//原价
    TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_yhq_num)
    TextView shopinfo_yhq_num;
    @BindView(R.id.coupon_at_time)
    TextView coupon_at_time;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.shengjizhuan)
    TextView shengjizhuan;
    @BindView(R.id.rl_shengji)
    RelativeLayout rl_shengji;
    @BindView(R.id.quanhou)
    TextView quanhou;
    @BindView(R.id.zaisheng)
    TextView zaisheng;
    @BindView(R.id.share_zhuan)
    TextView share_zhuan;
    @BindView(R.id.zigou_zhuan)
    TextView zigou_zhuan;
    @BindView(R.id.shops_down_layout)//评价部分
    LinearLayout shops_down_layout;
    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id.purchase_btn)
    LinearLayout purchase_btn;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.yugushouyi_layout)
    LinearLayout yugushouyi_layout;
    @BindView(R.id.shegnjiyunyingshang)
    TextView shegnjiyunyingshang;
    @BindView(R.id._colletion_img)
    ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    TextView _colletion_txt;
    @BindView(R.id.baobei_content)//详情部分
    LinearLayout baobei_content;
    @BindView(R.id.onGetYhqLayout)
    LinearLayout ongetyhqlayout;

    private static final int SHOW_GOOD = 1;
    private static final int COLLECTED = 2;
    private static final int FAIL = 3;

    /** The goods shown; for a screen started with only its id, until it is loaded, that id. */
    protected HashMap good;
    private boolean collected;

    /**
     * SHOW_GOOD shows the goods map in obj, COLLECTED shows the collection state in obj (Boolean),
     * FAIL shows the server's message in obj.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_GOOD:
                    good = (HashMap) msg.obj;
                    getIntent().putExtra("good", good);
                    showGood();
                    break;
                case COLLECTED:
                    collected = (Boolean) msg.obj;
                    showCollected();
                    break;
                case FAIL:
                    Toast.makeText(ShopTaobaoInfoactivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoptaobaoinfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        good = (HashMap) getIntent().getSerializableExtra("good");
        initTabs();
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopinfo_scrollView.smoothScrollTo(0, 0);
            }
        });
        loadGood();
    }

    /** Shows the goods it was started with; a screen started with only the goods' id loads it first. */
    protected void loadGood() {
        showGood();
    }

    /** Tabs for the goods part, the comment part and the details; choosing one scrolls to it. */
    private void initTabs() {
        final View[] parts = {shopinfo_banner, shops_down_layout, baobei_content};
        for (String title : new String[]{"宝贝", "评价", "详情"}) {
            shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText(title));
        }
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                shopinfo_scrollView.smoothScrollTo(0, parts[tab.getPosition()].getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
    }

    private void showGood() {
        List<String> images = (List<String>) good.get("small_images");
        shopinfo_banner.setImages(images == null || images.isEmpty() ? Collections.singletonList(field(good, "pict_url")) : images);
        good_from_logo.setImageResource(platformLogo(field(good, "type")));
        goodName.setText(field(good, "title"));
        shopinfo_jiage_x.setText("¥" + field(good, "final_price"));
        shopinfo_jiage_y.setText("原价¥" + field(good, "price"));
        shopinfo_jiage_y.setPaintFlags(shopinfo_jiage_y.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        volume.setText("已售" + field(good, "volume"));
        shopinfo_yhq_num.setText(field(good, "coupon_amount") + "元优惠券");
        coupon_at_time.setText("使用期限：" + field(good, "coupon_start_time") + " 至 " + field(good, "coupon_end_time"));
        yujishouyi.setText("预估收益¥" + field(good, "rebate"));
        share_zhuan.setText("分享赚¥" + field(good, "rebate"));
        zigou_zhuan.setText("自购省¥" + field(good, "rebate"));
        description.setText(field(good, "description"));
        collected = "1".equals(field(good, "is_collect"));
        showCollected();
        getSupportFragmentManager().beginTransaction().replace(R.id.shops_down_layout, new ShopTaoBaoCommentFragment()).commit();
    }

    private void showCollected() {
        _colletion_img.setImageResource(collected ? R.drawable.collection_on : R.drawable.collection_off);
        _colletion_txt.setText(collected ? "已收藏" : "收藏");
    }

    /** The value as text, "" when the map has none. */
    static String field(Map map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The badge of the goods' platform by its type: "21" JD, "31" PDD, otherwise Taobao. */
    static int platformLogo(String type) {
        if ("21".equals(type)) {
            return R.drawable.platform_jd;
        }
        return "31".equals(type) ? R.drawable.platform_pdd : R.drawable.platform_taobao;
    }

    public void onBackClick() {
        finish();
    }

    /** The coupon strip: takes the coupon the way the goods are bought. */
    public void startApp() {
        purchase_btn();
    }

    /** Signs the user in first, then buys the goods on its platform. */
    public void purchase_btn() {
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(this, "TOKEN", "")))) {
            startActivity(new Intent(this, LoginSelectActivity.class));
        } else {
            buy();
        }
    }

    /**
     * Without a relation id, the user authorises the app on Taobao first (the oauth page); else the
     * coupon opens in the Taobao app, or where the system opens it.
     */
    protected void buy() {
        String rid = field(good, "rid");
        final String oauth_url = field(good, "oauth_url");
        String coupon_url = field(good, "coupon_url");
        if (TextUtils.isEmpty(rid)) {
            BaiChuanUtils.getInstance(this).auth(new LoginCallback() {
                @Override
                public void onSuccess(Session session) {
                    Intent intent = new Intent(ShopTaobaoInfoactivity.this, AutoTitleWebViewActiuvity.class);
                    intent.putExtra("url", oauth_url);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int i, String s) {
                    Toast.makeText(ShopTaobaoInfoactivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (PackageUtils.checkHasApp(this, 1)) {
            BaiChuanUtils.getInstance(this).showGoods(coupon_url);
        } else {
            openUrl(coupon_url);
        }
    }

    /** Opens the address in whatever app the system picks. */
    protected void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    public void shareOnClick() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("obj", good);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /** Adds the goods to the user's collection on the server, or takes them out of it. */
    public void _colletion_layout() {
        final boolean collect = !collected;
        ServiceCallBack callBack = new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                handler.obtainMessage(COLLECTED, collect).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                handler.obtainMessage(FAIL, map.get("msg")).sendToTarget();
            }
        };
        String id = field(good, "origin_id");
        if (collect) {
            GoodService.getInstance(this).addCollection(id, callBack);
        } else {
            GoodService.getInstance(this).deleteCollection(id, callBack);
        }
    }

    /** The upgrade page, as the app's links open it. */
    public void shegnjiyunyingshang() {
        Linked linked = new Linked();
        linked.setUrl("/upgradeOperator");
        ActivityManager.getInstance().startActivity(this, linked);
    }

    /** Hands the server's answer to the screen: the goods map to show, or the failure text. */
    protected ServiceCallBack showGoodCallBack() {
        return new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                handler.obtainMessage(SHOW_GOOD, map.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                handler.obtainMessage(FAIL, map.get("msg")).sendToTarget();
            }
        };
    }
}
