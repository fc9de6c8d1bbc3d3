package com.by.yuquan.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.base.ScreenTools;

import java.util.Locale;

/**
 * Hours, minutes and seconds left until a stop time, in three boxes separated by colons, counted
 * down each second while the view is on screen. The boxes' background, padding and margins (in dp)
 * are set by the caller.
 */
public class CountDownView extends LinearLayout {

    private final TextView[] boxes = new TextView[3];
    private long stopTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (show() > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < boxes.length; i++) {
            if (i > 0) {
                TextView colon = new TextView(context);
                colon.setText(":");
                colon.setTextColor(0xFFE5352B);
                addView(colon);
            }
            boxes[i] = new TextView(context);
            boxes[i].setTextColor(0xFFFFFFFF);
            boxes[i].setGravity(Gravity.CENTER);
            addView(boxes[i]);
        }
        show();
    }

    public void setTextViewDrawable(Drawable drawable) {
        for (TextView box : boxes) {
            box.setBackground(drawable.getConstantState().newDrawable().mutate());
        }
    }

    public void setTextViewPadding(int left, int top, int right, int bottom) {
        ScreenTools tools = ScreenTools.instance(getContext());
        for (TextView box : boxes) {
            box.setPadding(tools.dip2px(left), tools.dip2px(top), tools.dip2px(right), tools.dip2px(bottom));
        }
    }

    public void setTextViewMargin(int left, int top, int right, int bottom) {
        ScreenTools tools = ScreenTools.instance(getContext());
        for (TextView box : boxes) {
            LayoutParams params = (LayoutParams) box.getLayoutParams();
            params.setMargins(tools.dip2px(left), tools.dip2px(top), tools.dip2px(right), tools.dip2px(bottom));
            box.setLayoutParams(params);
        }
    }

    /** Counts down to the time (epoch ms) from now on. */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
        removeCallbacks(tick);
        if (isAttachedToWindow()) {
            tick.run();
        } else {
            show();
        }
    }

    /** Shows the time left and returns it in ms (0 once the stop time has passed). */
    private long show() {
        long left = Math.max(0, stopTime - System.currentTimeMillis());
        long seconds = left / 1000;
        boxes[0].setText(String.format(Locale.US, "%02d", seconds / 3600));
        boxes[1].setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        boxes[2].setText(String.format(Locale.US, "%02d", seconds % 60));
        return left;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
