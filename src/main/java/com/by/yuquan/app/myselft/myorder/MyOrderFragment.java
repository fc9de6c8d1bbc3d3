/*
 * Builds the my-orders screen from the team-order layout. After inflation, onViewCreated makes
 * four order-list pages, all with type 1, and pairs them by position with four tab titles. It then
 * attaches the pager and the tab strip.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * My orders: four OrderListFragment pages with type 1, one per order status, laid out like
 * MyTeamOrderFragment.
 */
public class MyOrderFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so any layout_ attributes on the layout's root element are not
        // applied.
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        // List index and title index must match: the "all" page is 全部, status "1" is 已结算, "0" is
        // 已付款 and "2" is 已失效.
        fragmentList.add(new OrderListFragment(1, "all"));
        fragmentList.add(new OrderListFragment(1, "1"));
        fragmentList.add(new OrderListFragment(1, "0"));
        fragmentList.add(new OrderListFragment(1, "2"));
        ArrayList<String> list_Title = new ArrayList<>();
        list_Title.add("全部");
        list_Title.add("已结算");
        list_Title.add("已付款");
        list_Title.add("已失效");

        ViewPager viewPager = view.findViewById(R.id.myteamorder_viewpager);
        // The child fragment manager makes the four pages children of this fragment, so their
        // lifecycle follows it.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        ((SlidingTabLayout) view.findViewById(R.id.myteamorder_tablayout)).setViewPager(viewPager);
    }
}
