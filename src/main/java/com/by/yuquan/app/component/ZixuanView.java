/*
 * Builds a titled row of product cards that scrolls sideways, from a design map. updateView adds
 * the title and the scroll row, then one card per item with a square picture, a one-line name and
 * the price. A tap on a card picks a detail screen from the item's "type" and passes the item
 * along. The text helper builds the styled labels. Each call appends another title and row.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * The page design's goods row ("edit-goods-slide"): its "title" over its goods ("items": goods
 * maps) in a row that scrolls sideways, each its picture, title and price after coupon. A tap
 * opens the goods screen of its platform (type 21 JD, 31 PDD, else Taobao) with the goods as
 * extra "good".
 */
public class ZixuanView extends LinearLayout {

    public ZixuanView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void updateView(LinkedTreeMap params) {
        ScreenTools tools = ScreenTools.instance(getContext());
        int pad = tools.dip2px(12);
        TextView title = text(DiyParams.text(params, "title"), 15, "#FF333333");
        title.setPadding(pad, pad, pad, 0);
        addView(title);
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        // Half padding on the row plus half padding on each side of a card gives 12 dp between
        // cards and 12 dp at each end.
        row.setPadding(pad / 2, pad / 2, pad / 2, pad);
        scroll.addView(row);
        addView(scroll);
        int size = tools.dip2px(110);
        for (final LinkedTreeMap good : DiyParams.items(params)) {
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(VERTICAL);
            card.setPadding(pad / 2, 0, pad / 2, 0);
            card.addView(DiyParams.image(getContext(), DiyParams.text(good, "pict_url")), new LayoutParams(size, size));
            TextView name = text(DiyParams.text(good, "title"), 12, "#FF333333");
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            // The name is held to the picture's 110 dp width, so the end ellipsis can cut a long
            // title.
            card.addView(name, new LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An absent price shows the currency sign alone.
            card.addView(text("￥" + DiyParams.text(good, "final_price"), 14, "#FFE5352B"));
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = DiyParams.text(good, "type");
                    // Only the start of the type is tested. So "21" and Gson's "21.0" both open
                    // ShopJingDongInfoactivity, and "31…" opens ShopPddInfoactivity. Anything
                    // else, an empty type included, opens ShopTaobaoInfoactivity.
                    Class<?> screen = type.startsWith("21") ? ShopJingDongInfoactivity.class
                            : type.startsWith("31") ? ShopPddInfoactivity.class : ShopTaobaoInfoactivity.class;
                    Intent intent = new Intent(getContext(), screen);
                    // The item is copied into a HashMap, a Serializable map, for the "good" extra.
                    // The copy is shallow, so nested values are the same objects.
                    intent.putExtra("good", new HashMap(good));
                    getContext().startActivity(intent);
                }
            });
            row.addView(card);
        }
    }

    private TextView text(String value, int size, String color) {
        TextView text = new TextView(getContext());
        text.setText(value);
        text.setTextSize(size);
        text.setTextColor(Color.parseColor(color));
        return text;
    }
}
