package com.by.yuquan.app.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.component.util.DiyParams;
import com.by.yuquan.base.ScreenTools;
import com.google.gson.internal.LinkedTreeMap;

/**
 * The page design's floating button ("edit-xf-button"): a round picture ("img") over the screen's
 * content, near its lower right corner, that follows its "link". One at a time: getInstance gives
 * a new one for another screen, and showing it again moves it.
 */
public class MoveMenu extends ImageView {

    private static MoveMenu instance;

    private MoveMenu(Context context) {
        super(context);
    }

    /** The button of the screen (an Activity) it is to be shown in. */
    public static MoveMenu getInstance(Context context) {
        if (instance == null || instance.getContext() != context) {
            instance = new MoveMenu(context);
        }
        return instance;
    }

    /** Clears the picture and the link, back to a plain round button. */
    public void init() {
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor("#FFE5352B"));
        setBackground(round);
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setClipToOutline(true);
        setScaleType(ScaleType.CENTER_CROP);
        setImageDrawable(null);
        setOnClickListener(null);
    }

    public void updateView(LinkedTreeMap params) {
        String img = DiyParams.text(params, "img");
        if (!img.isEmpty()) {
            Glide.with(getContext()).load(img).into(this);
        }
        DiyParams.linkOnClick(this, params);
    }

    /** Puts the button into the root (the screen's content frame), out of any earlier one. */
    public void showInView(ViewGroup root) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ScreenTools tools = ScreenTools.instance(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tools.dip2px(50), tools.dip2px(50), Gravity.END | Gravity.BOTTOM);
        params.setMargins(0, 0, tools.dip2px(16), tools.dip2px(80));
        root.addView(this, params);
    }
}
