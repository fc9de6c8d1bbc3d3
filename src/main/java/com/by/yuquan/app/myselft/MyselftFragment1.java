package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
 * AutoCreateView each time the page is resumed or shown again, so that it shows the user as now
 * cached.
 */
public class MyselftFragment1 extends BaseFragment {

    private LinearLayout group;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        group = new LinearLayout(getActivity());
        group.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(group);
        mView = scroll;
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        build();
    }

    /** Its tab shown again, as the tab host does without resuming it. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            build();
        }
    }

    private void build() {
        group.removeAllViews();
        // the pages of the last build's category pager go with it
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment page : getChildFragmentManager().getFragments()) {
            transaction.remove(page);
        }
        transaction.commitNow();
        AutoCreateView autoCreateView = new AutoCreateView(getActivity(), group);
        autoCreateView.setFrompage(1);
        autoCreateView.setBaseFragment(this);
        autoCreateView.createView(DiyParams.page(getActivity(), "/my"));
    }
}
