/*
 * Shows a flash-sale page: a horizontal strip of fifteen time slots, a countdown to the end of the
 * current slot, and a paged list of goods for the selected slot. onViewCreated builds the strip,
 * the list and the load-more wrapper in bindData, then creates the Handler that receives every
 * reply. Tapping a slot or swiping the goods list left or right changes the selection, clears the
 * list and asks for page 1 through initData. Reaching the list end asks for the next page. Replies
 * are posted to the Handler tagged with their slot, and it appends rows, ends paging or shows a
 * failure footer.
 */
package com.by.yuquan.app.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.HomeIndexFragmentAdapter;
import com.by.yuquan.app.adapter.HomeTimeListAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.HorizontalListView;
import com.by.yuquan.app.base.HorizontalRecyclerView;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.model.HomeTimeBean;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.app.view.CountDownView;
import com.bycc.loadmorewrapper.LoadMoreAdapter;
import com.bycc.loadmorewrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 限时秒杀
 */
public class LimitedTimeFragment extends BaseFragment {

    /**
     * Goods list; its floor listener reports left and right swipes, which move the slot selection.
     */
    private HorizontalRecyclerView listView;
    private HomeIndexFragmentAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Index into timeList of the selected slot; set by taps, by the strip's selection listener and
     * by swipes.
     */
    private int currentNumer = 0;
    /**
     * Tag of the selected slot as text; it is the slot parameter of every request and the key the
     * Handler uses to drop replies for other slots. bindData replaces the initial "1" with a tag
     * from 7 to 11.
     */
    private String hour_type = "1";

    HorizontalListView hlv_view;
    HomeTimeListAdapter homeTimeListAdapter;

    private Handler handler;

    /**
     * Rows of the goods list, handed to HomeIndexFragmentAdapter; each change to it here is
     * followed by a notify call on that adapter.
     */
    private ArrayList list = new ArrayList();

    /**
     * Last page asked for. It starts at 0, so the first onLoadMore increment asks for page 1; slot
     * changes reset it to 1 and a failed reply steps it back by one.
     */
    private int page = 0;

    private LoadMoreAdapter.Enabled loadMoreEnabled;//上拉加载

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and kept in mView, which bindData searches for its views.
        mView = inflater.inflate(R.layout.fragment_limited_time, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("限时秒杀");
        bindData();

        // Every reply from initData is posted to handler, so this must have run before any reply
        // is delivered.
        initHandler();
    }

