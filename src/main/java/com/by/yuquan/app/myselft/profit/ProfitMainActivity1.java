/*
 * Shows a user's earnings summary. On start it either renders a HashMap passed in the launching
 * Intent under "data", or asks MySelfService for the figures of type 1. Every result, local or
 * remote, goes through the same Handler message with what 0, so it is applied on the thread that
 * created the handler. The handler's callback stores the map in the data field and fills the
 * TextViews. The remind buttons later read their texts from that same map, so they do nothing
 * until a first result has arrived; the tb, jd and pdd tabs re-query with types 1, 2 and 3 and
 * move the visible marker.
 */
package com.by.yuquan.app.myselft.profit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.DialogActivity_1;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;

import java.util.HashMap;

/**
 * 我的收益
 */
@Deprecated
public class ProfitMainActivity1 extends BaseActivity {
    /**
     * The views below are filled by ButterKnife.bind in onCreate. The binding class assigns these
     * fields directly and sets them back to null on unbind.
     */
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout; //明细
    @BindView(R.id.right_text)
    public TextView right_text;//明细
    @BindView(R.id.credit3)
    public TextView credit3;//余额
    @BindView(R.id.sum_price)
    public TextView sum_price;//累计收益
    @BindView(R.id.withdraw)
    public TextView withdraw;//累计体点体现
    @BindView(R.id.unliquidated)
    public TextView unliquidated;//未结算收益
    @BindView(R.id.tb_sum_price)
    public TextView tb_sum_price;//淘宝累计收益
    @BindView(R.id.jd_sum_price)
    public TextView jd_sum_price;//京东累计收益
    @BindView(R.id.pdd_sum_price)
    public TextView pdd_sum_price;//拼多多累计收益
    @BindView(R.id.last_month_Settlement)
    public TextView last_month_Settlement; //上月收益
    @BindView(R.id.thismonth_settlement)
    public TextView thismonth_settlement;//本月预估收益
    @BindView(R.id.last_month_payment)
    public TextView last_month_payment;//上月付款
    @BindView(R.id.today_payment)
    public TextView today_payment;//今日付款笔数
    @BindView(R.id.today_payment_share)
    public TextView today_payment_share;//今日预估收益
    @BindView(R.id.yesterday_payment)
    public TextView yesterday_payment; //昨日付款笔数
    @BindView(R.id.yesterday_share)
    public TextView yesterday_share; //昨日预估收益
    /**
     * Only one of these three markers is meant to be visible at a time: setDefbg hides all three
     * before the clicked tab shows its own.
     */
    @BindView(R.id.tb_checked)
    public LinearLayout tb_checked;//淘宝按钮颜色
    @BindView(R.id.jd_checked)
    public LinearLayout jd_checked;//京东按钮颜色
    @BindView(R.id.pdd_checked)
    public LinearLayout pdd_checked;//拼多多按钮颜色
    /**
     * Created in onCreate, so it delivers messages on the UI thread's looper. initData and every
     * service callback post to it, so it must exist before they run.
     */
    private Handler handler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the required-view lookups would
        // find none of these ids.
        setContentView(R.layout.profitmainactivity_layout1);
        unbinder = ButterKnife.bind(this);
        try {
            // initHandler runs before initData because initData may post to the handler straight
            // away.
            initHandler();
        } catch (Exception e) {
        }
        initView();
        initData();
    }

    private void initView() {
        setTitleName("我的收益");
        right_text.setText("明细");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text_layout.setVisibility(View.VISIBLE);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 is used: its obj is the figures map, which is kept in data for the
                // remind dialogs and rendered at once.
                switch (msg.what) {
                    case 0:
                        data = (HashMap) msg.obj;
                        initDataView(data);
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing in a plain Handler.
                return false;
            }
        });
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() { //明细
        Intent intent = new Intent(this, ProfitRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {//体现
        Intent intent = new Intent(this, ExtractCash_tx_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View v) {
        // Each tab resets the markers, shows its own marker and re-requests with its type:
        // tb_layout maps to 1, jd_layout to 2 and pdd_layout to 3. The response replaces all
        // displayed figures, not just the tab's.
        switch (v.getId()){
            case R.id.tb_layout:
                setDefbg();
                tb_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(1);
                break;
            case R.id.jd_layout:
                setDefbg();
                jd_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(2);
                break;
            case R.id.pdd_layout:
                setDefbg();
                pdd_checked.setVisibility(View.VISIBLE);
                getShouYiInfo(3);
                break;
        }
    }

    /**
     * Last figures map received through the handler. It is null until the first message, which
     * makes onRemindClick do nothing before then.
     */
    private HashMap data;
    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View v) {
        String title1 = "结算收益";
        String title2 = "预估收益";
        String title3 = "今日付款笔数";
        String title4 = "今日预估收益";
        String title5="昨日付款笔数";
        String title6="昨日预估收益";

        String content;
        // Each remind id reads the key of the same name. For example, a tap on remind4 shows
        // data.get("remind4") under title3.
        if(data!=null) {
            switch (v.getId()) {
                case R.id.remind1:
                    content = String.valueOf(data.get("remind1"));
                    creatDialog(title1, content);
                    break;
                case R.id.remind2:
                    content = String.valueOf(data.get("remind2"));
                    creatDialog(title2, content);
                    break;
                case R.id.remind3:
                    content = String.valueOf(data.get("remind3"));
                    creatDialog(title2, content);
                    break;
                case R.id.remind4:
                    content = String.valueOf(data.get("remind4"));
                    creatDialog(title3, content);
                    break;
                case R.id.remind5:
                    content = String.valueOf(data.get("remind5"));
                    creatDialog(title4, content);
                    break;
                case R.id.remind6:
                    content = String.valueOf(data.get("remind6"));
                    creatDialog(title5, content);
                    break;
                case R.id.remind7:
                    content = String.valueOf(data.get("remind7"));
                    creatDialog(title6, content);
                    break;
            }
        }
    }

    /**
     * Opens DialogActivity_1 as a separate activity, with the title, the body and a fixed
     * confirm-button label passed as extras.
     */
    private void creatDialog(String title, String content) {
        Intent intent=new Intent(this, DialogActivity_1.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        intent.putExtra("confirm","知道了");
        startActivity(intent);
    }

    /**
     * The parameter shadows the field of the same name. Values are concatenated as they are, so a
     * sum_price of 12.5 shows as ￥12.5, while credit3, today_payment and yesterday_payment get no
     * currency sign.
     */
    private void initDataView(HashMap data) {
        if (data != null) {
            credit3.setText(String.valueOf(data.get("credit3")));
            sum_price.setText("￥"+data.get("sum_price"));
            withdraw.setText("￥"+data.get("withdraw"));
            unliquidated.setText("￥"+data.get("unliquidated"));
            tb_sum_price.setText("(￥"+data.get("tb_sum_price")+")");
            jd_sum_price.setText("(￥"+data.get("jd_sum_price")+")");
            pdd_sum_price.setText("(￥"+data.get("pdd_sum_price")+")");
            last_month_Settlement.setText("￥"+data.get("last_month_Settlement"));
            String settlement=String.valueOf(data.get("thismonth_settlement"));
            // String.valueOf(null) yields the text "null", so a missing or null
            // thismonth_settlement is shown as ￥0, the same as an empty one.
            if(TextUtils.isEmpty(settlement)||"null".equals(settlement)) {
                thismonth_settlement.setText("￥0");
            }else{
                thismonth_settlement.setText("￥"+settlement);
            }
            last_month_payment.setText("￥"+data.get("last_month_payment"));
            today_payment.setText(String.valueOf(data.get("today_payment")));
            today_payment_share.setText("￥"+data.get("today_payment_share"));
            yesterday_payment.setText(String.valueOf(data.get("yesterday_payment")));
            yesterday_share.setText("￥"+data.get("yesterday_share"));
        }
    }

    private void initData() {
        try {
            // A map handed in by the launching activity is shown without a network call. It is
            // posted through the handler, not rendered directly, so that it is also stored in
            // data.
            HashMap data= (HashMap) getIntent().getSerializableExtra("data");
            if(data!=null){
                Message message=new Message();
                message.what=0;
                message.obj=data;
                handler.sendMessage(message);
            }else{
                // Without the extra, the screen starts with type 1, the same request the tb tab
                // makes, though no tab marker is changed here.
                getShouYiInfo(1);
            }
        } catch (Exception e) {
        }
    }

    private void  getShouYiInfo(int type){
        // Views are only updated through the handler, which runs on the UI thread whatever thread
        // calls success. A failed request posts nothing, so the previous figures stay on screen.
        MySelfService.getInstance(this).getMyShouyiInfo(type, new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                // The figures sit under the "data" key of the response.
                Message message=new Message();
                message.what=0;
                message.obj=msg.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    private void setDefbg() {
        // GONE rather than INVISIBLE, so the hidden markers take no layout space.
        tb_checked.setVisibility(View.GONE);
        jd_checked.setVisibility(View.GONE);
        pdd_checked.setVisibility(View.GONE);
    }
}
