/*
 * Shows a centred title in a 48 dp bar. The constructor creates the text view once and updateView
 * only restyles it, so a second call replaces the colours and text rather than adding views.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's header ("edit-header"): its "title" in "color" on "bgColor".
 */
public class TitleBar_1 extends LinearLayout {

    private final TextView title;

    public TitleBar_1(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.instance(context).dip2px(48)));
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title);
    }

    public void updateView(LinkedTreeMap params) {
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        // A missing "bgColor" falls back to white, and a missing "color" falls back to the fixed
        // text colour the other components use.
        title.setTextColor(DiyParams.color(params, "color", Color.parseColor("#FF333333")));
        title.setText(DiyParams.text(params, "title"));
    }
}
