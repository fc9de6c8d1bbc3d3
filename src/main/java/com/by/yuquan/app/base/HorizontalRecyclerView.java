package com.by.yuquan.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical list that also reports a sideways swipe over it: a swipe to the right (bringing in
 * what is on the left) reports true, a swipe to the left false. Such a swipe is kept from the rows,
 * so it does not also tap one.
 */
public class HorizontalRecyclerView extends RecyclerView {

    public interface OnLeftrightFloorLister {
        void onfloor(boolean which);
    }

    private OnLeftrightFloorLister lister;
    private final int touchSlop;
    private float downX;
    private float downY;

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnleftrightfloorlister(OnLeftrightFloorLister lister) {
        this.lister = lister;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && lister != null) {
            float dx = ev.getX() - downX;
            // a quarter of the width, and mostly sideways
            if (Math.abs(dx) > getWidth() / 4 && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                lister.onfloor(dx > 0);
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean sideways = e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > touchSlop
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY);
        return super.onInterceptTouchEvent(e) || sideways;
    }
}
