/*
 * Shows one paged list of orders for a given type and status, fetched through MySelfService. Pages
 * are requested in two ways. The load-more wrapper's onLoadMore advances page, and EventBus
 * Messages 21 to 24 from the search screen restart from page 1 with a new shop type or search
 * text. Service replies reach a main-thread Handler as what 0 (data) or what 1 (failure), tagged
 * in arg1 with the query number of their request. initListData then replaces the list on page 1,
 * appends later pages, or marks the end when a later page is empty.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.OrderListFragmentAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's ValidFragment check is suppressed because of the two-argument constructor. A fragment the
 * system recreates goes through the no-argument constructor and keeps the defaults: type 1 and
 * status "all".
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {


    @BindView(R.id.orderlist_listview)
    public RecyclerView orderlist_listview;
    @BindView(R.id.nomessage_layout)
    public LinearLayout nomessage_layout;
    private OrderListFragmentAdapter adapter;
    /**
     * Backing list shared with OrderListFragmentAdapter: it is cleared and appended in place, then
     * the adapter is notified, so the object itself is never replaced.
     */
    private ArrayList<HashMap<String, String>> list = new ArrayList<>();
    private Handler handler;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Handle passed in by the wrapper on each onLoadMore. The handler uses it to flag failures and
     * the end of data, so it is only set once a load-more call has happened.
     */
    private LoadMoreAdapter.Enabled loadMoreEnabled;

    private String order_status = "all";
    /**
     * Sent to the service as its second argument; MyTeamOrderFragment supplies 2 and the default
     * is 1.
     */
    private int type = 1;

    public OrderListFragment() {
    }

    public OrderListFragment(int type, String order_status) {
        this.order_status = order_status;
        this.type = type;
    }

    private String trade_id = "";
    private int order_type = 1;
    /**
     * Starts at 0, so the first onLoadMore, which calls initData(++page, ...), asks for page 1.
     */
    private int page = 0;
    /** Counts the lists asked for from page 1; a reply to an earlier one is dropped. */
    private int query = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orderlistfragment, null);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            // The handler is made before initView so that it exists before any request can reply.
            initHandler();
        } catch (Exception e) {

        }
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The guard avoids a second registration if the view is created again on the same
        // instance; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Example: query is 3 while page 2 is loading; a search raises query to 4 and asks
                // for page 1, so when the page-2 reply tagged 3 arrives it is skipped here.
                if (msg.arg1 != query) {
                    return false;
                }
                switch (msg.what) {
                    // 订单列表数据更新
                    case 0:
                        try {
                            // obj is cast to a list of string maps; from the three-argument
                            // initData it is the service's "data" value as returned.
                            initListData((ArrayList<HashMap<String, String>>) msg.obj);
                        } catch (Exception e) {

                        }
                        break;
                    // A failed page: page goes back to the last page shown, and the failed row,
                    // when tapped, asks for the failed one again.
                    case 1:
                        // Example: two pages are shown, onLoadMore raises page to 3, and the
                        // request fails; page returns to 2, so the next onLoadMore asks for 3
                        // again.
                        page = page - 1;
                        loadMoreEnabled.setLoadFailed(true);
                        // list.size() is the position just after the last order, where the
                        // wrapper's footer row sits, so only that row is redrawn.
                        adapter.notifyItemChanged(list.size());
                        break;
                }
                return false;
            }
        });
    }


    private void initListData(ArrayList<HashMap<String, String>> data) throws Exception {
        // Page 1 replaces the list. An empty first page swaps the list view for the no-message
        // layout and returns.
        if (page == 1) {
            list.clear();
            if (data.size() == 0) {
                //显示无消息
                if (nomessage_layout != null) {
                    nomessage_layout.setVisibility(View.VISIBLE);
                }
                if (orderlist_listview != null) {
                    orderlist_listview.setVisibility(View.GONE);
                }

                return;
            } else {
                if (nomessage_layout != null) {
                    nomessage_layout.setVisibility(View.GONE);
                }
                if (orderlist_listview != null) {
                    orderlist_listview.setVisibility(View.VISIBLE);
                }
            }
        }

        // An empty later page means there is no more data, so load-more is switched off and the
        // footer changes to the no-more view.
        if (data.size() == 0 && page != 1) {

            loadMoreEnabled.setLoadMoreEnabled(false);
            loadMoreAdapter.setShowNoMoreEnabled(true);
            adapter.notifyItemChanged(list.size());
        } else {
            // Example: 10 orders shown and 10 more arrive, so rows 10 to 19 are announced as
            // inserted.
            int star = list.size();
            list.addAll(data);
            adapter.notifyItemRangeInserted(star, data.size());
        }
    }

    private void initData(int page, String trade_id) {
        this.page = page;
        this.trade_id = trade_id;
        // Only a page-1 request takes a new query number; later pages reuse the current one and so
        // still count as part of the same list.
        final int asked = page == 1 ? ++query : query;
        MySelfService.getInstance(getContext()).userOrderInfo(page, type, 1, order_status, trade_id, new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                // This variant turns "data" into its string form and parses that with Gson into a
                // list of string maps; it passes order_type 1 to the service.
                ArrayList<HashMap<String, String>> data = new Gson().fromJson(msg.get("data").toString(),
                        new TypeToken<ArrayList<HashMap<String, String>>>() {
                        }.getType());
                Message message = new Message();
                message.what = 0;
                message.arg1 = asked;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap map) {
                // obtainMessage(1, asked, 0) sets what 1 and arg1 to asked, so a failure passes
                // the same tag check as a success.
                handler.sendMessage(handler.obtainMessage(1, asked, 0));
            }
        });
    }

    private void initData(int page, String trade_id, int order_type) {
        this.page = page;
        this.trade_id = trade_id;
        this.order_type = order_type;
        final int asked = page == 1 ? ++query : query;
        MySelfService.getInstance(getContext()).userOrderInfo(page, type, order_type, order_status, trade_id, new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = asked;
                // Here "data" is forwarded as the service returned it, and the handler casts it to
                // the list type.
                message.obj = msg.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap map) {
                handler.sendMessage(handler.obtainMessage(1, asked, 0));
            }
        });
    }


    /**
     * 初始化界面
     */
    public void initView() {
        // The adapter holds the same list object that initListData fills.
        adapter = new OrderListFragmentAdapter(getActivity(), list);
        orderlist_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        orderlist_listview.setAdapter(adapter);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                // failedView：你可以在这里添加一个加载失败的提示View
                // footerView：你可以在这里添加一个显示加载中的View
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMoreEnabled = enabled;
                        // Starts the footer's loading animation, if the image's background is an
                        // animation, before asking for the next page with the current search text
                        // and shop type.
                        ImageView more_img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        AnimationDrawable animationDrawable = (AnimationDrawable) more_img.getBackground();
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                        initData(++page, trade_id,order_type);
                    }
                }).into(orderlist_listview);
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectShopType(Message message) {
        switch (message.what) {
            case 21:
            case 22:
            case 23:
                // A fragment marked hidden skips the reload.
                if (!isHidden()) {
                    // obj is unboxed to int, so the poster must send an Integer; the new type is
                    // also kept for later load-more pages, and the current trade_id stays.
                    order_type = (int) message.obj;
                    initData(1, trade_id, order_type);
                }
                break;
            case 24:
                if (!isHidden()) {
                    // Reads the search text from the activity's search_edit, which must exist in
                    // the same activity's layout; the current order_type is kept.
                    trade_id = ((EditText) getActivity().findViewById(R.id.search_edit)).getText().toString();
                    initData(1, trade_id, order_type);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check means onDestroy does not try to unregister a fragment that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
