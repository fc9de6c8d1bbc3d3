/*
 * Hosts the order screen: a search box and a shop-type picker above a tab strip with two child
 * pages, MyOrderFragment and MyTeamOrderFragment. It loads no orders itself. Picking a shop type
 * posts an EventBus Message with what 21, 22 or 23 and the matching order_type in obj. Pressing
 * the search key posts what 24, and OrderListFragment pages answer these messages by reloading
 * from page 1. Views are bound in onCreateView and wired in onViewCreated, so initView only runs
 * once binding has filled the fields.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单父类
 */
public class MyOrderMainFragment extends BaseFragment implements
        TextWatcher,
        TextView.OnEditorActionListener,
        View.OnClickListener {
    @BindView(R.id.search_edit)
    public EditText search_edit;//搜索Edit
    @BindView(R.id.edit_content_del)
    public LinearLayout edit_content_del;//删除text
    @BindView(R.id.search_quxiao_btn)
    public LinearLayout search_quxiao_btn;
    @BindView(R.id.titleBar_back)
    public LinearLayout titleBar_back;
    @BindView(R.id.search_submit_text)
    public TextView search_submit_text;

    /**
     * Inflated by the first showShoppingType call and reused by every later popup.
     */
    private View shopTypeView;
    /**
     * Replaced by a new PopupWindow on each showShoppingType call. The label listeners read this
     * field when tapped, so they dismiss the most recent popup.
     */
    private PopupWindow popupWindow;

    @BindView(R.id.myorder_top_tablayout)
    public SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    public ViewPager myorder_top_viewpager;
    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();

    private View.OnClickListener onClickListener;
    /**
     * Shop type last picked in the popup: 1, 2 or 3 for the three labels in order, starting at 1;
     * the same value travels in each posted Message's obj.
     */
    public int order_type = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and bound before returning, so the @BindView fields are set by
        // the time onViewCreated calls initView; the binder is kept in the inherited unbinder.
        mView = inflater.inflate(R.layout.myordermainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        search_edit.setHint("搜索订单号");
        titleBar_back.setOnClickListener(this);
        search_edit.addTextChangedListener(this);
        search_quxiao_btn.setOnClickListener(this);
        edit_content_del.setOnClickListener(this);
        search_edit.setOnEditorActionListener(this);

        // Inside MainTabAcitivity the back button is hidden but keeps its space (INVISIBLE, not
        // GONE); elsewhere a tap on it finishes the host activity.
        if (getActivity() instanceof MainTabAcitivity) {
            titleBar_back.setVisibility(View.INVISIBLE);
        }
        initViewPager();
    }


    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Pages and titles pair by index: page 0 goes with the first title and page 1 with the
        // second, so both lists must change together.
        fragmentList.add(new MyOrderFragment());
        fragmentList.add(new MyTeamOrderFragment());

        list_Title.add("我的订单");
        list_Title.add("团队订单");

        myorder_top_viewpager.setOffscreenPageLimit(0);
        // The child fragment manager is used because the pages are nested inside this fragment.
        myorder_top_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_content_del:
                // 清空输入框
                search_edit.setText("");
                break;
            case R.id.search_quxiao_btn:
                // This button opens the shop-type popup, dropped down below itself.
                showShoppingType();
                break;
            case R.id.titleBar_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void showShoppingType() {
        //将布局文件转化为view对象
        if (shopTypeView == null) {
            // Listeners are attached only here, alongside the one-time inflation, so reopening the
            // popup never adds extra listeners.
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            TextView tv_select_tb = shopTypeView.findViewById(R.id.tv_select_tb);
            TextView tv_select_jd = shopTypeView.findViewById(R.id.tv_select_jd);
            TextView tv_select_pdd = shopTypeView.findViewById(R.id.tv_select_pdd);
            tv_select_tb.setOnClickListener(v -> {
                search_submit_text.setText("淘宝");
                popupWindow.dismiss();
                // Each label sets its own order_type (1, 2 or 3) and posts it under a matching
                // what code (21, 22 or 23); OrderListFragment casts obj back to int, so obj must
                // stay an Integer.
                order_type = 1;
                Message message = new Message();
                message.what = 21;
                message.obj = order_type;
                EventBus.getDefault().post(message);
            });
            tv_select_jd.setOnClickListener(v -> {
                search_submit_text.setText("京东");
                popupWindow.dismiss();
                order_type = 2;
                Message message = new Message();
                message.what = 22;
                message.obj = order_type;
                EventBus.getDefault().post(message);
            });
            tv_select_pdd.setOnClickListener(v -> {
                search_submit_text.setText("拼多多");
                popupWindow.dismiss();
                order_type = 3;
                Message message = new Message();
                message.what = 23;
                message.obj = order_type;
                EventBus.getDefault().post(message);
            });
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's own size,
        // which then becomes the popup's width and height.
        shopTypeView.measure(0, 0);
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        //获取焦点
        popupWindow.setFocusable(true);
        // Together with focusable, outside-touchable lets a tap outside the popup close it.
        popupWindow.setOutsideTouchable(true);
        //显示控件
        popupWindow.showAsDropDown(search_quxiao_btn);
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // 输入框输入
        if (s.length() > 0) {
            edit_content_del.setVisibility(View.VISIBLE);
        } else {
            edit_content_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search key is handled; any other action returns false so the default handling
        // still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // 点击搜索的时候隐藏软键盘
                hideKeyBoard(getContext(), search_edit);
                Message message = new Message();
                // what 24 carries no obj: the receiving list pages read the search text straight
                // from search_edit.
                message.what = 24;
                EventBus.getDefault().post(message);
                handled = true;
                break;
        }
        return handled;
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param context
     * @param view
     */
    public void hideKeyBoard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 means the hide is not limited to a keyboard that was shown implicitly.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
