/*
 * fillViews makes one child per adapter item whenever the adapter is set or reports a change, and
 * keeps every child, including those off screen. onMeasure gives each child its own width, and
 * onLayout lines the children up from x 0. The finger moves scrollX directly, while flings and
 * scrollTo(int) go through the Scroller, whose positions computeScroll applies frame by frame.
 * Every path clamps scrollX to between 0 and maxScrollX.
 */
package com.by.yuquan.app.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A list that lays its adapter's views out in one row and scrolls sideways: dragged and flung by
 * the finger, or moved with an animation by scrollTo(int). A tap selects the item under it and
 * reports it to the item-selected and item-click listeners.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * A tap or setSelection changes this; setSelection does not redraw or call listeners.
     */
    private int selectedPosition = INVALID_POSITION;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or animation so a touch holds the row still. Returning
                // true lets the detector go on to report the scroll, fling or tap.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last x minus the new x, so a finger moving left scrolls right:
                // with scrollX 100 and a 30 px drag left, scrollX becomes 130, clamped.
                // super.scrollTo is used because this class's scrollTo(int) animates.
                HorizontalListView.super.scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling has negative velocityX and must raise scrollX, hence the minus.
                // The fling's bounds are the clamp range.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Moves the tap into row coordinates, which is where the children's edges were
                // laid out. A tap at 50 with scrollX 200 tests 250.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // A child's index is its adapter position, because fillViews adds children
                        // in item order.
                        selectedPosition = i;
                        if (getOnItemSelectedListener() != null) {
                            getOnItemSelectedListener().onItemSelected(HorizontalListView.this, child, i, adapter.getItemId(i));
                        }
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                // The tap is past the last child, or the list is empty.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Clears the children first, so fillViews cannot hand the views of the previous adapter to
        // the new one for reuse.
        removeAllViewsInLayout();
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return selectedPosition >= 0 && selectedPosition < getChildCount() ? getChildAt(selectedPosition) : null;
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
    }

    /**
     * Scrolls with an animation until the row's left edge x px is at the view's left edge, or as far
     * as the row goes.
     */
    public void scrollTo(int x) {
        scroller.forceFinished(true);
        // The target is not clamped here; computeScroll clamps every step, so the row stops at its
        // ends while the Scroller runs out its duration.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and asks for another frame until the Scroller
        // is finished.
        if (scroller.computeScrollOffset()) {
            super.scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** One child per adapter item, in order; the views there are handed back for reuse. */
    private void fillViews() {
        // The old children are kept so that view i can be offered as the convertView for item i.
        // With 6 children and 8 items, items 0 to 5 reuse views and items 6 and 7 get null.
        ArrayList<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // The true flag stops each add from requesting a layout; the single requestLayout
            // after the loop covers them all.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height every child is forced to it. Otherwise each child takes its own
        // height and this view takes the tallest one, limited by the parent through resolveSize.
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int childHeightSpec = exactHeight
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets the row grow wider than the view, and that extra width is
            // what scrolling covers.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The width is always the spec's size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                exactHeight ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are top-aligned and placed without gaps: widths 200, 200 and 200 give lefts
            // 0, 200 and 400.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // The row may have shrunk, for example after items were removed, so the scroll is clamped
        // again.
        super.scrollTo(clamp(getScrollX()), 0);
    }

    private int maxScrollX() {
        int count = getChildCount();
        // Five 216 px cells in a 1080 px view give 1080 − 1080 = 0, so there is no scrolling;
        // eight cells give 1728 − 1080 = 648.
        return count == 0 ? 0 : Math.max(0, getChildAt(count - 1).getRight() - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScrollX()));
    }
}
