/*
 * Adds a centre-cropped ImageView for each address, up to nine. It measures every child as the
 * same square cell of a three-column grid and places them left to right, then top to bottom. The
 * measured height follows the number of rows.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.base.ScreenTools;

import java.util.List;

/**
 * Up to nine pictures in a grid of three square columns as wide as the layout, with a small gap
 * between them.
 */
public class MyNineGridLayout extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int gap;

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = ScreenTools.instance(context).dip2px(4);
    }

    /** Shows the first nine of these picture addresses. */
    public void setUrlList(List<String> urls) {
        removeAllViews();
        // Addresses past the ninth are ignored; an empty list leaves no children and a height of
        // zero.
        for (int i = 0; i < Math.min(9, urls.size()); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(i)).into(image);
            addView(image);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a 300 px width and a 12 px gap, each cell is (300 − 24) / 3 = 92 px.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        // Rounds up: 4 pictures give 2 rows, and 9 give 3.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l - gap * (COLUMNS - 1)) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 falls in column 1, row 1, so with 92 px cells and 12 px gaps its top-left
            // corner is at (104, 104).
            int left = i % COLUMNS * (cell + gap);
            int top = i / COLUMNS * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
