package com.by.yuquan.app.base.gallery.views;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pictures loaded from their addresses: a ViewPager whose height follows the pictures'
 * proportions, with a row of dots below. Configured by a chain of calls from initBanner to
 * finishConfig; in gallery mode the neighbouring pages show at the sides. In full-screen mode the
 * pager fills the banner and each picture is shown whole. Listeners hear the index of the picture
 * in the list given to initBanner.
 */
public class AutoHeightBannerViewPager extends RelativeLayout {

    /** Hears the page that became current. */
    public interface OnPageChangeLiser {
        void onChanged(int position);
    }

    /** Hears a tap on a page. */
    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /** The row of dots, one per picture; the current one is opaque. */
    public final LinearLayout mLineIndicator;

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private int pointSpacing;
    private int timerMillis;
    private int cornerRadius;
    private boolean fullScreen;
    private OnPageChangeLiser pageChangeLiser;
    private OnClickBannerListener bannerListener;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            postDelayed(this, timerMillis);
        }
    };

    public AutoHeightBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (!fullScreen) {
                    // the tallest page, each as wide as the pager, sets the height
                    int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                    int height = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, getChildAt(i).getMeasuredHeight());
                    }
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        mLineIndicator = new LinearLayout(context);
    }

    /** Sets the pictures; in gallery mode the neighbouring pages show beside the current one. */
    public AutoHeightBannerViewPager initBanner(List<String> urls, boolean isGallery) {
        this.urls.clear();
        this.urls.addAll(urls);
        setClipChildren(!isGallery);
        viewPager.setClipChildren(!isGallery);
        return this;
    }

    /** Sets the gap between pages and the margin left free at each side of the current page, in dp. */
    public AutoHeightBannerViewPager addPageMargin(int pageGapDp, int sideMarginDp) {
        viewPager.setPageMargin(dp(pageGapDp));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(sideMarginDp);
        params.rightMargin = dp(sideMarginDp);
        viewPager.setLayoutParams(params);
        return this;
    }

    /** Sets the space between the dots, in dp. */
    public AutoHeightBannerViewPager addPoint(int dotSpacingDp) {
        pointSpacing = dp(dotSpacingDp);
        return this;
    }

    /** Sets the space below the dots, in dp. */
    public AutoHeightBannerViewPager addPointBottom(int paddingBottomDp) {
        mLineIndicator.setPadding(0, 0, 0, dp(paddingBottomDp));
        return this;
    }

    /** Turns the pages by themselves every so many seconds. */
    public AutoHeightBannerViewPager addStartTimer(int seconds) {
        timerMillis = seconds * 1000;
        return this;
    }

    /** Rounds the pictures' corners by the radius, in dp. */
    public AutoHeightBannerViewPager addRoundCorners(int radiusDp) {
        cornerRadius = dp(radiusDp);
        return this;
    }

    /** Puts the pager and the dots into the banner and starts the timer. */
    public AutoHeightBannerViewPager finishConfig() {
        removeAllViews();
        if (viewPager.getLayoutParams() == null) {
            addPageMargin(0, 0);
        }
        addView(viewPager);
        mLineIndicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(pointSpacing / 2, 0, pointSpacing / 2, 0);
            mLineIndicator.addView(dot, params);
        }
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        addView(mLineIndicator, indicatorParams);
        // every page stays made, so the tallest picture sets the height whatever the current page
        viewPager.setOffscreenPageLimit(Math.max(1, urls.size() - 1));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(fullScreen ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                if (cornerRadius > 0) {
                    image.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                        }
                    });
                    image.setClipToOutline(true);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            bannerListener.onBannerClick(position);
                        }
                    }
                });
                // whole pictures, so that their proportions set the banner's height
                Glide.with(getContext()).load(urls.get(position)).dontTransform()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (pageChangeLiser != null) {
                    pageChangeLiser.onChanged(position);
                }
            }
        });
        showDot(0);
        removeCallbacks(timer);
        if (timerMillis > 0 && urls.size() > 1) {
            postDelayed(timer, timerMillis);
        }
        return this;
    }

    public AutoHeightBannerViewPager addOnPageChangeLiser(OnPageChangeLiser liser) {
        pageChangeLiser = liser;
        return this;
    }

    public void addBannerListener(OnClickBannerListener listener) {
        bannerListener = listener;
    }

    /** Switches between the full-screen mode, where each picture is shown whole, and the normal one. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            ((ImageView) viewPager.getChildAt(i)).setScaleType(fullScreen ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
        viewPager.requestLayout();
    }

    private void showDot(int position) {
        for (int i = 0; i < mLineIndicator.getChildCount(); i++) {
            mLineIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private int dp(int dp) {
        return ScreenTools.instance(getContext()).dip2px(dp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(timer);
    }
}
