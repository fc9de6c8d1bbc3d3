package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's navigation row ("edit-nav"): its "items" side by side in gridview_layout,
 * each a picture over its "text" that follows its "link", on "bgColor".
 */
public class GridView extends LinearLayout {

    /** The row of entries; the "my" page restyles it. */
    public LinearLayout gridview_layout;
    private int itemImageWH = 40;

    public GridView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridview_layout = new LinearLayout(context);
        addView(gridview_layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The size of the entries' pictures in dp; set before updateView. */
    public void setItemImageWH(int itemImageWH) {
        this.itemImageWH = itemImageWH;
    }

    public void updateView(LinkedTreeMap params) {
        gridview_layout.setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        gridview_layout.setGravity(Gravity.CENTER_VERTICAL);
        for (LinkedTreeMap item : DiyParams.items(params)) {
            gridview_layout.addView(cell(getContext(), item, itemImageWH), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** One entry: its picture of the size in dp over its text; a tap follows its link. */
    static View cell(Context context, LinkedTreeMap item, int imageDp) {
        ScreenTools tools = ScreenTools.instance(context);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, tools.dip2px(8), 0, tools.dip2px(8));
        ImageView image = DiyParams.image(context, DiyParams.text(item, "img"));
        cell.addView(image, new LayoutParams(tools.dip2px(imageDp), tools.dip2px(imageDp)));
        TextView text = new TextView(context);
        text.setText(DiyParams.text(item, "text"));
        text.setTextSize(12);
        text.setTextColor(Color.parseColor("#FF333333"));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, tools.dip2px(4), 0, 0);
        cell.addView(text);
        DiyParams.linkOnClick(cell, item);
        return cell;
    }
}
