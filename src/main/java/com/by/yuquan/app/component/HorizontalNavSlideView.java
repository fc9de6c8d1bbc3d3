/*
 * Shows the entries of a GridViewNavModel in one row that scrolls sideways. updateView appends a
 * GridView.cell per item. onMeasure then gives each cell a fifth of the view's width before
 * measuring, so five cells fill the width and any more scroll.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.by.yuquan.app.component.model.GridViewNavModel;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's sliding navigation ("edit-nav-slide"): its entries in one row that scrolls
 * sideways, five to the width, each a picture over its text that follows its link.
 */
public class HorizontalNavSlideView extends HorizontalScrollView {

    private final LinearLayout row;

    public HorizontalNavSlideView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.WHITE);
        row = new LinearLayout(context);
        addView(row);
    }

    public void updateView(GridViewNavModel model) {
        for (LinkedTreeMap item : model.getItems()) {
            row.addView(GridView.cell(getContext(), item, 40), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cells are added with width 0, and their real width is set here before the row is
        // measured. A 1080 px width gives 216 px cells, so seven entries make a 1512 px row that
        // scrolls.
        int cell = MeasureSpec.getSize(widthMeasureSpec) / 5;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).getLayoutParams().width = cell;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
