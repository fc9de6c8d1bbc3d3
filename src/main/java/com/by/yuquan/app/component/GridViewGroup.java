/*
 * Builds a titled block of link entries from a design map. updateView sets the background and adds
 * a title line. It then lays the items out in rows of four, each cell made by GridView.cell with a
 * 40 dp picture. Each call appends more views and removes none already added.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The page design's navigation group ("edit-nav-group"): its "title" over its "items" in rows of
 * four, each a picture over its text that follows its link.
 */
public class GridViewGroup extends LinearLayout {

    public GridViewGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void updateView(LinkedTreeMap params) {
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        String title = DiyParams.text(params, "title");
        // An absent or empty "title" adds no line, so the first row sits at the top.
        if (!title.isEmpty()) {
            int pad = ScreenTools.instance(getContext()).dip2px(12);
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(15);
            titleView.setTextColor(Color.parseColor("#FF333333"));
            titleView.setPadding(pad, pad, pad, 0);
            addView(titleView);
        }
        ArrayList<LinkedTreeMap> items = DiyParams.items(params);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // Every fourth index starts a row with a weight sum of 4, and each cell has weight 1,
            // so a cell is always a quarter wide. Six items give a full row, then a row of two
            // quarter-width cells with an empty half. Index 0 creates the first row, so row is set
            // before any cell is added.
            if (i % 4 == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(4);
                addView(row);
            }
            View cell = GridView.cell(getContext(), items.get(i), 40);
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
