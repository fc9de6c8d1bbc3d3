/*
 * Shows one 56 dp row: the design's title, stretched to push the balance to the right end, and the
 * credit3 value of the cached user. The tap handler is set in the constructor, so the row opens
 * ProfitMainActivity whatever the design map holds. updataView only adds the two texts.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The "my" page's earnings row ("edit-my-earnings"): its "title" and the balance of the user
 * cached under "USERINFO" (credit3) when there is one; a tap opens the earnings screen.
 */
public class MySelftProfitView extends LinearLayout {

    public MySelftProfitView(Context context) {
        super(context);
        ScreenTools tools = ScreenTools.instance(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tools.dip2px(56)));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(tools.dip2px(16), 0, tools.dip2px(16), 0);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ProfitMainActivity.class));
            }
        });
    }

    public void updataView(LinkedTreeMap params) {
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.WHITE));
        TextView title = new TextView(getContext());
        title.setText(DiyParams.text(params, "title"));
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#FF333333"));
        addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // DiyParams.user gives an empty map when nothing is cached or parsing fails. Then balance
        // is null and only "  >" shows. Gson reads a JSON number into a HashMap as a Double, so a
        // cached 12 shows as "余额 ￥12.0  >".
        Object balance = DiyParams.user(getContext()).get("credit3");
        TextView amount = new TextView(getContext());
        amount.setText((balance == null ? "" : "余额 ￥" + balance) + "  >");
        amount.setTextSize(15);
        amount.setTextColor(Color.parseColor("#FFE5352B"));
        addView(amount);
    }
}
