/*
 * Builds a vertical list from a design map's items. updataView sets the background and installs a
 * divider. It then adds one 48 dp text row per item, and a tap on a row follows that item's link
 * through DiyParams.linkOnClick.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's list of entries ("edit-nav-group2"): one row per item showing its "text",
 * parted by thin lines; a tap on a row follows its link.
 */
public class ListNavGroup extends LinearLayout {

    public ListNavGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void updataView(LinkedTreeMap params) {
        ScreenTools tools = ScreenTools.instance(getContext());
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor("#FFEEEEEE"));
        // The vertical layout uses the divider's intrinsic height, so this gives a 1 px line.
        // SHOW_DIVIDER_MIDDLE draws it only between rows, with none above the first or below the
        // last.
        line.setSize(0, 1);
        setDividerDrawable(line);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        for (LinkedTreeMap item : DiyParams.items(params)) {
            TextView row = new TextView(getContext());
            row.setText(DiyParams.text(item, "text"));
            row.setTextSize(15);
            row.setTextColor(Color.parseColor("#FF333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(tools.dip2px(16), 0, tools.dip2px(16), 0);
            // An item without a "link" still gets a row, but a tap on it does nothing.
            DiyParams.linkOnClick(row, item);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(48)));
        }
    }
}
