/*
 * Builds a row of tabs from a design map and, when a host fragment has been set, a ViewPager of
 * fragments below it. setBaseFragment must be called before updateView for the pager to appear.
 * ActivityManager turns each item's link into a page. The tab listeners and the page-change
 * listener both lead to mark, which highlights the chosen tab.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The page design's category header ("edit-header-category"): a tab per item showing its "text".
 * With a fragment set, each tab has a page under the tabs, the fragment ActivityManager gives for
 * its link (items without one are left out), and a tap on a tab turns to it; without a fragment,
 * a tap on a tab follows its link.
 */
public class TopViewPager extends LinearLayout {

    private BaseFragment baseFragment;
    private final LinearLayout tabs;
    private ViewPager pager;

    public TopViewPager(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(44)));
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void updateView(LinkedTreeMap params) {
        ArrayList<BaseFragment> pages = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (LinkedTreeMap item : DiyParams.items(params)) {
            TextView tab = new TextView(getContext());
            tab.setText(DiyParams.text(item, "text"));
            tab.setTextSize(15);
            tab.setTextColor(Color.parseColor("#FF333333"));
            tab.setGravity(Gravity.CENTER);
            if (baseFragment == null) {
                DiyParams.linkOnClick(tab, item);
            } else {
                BaseFragment page = ActivityManager.getInstance().getFragmentFromLink(getContext(), DiyParams.linked(item));
                if (page == null) {
                    // A link with no page skips the whole item, tab included. So in this mode
                    // every tab that is added has a page at the same index, and mark relies on
                    // that match.
                    continue;
                }
                // index is taken before the add, so it is this page's position: the third kept
                // item gets 2.
                final int index = pages.size();
                pages.add(page);
                titles.add(DiyParams.text(item, "text"));
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pager is assigned after the loop, before any tap can reach this
                        // listener.
                        pager.setCurrentItem(index);
                    }
                });
            }
            tabs.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Only fragment mode fills pages, so baseFragment is non-null whenever the pager is built.
        // With no pages, no pager is added.
        if (!pages.isEmpty()) {
            pager = new ViewPager(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // as high as its highest page
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        // Each page is measured with an unspecified height to learn its natural
                        // height, and the pager is then measured again at exactly the largest.
                        // Pages of 300 and 520 px give a 520 px pager.
                        getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, getChildAt(i).getMeasuredHeight());
                    }
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                }
            };
            // Fragment pages attach to their container by its view id, so the pager needs a unique
            // id.
            pager.setId(View.generateViewId());
            pager.setAdapter(new ViewPagerAdapter(baseFragment.getChildFragmentManager(), getContext(), pages, titles));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mark(position);
                }
            });
            addView(pager);
            // The page-change listener fires only on a change, so the first tab is highlighted
            // here directly.
            mark(0);
        }
    }

    /** Shows the tab of the page as chosen. */
    private void mark(int position) {
        // Every child of tabs is a TextView made in updateView, so the cast holds.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#FFE5352B" : "#FF333333"));
        }
    }
}
