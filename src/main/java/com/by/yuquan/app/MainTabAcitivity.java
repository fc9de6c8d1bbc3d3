package com.by.yuquan.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.ServiceCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's tab host and its start. The tabs come from the server's app design, fetched once;
 * each shows the fragment that ActivityManager gives for its link, made when the tab is first
 * chosen. The extra "gohome" chooses the tab whose link equals it.
 */
public class MainTabAcitivity extends BaseActivity {

    /** The app design as the server gave it: "tabbar" and the pages' components. */
    public HashMap design;
    private final ArrayList<Linked> tabs = new ArrayList<>();
    private final ArrayList<TextView> tabViews = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int current = -1;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintab_layout);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                design = (HashMap) msg.obj;
                initTabs();
                selectLink(getIntent().getStringExtra("gohome"));
                return false;
            }
        });
        GoodService.getInstance(this).getAppDesign(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                handler.obtainMessage(0, msg.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap msg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectLink(intent.getStringExtra("gohome"));
    }

    private void initTabs() {
        LinearLayout tabbar = findViewById(R.id.main_tabbar);
        for (Object item : (ArrayList) design.get("tabbar")) {
            HashMap tab = (HashMap) item;
            Linked linked = new Linked();
            linked.setUrl(String.valueOf(tab.get("url")));
            linked.setLabel(String.valueOf(tab.get("label")));
            final int index = tabs.size();
            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.maintab_item, tabbar, false);
            tabView.setText(linked.getLabel());
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabbar.addView(tabView);
            tabs.add(linked);
            tabViews.add(tabView);
            fragments.add(null);
        }
    }

    /** Chooses the tab of the link, or the first tab when no tab has it. */
    private void selectLink(String link) {
        int index = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getUrl().equals(link)) {
                index = i;
            }
        }
        if (!tabs.isEmpty()) {
            select(index);
        }
    }

    private void select(int index) {
        if (index == current) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            // A gated link opens the login screen instead and gives no fragment.
            fragment = ActivityManager.getInstance().getFragmentFromLink(this, tabs.get(index));
            if (fragment == null) {
                return;
            }
            fragments.set(index, fragment);
            transaction.add(R.id.main_container, fragment);
        }
        if (current >= 0) {
            transaction.hide(fragments.get(current));
            tabViews.get(current).setTextColor(Color.parseColor("#FF666666"));
        }
        // Committed at once, so a web tab reads its "url" before another tab changes it.
        transaction.show(fragment).commitNow();
        tabViews.get(index).setTextColor(Color.parseColor("#FFE5352B"));
        current = index;
    }
}
