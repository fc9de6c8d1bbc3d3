package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.component.util.DiyParams;

/**
 * The user's own page: the "my" page's entries of the app design, one under another, built by
 * AutoCreateView.
 */
public class MyselftFragment1 extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout group = new LinearLayout(getActivity());
        group.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(group);
        AutoCreateView autoCreateView = new AutoCreateView(getActivity(), group);
        autoCreateView.setFrompage(1);
        autoCreateView.setBaseFragment(this);
        autoCreateView.createView(DiyParams.page(getActivity(), "/my"));
        mView = scroll;
        return mView;
    }
}
