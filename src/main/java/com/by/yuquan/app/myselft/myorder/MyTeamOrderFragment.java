/*
 * Shows the team-order page: its own tab strip over four OrderListFragment pages. All four pages
 * are created with type 2 and differ only in the status string passed on. Views are bound in
 * onCreateView, and the pager is built in onActivityCreated, by which point the bound fields
 * exist.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 团队订单子类
 */
public class MyTeamOrderFragment extends BaseFragment {

    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;

    private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> list_Title = new ArrayList<>();//标题

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // super.onCreateView runs after binding; its return value is ignored and this fragment's
        // own mView is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // Statuses pair with titles by index: "all", "1", "0" and "2" go with the four titles
        // added below in the same order, so reordering one list without the other mislabels the
        // tabs.
        fragmentList.add(new OrderListFragment(2, "all"));
        fragmentList.add(new OrderListFragment(2, "1"));
        fragmentList.add(new OrderListFragment(2, "0"));
        fragmentList.add(new OrderListFragment(2, "2"));

        list_Title.add("全部");
        list_Title.add("已结算");
        list_Title.add("已付款");
        list_Title.add("已失效");


        myteamorder_viewpager.setOffscreenPageLimit(0);
        // Nested pages need the child fragment manager; the tab strip is then tied to this pager.
        myteamorder_viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);
    }

}
