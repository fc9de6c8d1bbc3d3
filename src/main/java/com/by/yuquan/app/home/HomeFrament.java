package com.by.yuquan.app.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.component.adapter.AutoViewAdapter;
import com.by.yuquan.app.component.util.DiyParams;

import java.util.ArrayList;

/**
 * The home page: the home page's entries of the app design, one row each, built by
 * AutoViewAdapter.
 */
public class HomeFrament extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList entries = DiyParams.page(getActivity(), ActivityManager.HOME);
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        // Every row is kept once built: a row scrolled away comes back without a second bind.
        list.setItemViewCacheSize(entries.size());
        list.setAdapter(new AutoViewAdapter(getActivity(), entries));
        mView = list;
        return mView;
    }
}
