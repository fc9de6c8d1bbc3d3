/*
 * Shows a user's income records for one year and month, grouped under header rows that carry a
 * per-group rebate total, and lets the user pick another month from a calendar panel. onCreate
 * binds views, creates the handler and adapter, then requests the current month. initData asks
 * MySelfService for that month, and its success callback posts the result to handler. The handler
 * either flattens the result into list for ProfitRecordAdapter or shows the empty layout. The year
 * and month fields hold the month that confirm will request next.
 */
package com.by.yuquan.app.myselft.profit;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ProfitRecordAdapter;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProfitRecordActivity extends BaseActivity {

    /**
     * The month is kept 1-based: the calendar listener adds one to its 0-based month, and initData
     * stores the value it receives.
     */
    private int year;
    private int month;


    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;

    @BindView(R.id.profit_record_listview)
    public RecyclerView profit_record_listview;
    @BindView(R.id.selectDate)
    public CalendarView selectDate;
    @BindView(R.id.selectDate_layout)
    public LinearLayout selectDate_layout;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    /**
     * Created in onCreate on the main thread; message 0 carries the grouped data, and message 1
     * means there is nothing to show.
     */
    private Handler handler;

    /**
     * The same instance is handed to the adapter, so rows are rebuilt in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<>();
    private ProfitRecordAdapter adapter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitrecordactivity_layout);
        // Must follow setContentView so the bound ids exist in the window.
        unbinder = ButterKnife.bind(this);
        try {
            // Must run before initData below, because the service callback posts to handler.
            initHandler();
        }catch (Exception e){
            
        }

        // Picking a day only records the year and month; nothing reloads until confirm.
        selectDate.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int years, int months, int dayOfMonth) {
                year = years;
                // CalendarView months are 0-based, so picking the third month yields 2, which is
                // stored as 3.
                month = months + 1;
            }
        });
        initView();
        // Date.getYear counts years from 1900 and getMonth is 0-based, so both are shifted to a
        // full year and a 1-based month before the first request.
        int year = 1900 + new Date().getYear();
        int month = 1 + new Date().getMonth();
        initData(year, month);
    }

    private void initView() {
        setTitleName("明细");
        right_text.setText("日期刷选");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text_layout.setVisibility(View.VISIBLE);
        // The adapter must exist before any data message arrives, since the row builders call
        // adapter.notifyDataSetChanged.
        initListView();
    }

    private void initHandler() {
        handler= new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what){
                    case 0:
                        try {
                            // If the cast or the row building throws, the empty layout is shown
                            // instead of the list.
                            initDataVeiwNew((HashMap<String, ArrayList<HashMap<String, String>>>) msg.obj);
                        }catch (Exception e){
                            nomessage_layout.setVisibility(View.VISIBLE);
                            profit_record_listview.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        nomessage_layout.setVisibility(View.VISIBLE);
                        profit_record_listview.setVisibility(View.GONE);
                        break;

                }

                return false;
            }
        });

    }

    /**
     * Flattens the groups into list: for each key it adds a header row with type 0, the key as its
     * value and the summed rebate, then that group's rows tagged type 1. Groups come out in
     * HashMap iteration order, not in key order. Example: rebates "1.5" and "2" give a header
     * rebate of "3.5", followed by those two rows.
     */
    private void initDataVeiwNew(HashMap<String, ArrayList<HashMap<String, String>>>msg){
        list.clear();
        for(Map.Entry<String,ArrayList<HashMap<String,String>>> entry : msg.entrySet()){
            HashMap<String,String> row0 = new HashMap<>();
            row0.put("type","0");
            row0.put("value",entry.getKey());
            ArrayList<HashMap<String,String>>value = entry.getValue();
            double money=0;
            for(int i=0;i<value.size();i++){
                HashMap<String,String> row = value.get(i);
                row.put("type","1");
                double t=0;
                try {
                    // A missing or non-numeric rebate fails to parse, prints its stack trace and
                    // counts as 0 in the total.
                    t = Double.valueOf(String.valueOf(row.get("rebate")));
                }catch (Exception e){
                    e.printStackTrace();
                }
                money += t ;
            }
            row0.put("rebate",String.valueOf(money));
            list.add(row0);
            for(int i=0;i<value.size();i++){
                HashMap<String,String> row = value.get(i);
                row.put("type","1");
                list.add(row);
            }
        }


        nomessage_layout.setVisibility(View.GONE);
        profit_record_listview.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the same header-and-row shape in a single pass: each header is added before its rows,
     * and a rebate that fails to parse counts as 0. The total is written afterwards through
     * list.get(kk), where kk counts groups.
     */
    private void initDataVeiw(HashMap<String,ArrayList<HashMap<String,String>>> msg) {

        list.clear();
        int kk=0;
        for(Map.Entry<String,ArrayList<HashMap<String,String>>> entry : msg.entrySet()){
            HashMap<String,String> row0 = new HashMap<>();
            row0.put("type","0");
            row0.put("value",entry.getKey());
            list.add(row0);
            ArrayList<HashMap<String,String>>value = entry.getValue();
            double money=0;
            for(int i=0;i<value.size();i++){
                HashMap<String,String> row = value.get(i);
                row.put("type","1");
                double t=0;
                try {
                    t = Double.valueOf(String.valueOf(row.get("rebate")));
                }catch (Exception e){}
                money += t ;
                list.add(row);
            }
            list.get(kk).put("rebate",String.valueOf(money));
            kk++;
        }


        nomessage_layout.setVisibility(View.GONE);
        profit_record_listview.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void initData(int year, int month) {
        // Stored so that confirm without any calendar pick requests this same month again.
        this.year=year;
        this.month=month;
        MySelfService.getInstance(this).user_income_detail(String.valueOf(year), String.valueOf(month), new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                try {
                    HashMap<String, ArrayList<HashMap<String, String>>> list = (HashMap<String, ArrayList<HashMap<String, String>>>) msg.get("data");

                    // A missing data entry makes list null, and size() then throws; the catch
                    // below turns that into the empty layout too.
                    if(list.size()==0){
                        handler.sendEmptyMessage(1);
                    }else {
                        Message m = new Message();
                        m.what = 0;
                        m.obj = list;
                        handler.sendMessage(m);
                    }
                }catch (Exception e){
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void fail(HashMap msg) {

            }
        });
    }

    private void initListView() {
        // The adapter keeps the shared list, so later clears and additions in the row builders
        // show up after a notify.
        adapter = new ProfitRecordAdapter(this, list);
        profit_record_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        profit_record_listview.setAdapter(adapter);
    }

    @OnClick({R.id.right_text_layout})
    public void selectDate() {
        // Only reveals the calendar panel; the chosen date is applied by confirm.
        selectDate_layout.setVisibility(View.VISIBLE);


    }

    @OnClick({R.id.confirm})
    public void confirm() {
        selectDate_layout.setVisibility(View.GONE);

        // Uses the year and month from the last calendar pick, or from the last initData call if
        // no day was picked.
        initData(year, month);
    }


    @OnClick({R.id.cancel})
    public void cancel() {
        // Hides the panel without reloading. A day picked before cancelling has already updated
        // year and month, so the next confirm uses it.
        selectDate_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }
}
