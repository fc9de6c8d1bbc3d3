/*
 * Builds the profile header from the user cached under "USERINFO". updateView adds a round 56 dp
 * avatar and, beside it, a column with the nickname and, when present, the invitation code. Both
 * texts use the design's "color", white by default. Each call to updateView appends another avatar
 * and column.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * The "my" page's header ("edit-my-header"): the signed-in user cached under "USERINFO" (round
 * avatar, nickname and invitation code) in "color" on "bgColor".
 */
public class MyselfTitleBar1 extends LinearLayout {

    public MyselfTitleBar1(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenTools.instance(context).dip2px(16);
        // The vertical padding is twice the side padding: 32 dp above and below, 16 dp at the
        // sides.
        setPadding(pad, pad * 2, pad, pad * 2);
    }

    public void updateView(LinkedTreeMap params) {
        ScreenTools tools = ScreenTools.instance(getContext());
        HashMap user = DiyParams.user(getContext());
        int color = DiyParams.color(params, "color", Color.WHITE);
        setBackgroundColor(DiyParams.color(params, "bgColor", Color.parseColor("#FFE5352B")));
        // With no cached avatar the address is empty, so no picture loads and only the translucent
        // oval background shows.
        ImageView avatar = DiyParams.image(getContext(), user.get("avatar") == null ? "" : String.valueOf(user.get("avatar")));
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor("#66FFFFFF"));
        avatar.setBackground(round);
        avatar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // The outline comes from the oval background, and clipping to it makes the loaded picture
        // round as well.
        avatar.setClipToOutline(true);
        addView(avatar, new LayoutParams(tools.dip2px(56), tools.dip2px(56)));
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setPadding(tools.dip2px(12), 0, 0, 0);
        TextView nickname = new TextView(getContext());
        // A missing nickname, as when no user is signed in, shows the 未登录 placeholder.
        nickname.setText(user.get("nickname") == null ? "未登录" : String.valueOf(user.get("nickname")));
        nickname.setTextSize(18);
        nickname.setTextColor(color);
        texts.addView(nickname);
        // Without "invite_code" the code line is simply left out, and the nickname stands alone
        // beside the avatar.
        if (user.get("invite_code") != null) {
            TextView code = new TextView(getContext());
            code.setText("邀请码：" + user.get("invite_code"));
            code.setTextSize(12);
            code.setTextColor(color);
            texts.addView(code);
        }
        addView(texts);
    }
}