    private void bindData() {
        //小时集合数据
        hlv_view = mView.findViewById(R.id.hlv_view);

        CountDownView cdv_view = mView.findViewById(R.id.cdv_view);
        cdv_view.setTextViewDrawable(getResources().getDrawable(R.drawable.shape_miaosha_time_yuan));
        cdv_view.setTextViewPadding(5, 5, 5, 5);
        cdv_view.setTextViewMargin(10, 10, 10, 10);

        // Current local hour, 0 to 23, which picks the slot of the middle group that starts
        // selected.
        int houre;
        Date dt = new Date();
        houre = dt.getHours();

        //时间集合
        final ArrayList<HomeTimeBean> timeList = new ArrayList<>();
        // Three identical groups of five slots; tags run 2 to 16, so a slot's tag is its index
        // plus 2. Only the middle group can start selected, and exactly one of it does, since its
        // hour ranges cover 0 to 23.
        timeList.add(new HomeTimeBean("00:00", 2, false));
        timeList.add(new HomeTimeBean("10:00", 3, false));
        timeList.add(new HomeTimeBean("12:00", 4, false));
        timeList.add(new HomeTimeBean("15:00", 5, false));
        timeList.add(new HomeTimeBean("20:00", 6, false));

        timeList.add(new HomeTimeBean("00:00", 7, houre >= 0 && houre < 10));
        timeList.add(new HomeTimeBean("10:00", 8, houre >= 10 && houre < 12));
        timeList.add(new HomeTimeBean("12:00", 9, houre >= 12 && houre < 15));
        timeList.add(new HomeTimeBean("15:00", 10, houre >= 15 && houre < 20));
        timeList.add(new HomeTimeBean("20:00", 11, houre >= 20 && houre < 24));

        timeList.add(new HomeTimeBean("00:00", 12, false));
        timeList.add(new HomeTimeBean("10:00", 13, false));
        timeList.add(new HomeTimeBean("12:00", 14, false));
        timeList.add(new HomeTimeBean("15:00", 15, false));
        timeList.add(new HomeTimeBean("20:00", 16, false));

        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i).isSelect()) {
                hour_type = "" + timeList.get(i).getTag();
                int tag = timeList.get(i).getTag();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());//校准时间

                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                Date newdate = calendar.getTime();
                // Hour at which the selected slot ends; tag 11 (20:00) falls to the else branch
                // and ends at 24. Example: at 13:30 tag 9 is selected, so the countdown stops at
                // today 00:00 plus 15 hours.
                int youxiao = 0;
                if (tag == 7) {//根据时间点  当前是上面的时间点  但是 计算上应该是下面的时间点 所以要调整
                    youxiao = 10;
                } else if (tag == 8) {
                    youxiao = 12;
                } else if (tag == 9) {
                    youxiao = 15;
                } else if (tag == 10) {
                    youxiao = 20;
                } else {
                    youxiao = 24;
                }
                cdv_view.setStopTime(newdate.getTime() + youxiao * 60 * 60 * 1000);//倒计时
            }
        }

        homeTimeListAdapter = new HomeTimeListAdapter(getContext(), timeList);
        hlv_view.setAdapter(homeTimeListAdapter);

        // Asks the strip's parent, once at setup, not to intercept touch events.
        hlv_view.getParent().requestDisallowInterceptTouchEvent(true);


        hlv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setSelect(false);
                }

                // Selection, hour_type and page change together before the reload; since the
                // Handler compares reply tags with the new hour_type, replies still in flight for
                // the old slot are dropped.
                currentNumer = position;

                timeList.get(position).setSelect(true);
                homeTimeListAdapter.notifyDataSetChanged();

                hour_type = "" + timeList.get(position).getTag();

                // The list is emptied and the adapter told before the request, so the old slot's
                // rows go at once.
                list.clear();
                adapter.notifyDataSetChanged();

                page = 1;
                initData(page);
            }

        });

        hlv_view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                currentNumer = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });


        listView = mView.findViewById(R.id.listView);
        adapter = new HomeIndexFragmentAdapter(getContext(), list);

        listView.setOnleftrightfloorlister(new HorizontalRecyclerView.OnLeftrightFloorLister() {
            @Override
            public void onfloor(boolean which) {
                // The starting index is reread from the strip's adapter rather than taken from
                // currentNumer.
                currentNumer=homeTimeListAdapter.getCurrentPosition();
                // true moves one slot left and false one slot right; at either end the swipe
                // returns without reloading. Example with 15 slots: index 13 going right becomes
                // 14, index 14 going right does nothing.
                if (which) {//往左
                    if (currentNumer == 0) {
                        return;
                    } else if (currentNumer - 1 <= 0) {
                        currentNumer = 0;
                    } else {
                        currentNumer = currentNumer - 1;
                    }
                } else {
                    if (currentNumer == timeList.size() - 1) {
                        return;
                    } else if (currentNumer + 1 >= timeList.size() - 1) {
                        currentNumer = timeList.size() - 1;
                    } else {
                        currentNumer = currentNumer + 1;
                    }
                }

                //remove 所有选中
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setSelect(false);
                }
                //设置要选中的位置
                timeList.get(currentNumer).setSelect(true);
                homeTimeListAdapter.notifyDataSetChanged();
                //重新赋值
                hour_type = "" + timeList.get(currentNumer).getTag();

                list.clear();
                adapter.notifyDataSetChanged();
                //请求数据
                page = 1;
                initData(1);
            }
        });



        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        listView.setAdapter(adapter);


        //让其滚动到对应的时间点去
        View item = homeTimeListAdapter.getView(0, null, hlv_view);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the item's own wanted
        // width.
        item.measure(0, 0);

        // Since tag equals index plus 2, the offset is (index - 2) item widths; for tag 9, at
        // index 7, that is 5 widths.
        int offset = ((Integer.parseInt(hour_type) - 4) * item.getMeasuredWidth());
        hlv_view.scrollTo(offset);


        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setFooterView(R.layout.more_items_layout)
                .setNoMoreView(R.layout.item_load_complete)
                .setLoadFailedView(R.layout.item_load_failed)
                .setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The handle is kept for the Handler, which turns paging off or marks a
                        // failure through it.
                        loadMoreEnabled = enabled;
                        // Starts the footer image's background animation when that background is
                        // present.
                        ImageView more_img = loadMoreAdapter.mFooterView.findViewById(R.id.more_img);
                        AnimationDrawable animationDrawable = (AnimationDrawable) more_img.getBackground();
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }

                        // page is raised before the request; a failed reply lowers it again.
                        page = page + 1;
                        initData(page);
                    }
                }).into(listView);

    }

    /**
     * The page parameter shadows the field; the Handler's paging logic reads the field, not this
     * value.
     */
    private void initData(int page) {
        // Each reply carries the slot it was asked for, so that one coming after a switch is dropped.
        final int slot = Integer.parseInt(hour_type);
        GoodService.getInstance(getContext()).getMiaoshaGoodsList(hour_type, String.valueOf(page), new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                ArrayList data = (ArrayList) msg.get("data");
                // A missing data list is posted as -1, which only re-scrolls the strip
                // and leaves the current list as it is. An empty one is posted as 0, which past
                // the first page ends the paging.
                if (data == null) {
                    Message m = new Message();
                    m.what = -1;
                    m.arg1 = slot;
                    handler.sendMessage(m);
                } else {
                    Message m = new Message();
                    m.what = 0;
                    m.obj = data;
                    m.arg1 = slot;
                    handler.sendMessage(m);
                }
            }

            // A failure is posted as 1, which shows the failed footer; tapping it asks again.
            @Override
            public void fail(HashMap msg) {
                Message m = new Message();
                m.what = 1;
                m.arg1 = slot;
                handler.sendMessage(m);
            }
        });
    }

    private void initHandler() {
        // Built without a Looper argument, so it uses the looper of the thread running
        // onViewCreated, and the service replies are handled on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.arg1 != Integer.parseInt(hour_type)) {
                    return false;
                }
                switch (msg.what) {
                    case 0:
                        // Each non-empty-or-empty data reply re-scrolls the strip to the selected
                        // slot with the same item-width arithmetic as bindData.
                        View item = homeTimeListAdapter.getView(0, null, hlv_view);
                        item.measure(0, 0);
                        int offset = (Integer.parseInt(hour_type) - 4) * item.getMeasuredWidth();
                        hlv_view.scrollTo(offset);
                        ArrayList data = (ArrayList) msg.obj;

                        if (page == 1) {//第一页
                            // On page 1 the list is cleared again; an empty first page returns
                            // here, leaving the list empty and paging state untouched.
                            list.clear();
                            if (data.size() == 0) {
                                return false;
                            }
                        }

                        // An empty later page turns paging off and shows the no-more footer, which
                        // sits at adapter position list.size().
                        if (data.size() == 0 && page != 1) {
                            loadMoreEnabled.setLoadMoreEnabled(false);
                            loadMoreAdapter.setShowNoMoreEnabled(true);
                            adapter.notifyItemChanged(list.size());
                        } else {
                            // Rows are appended after the old end; example: 10 rows plus 10 new
                            // ones give inserts at positions 10 to 19.
                            int star = list.size();
                            list.addAll(data);
                            // Fewer than 5 rows in total turn paging off without the no-more view;
                            // for example a first page of 3 rows ends paging at once.
                            if (list.size() < 5) {
                                loadMoreEnabled.setLoadMoreEnabled(false);
                                loadMoreAdapter.setShowNoMoreEnabled(false);
                                adapter.notifyItemChanged(list.size());
                            } else {
                                adapter.notifyItemRangeInserted(star, data.size());
                            }
                        }
                        break;
                    case 1:
                        // page goes back to the last page shown, so that the retry asks for the
                        // failed one again.
                        page = page - 1;
                        loadMoreEnabled.setLoadFailed(true);
                        adapter.notifyItemChanged(list.size());
                        break;
                    case -1:
                        // Reuses item and offset declared in case 0, which share the switch's
                        // scope; the strip is re-scrolled and the list left unchanged.
                        item = homeTimeListAdapter.getView(0, null, hlv_view);
                        item.measure(0, 0);
                        offset = (Integer.parseInt(hour_type) - 4) * item.getMeasuredWidth();
                        hlv_view.scrollTo(offset);
                        break;
                }
                // Returning false leaves the message to Handler.handleMessage as well.
                return false;
            }
        });
    }
}
