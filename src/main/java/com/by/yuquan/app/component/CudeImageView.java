package com.by.yuquan.app.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The page design's picture cube ("edit-cube"): its first picture fills the left half and the
 * others share the right half, one over another; a tap on a picture follows its link. Built into
 * the group it is given.
 */
public class CudeImageView {

    public CudeImageView(Context context, ViewGroup group, LinkedTreeMap params) {
        ScreenTools tools = ScreenTools.instance(context);
        int gap = tools.dip2px(3);
        LinearLayout cube = new LinearLayout(context);
        cube.setPadding(gap, gap, gap, gap);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        ArrayList<LinkedTreeMap> items = DiyParams.items(params);
        for (int i = 0; i < items.size(); i++) {
            View image = DiyParams.image(context, DiyParams.text(items.get(i), "img"));
            image.setPadding(gap, gap, gap, gap);
            DiyParams.linkOnClick(image, items.get(i));
            if (i == 0) {
                cube.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            } else {
                right.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
        }
        if (right.getChildCount() > 0) {
            cube.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        cube.setBackgroundColor(DiyParams.color(params, "bgColor", 0));
        group.addView(cube, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(160)));
    }
}
