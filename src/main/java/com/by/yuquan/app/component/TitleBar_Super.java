/*
 * Draws a rounded search box inside a padded strip. The constructor builds the box once, and
 * updateView sets the background, placeholder text and link, so repeated calls replace rather than
 * add.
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
 * The page design's search bar ("edit-super-header"): a box showing its "placeholder" on
 * "bgColor"; a tap on the box follows its "link".
 */
public class TitleBar_Super extends LinearLayout {

    private final TextView box;

    public TitleBar_Super(Context context) {
        super(context);
        ScreenTools tools = ScreenTools.instance(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(tools.dip2px(12), tools.dip2px(8), tools.dip2px(12), tools.dip2px(8));
        box = new TextView(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(tools.dip2px(14), 0, tools.dip2px(14), 0);
        box.setTextSize(13);
        box.setTextColor(Color.parseColor("#FF999999"));
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.WHITE);
        // A 16 dp radius is half the box's 32 dp height, so both ends are full semicircles.
        round.setCornerRadius(tools.dip2px(16));
        box.setBackground(round);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(32)));
    }

    public void updateView(LinkedTreeMap params) {
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        box.setText(DiyParams.text(params, "placeholder"));
        // The listener sits on the box only, so a tap on the padding around it does nothing. With
        // no "link", the box ignores taps.
        DiyParams.linkOnClick(box, params);
    }
}
