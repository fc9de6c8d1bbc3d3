package com.by.yuquan.app.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.adapter.HomeTimeListAdapter;
import com.by.yuquan.app.base.HorizontalListView;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LimitedTimeTest extends ServerTestCase {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    private TimeZone zone;

    /** The screen picks its slot by the local hour: make it 13:30, in the 12:00 slot (tag 9). */
    @Before
    public void atHalfPastOne() {
        zone = TimeZone.getDefault();
        long offset = Math.floorMod(13 * HOUR + HOUR / 2 - System.currentTimeMillis() % DAY, DAY);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12 * HOUR ? offset - DAY : offset), "test"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void showsTheSlotsGoodsPageByPageAndSwitchesSlots() {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.listView);
        HorizontalListView strip = activity.findViewById(R.id.hlv_view);
        HomeTimeListAdapter slots = (HomeTimeListAdapter) strip.getAdapter();
        assertEquals("限时秒杀", text(root, R.id.title_name));
        assertEquals(7, slots.getCurrentPosition());
        // 13:30 to the next slot at 15:00
        assertEquals("01", ((TextView) ((ViewGroup) root.findViewById(R.id.cdv_view)).getChildAt(0)).getText().toString());

        // the wrapper asks for page 1 itself: 5 of the slot's 7 goods and the loading footer
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("夏季冰丝凉席三件套", text(list.getChildAt(0), R.id.good_title));
        // scrolling to the footer loads page 2
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        // the 10:00 slot has 3 goods: one page, no footer
        strip.performItemClick(strip.getChildAt(6), 6, 6);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(6, slots.getCurrentPosition());
        assertEquals("加厚纯棉毛巾 3条装", text(list.getChildAt(0), R.id.good_title));

        // a swipe to the right over the goods goes to the previous slot, 00:00, with 1 goods
        swipe(list, 50, 250);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(5, slots.getCurrentPosition());

        click(list.getChildAt(0));
        Intent good = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), good.getComponent().getClassName());
        assertEquals("早餐全麦面包 1kg", ((HashMap) good.getSerializableExtra("good")).get("title"));
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = 60;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
