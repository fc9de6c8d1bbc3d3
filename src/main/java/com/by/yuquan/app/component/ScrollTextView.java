/*
 * Shows a fixed 36 dp strip: a title at the left and a ViewFlipper, taking the remaining width,
 * that cycles through one text view per item. The constructor builds both children. updateView
 * fills in the title and appends the notices, each tappable through its own link.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's notices ("edit-bobao"): its "title" beside its "items", whose "text" shows
 * one at a time, turning every three seconds; a tap on a notice follows its link.
 */
public class ScrollTextView extends LinearLayout {

    private final TextView title;
    private final ViewFlipper notices;

    public ScrollTextView(Context context) {
        super(context);
        ScreenTools tools = ScreenTools.instance(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(36)));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(tools.dip2px(12), 0, tools.dip2px(12), 0);
        title = new TextView(context);
        title.setTextSize(13);
        title.setTextColor(Color.parseColor("#FFE5352B"));
        title.setPadding(0, 0, tools.dip2px(10), 0);
        addView(title);
        notices = new ViewFlipper(context);
        // The flipper turns every 3000 ms. With auto start on, it begins turning once it is
        // attached to a window. A single notice just stays in place, and no notices leave the
        // strip blank beside the title.
        notices.setFlipInterval(3000);
        notices.setAutoStart(true);
        addView(notices, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void updateView(LinkedTreeMap params) {
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        title.setText(DiyParams.text(params, "title"));
        for (LinkedTreeMap item : DiyParams.items(params)) {
            TextView notice = new TextView(getContext());
            notice.setText(DiyParams.text(item, "text"));
            notice.setTextSize(13);
            notice.setTextColor(Color.parseColor("#FF333333"));
            // One line with an end ellipsis keeps a long notice inside the fixed strip height.
            notice.setSingleLine(true);
            notice.setEllipsize(TextUtils.TruncateAt.END);
            DiyParams.linkOnClick(notice, item);
            notices.addView(notice);
        }
    }
}
