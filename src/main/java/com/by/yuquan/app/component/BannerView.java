/*
 * Holds a ViewPager inside a padded FrameLayout and rounds the pager's outline by the model's
 * radius. Each page is made by DiyParams from the item's "img" text and opens the item's link on a
 * tap. The height is bannerH when that is set, otherwise two fifths of the inner width plus the
 * padding. A runnable is posted on attach, turns the page on each tick and is removed on detach.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.by.yuquan.app.component.model.BannerModel;
import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The page design's carousel ("edit-slide"): its pictures in pages that turn every three seconds,
 * with rounded corners; a tap on a picture follows its link. It is two fifths as high as wide
 * unless a height is set.
 */
public class BannerView extends FrameLayout {

    private final ViewPager pager;
    private int bannerH;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The adapter is checked on every tick, because the timer starts on attach, possibly
            // before updateView has set an adapter. With zero or one page the tick only
            // reschedules itself.
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                // Wraps after the last page: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, 3000);
        }
    };

    public BannerView(Context context) {
        super(context);
        // The WRAP_CONTENT height is overridden in onMeasure, which always measures an exact
        // height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ScreenTools.instance(context).dip2px(10);
        setPadding(pad, pad, pad, pad);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The banner's height in px; set before updateView. */
    public void setBannerH(int bannerH) {
        this.bannerH = bannerH;
    }

    public void updateView(BannerModel model) {
        final ArrayList<LinkedTreeMap> items = model.getItems();
        // The model gives the radius in dp, converted here to px for the outline.
        final int radius = ScreenTools.instance(getContext()).dip2px(model.getRoundcorners());
        pager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline is what cuts the pages' corners; setting the outline alone only
        // defines the shape.
        pager.setClipToOutline(true);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = DiyParams.image(getContext(), DiyParams.text(items.get(position), "img"));
                DiyParams.linkOnClick(image, items.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a 1080 px width and 30 px padding on each side, the height is (1080 − 60) × 2 / 5 +
        // 60 = 468 px.
        int height = bannerH > 0 ? bannerH : (width - getPaddingLeft() - getPaddingRight()) * 2 / 5 + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach posts one tick and each detach removes it, so attaching again does not stack
        // timers.
        postDelayed(turn, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
