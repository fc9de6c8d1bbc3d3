/*
 * Drives the flash-sale screen under Robolectric against the test server from ServerTestCase,
 * after pinning the local hour so that the screen opens on a known slot. Each test sets the
 * activity up and then steers it through the hour strip with item clicks, through the goods list
 * with scrolls past the footer and horizontal swipes, and through row taps. It waits on the list's
 * item count because pages arrive asynchronously. The @Before changes the JVM-wide default time
 * zone and the @After must put it back.
 */
package com.by.yuquan.app.home;

import android.app.Activity;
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
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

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

    /**
     * Zone in force before atHalfPastOne replaces it; the default is JVM-wide, so restoreZone must
     * put this back or later tests would run in the fake zone.
     */
    private TimeZone zone;

    /** The screen picks its slot by the local hour: make it 13:30, in the 12:00 slot (tag 9). */
    @Before
    public void atHalfPastOne() {
        zone = TimeZone.getDefault();
        // Milliseconds to add to UTC so that the local time is now 13:30: 13.5 h minus the UTC
        // time of day, wrapped into [0, 24 h). At 10:00 UTC this gives 3.5 h; at 20:00 UTC it
        // gives 17.5 h, which the next line turns into -6.5 h, again giving 13:30.
        long offset = Math.floorMod(13 * HOUR + HOUR / 2 - System.currentTimeMillis() % DAY, DAY);
        // Offsets above 12 h are moved down by a day so the raw offset stays in (-12 h, 12 h], a
        // range that fits the int the zone takes and gives the same local clock.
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
        // Position 7 of the hour strip is the slot selected at 13:30; the tests below step back to
        // positions 6 and 5.
        assertEquals(7, slots.getCurrentPosition());
        // 13:30 to the next slot at 15:00
        assertEquals("01", ((TextView) ((ViewGroup) root.findViewById(R.id.cdv_view)).getChildAt(0)).getText().toString());

        // the wrapper asks for page 1 itself: 5 of the slot's 7 goods and the loading footer
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("夏季冰丝凉席三件套", text(list.getChildAt(0), R.id.good_title));
        // scrolling to the footer loads page 2
        list.scrollBy(0, 10000);
        // Page 2 adds the slot's last 2 goods: 5 + 2 = 7 goods plus the footer row, which stays
        // because no empty page has come back yet.
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        // the 10:00 slot has 3 goods: one page, no footer
        strip.performItemClick(strip.getChildAt(6), 6, 6);
        // Three rows and no footer: a slot whose goods fit in one page gets no loading row, so the
        // count drops from 8 straight to 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(6, slots.getCurrentPosition());
        assertEquals("加厚纯棉毛巾 3条装", text(list.getChildAt(0), R.id.good_title));

        // a swipe to the right over the goods goes to the previous slot, 00:00, with 1 goods
        swipe(list, 50, 250);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(5, slots.getCurrentPosition());

        click(list.getChildAt(0));
        // Taken off the activity's queue of started intents, so a later call would get the next
        // start, not this one.
        Intent good = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), good.getComponent().getClassName());
        // The tapped row's goods travel as a serialized HashMap under "good", with the title among
        // its entries.
        assertEquals("早餐全麦面包 1kg", ((HashMap) good.getSerializableExtra("good")).get("title"));
    }

    @Test
    public void aSlotReachedBySwipeShowsAllItsPages() {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // to the 15:00 slot (2 goods) and back
        swipe(list, 250, 50);
        // A leftward swipe (x 250 to 50) moves to the next slot, 15:00, whose 2 goods fit one
        // page, so no footer follows them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        swipe(list, 50, 250);
        // Back on the 12:00 slot the list starts over from page 1 (5 goods and the footer), and
        // the scroll after it shows paging still works for a slot reached by a swipe.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void aSlotSwitchAsksForItsFirstPageOnceThenPagesOnFromTheFooter() throws Exception {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        HorizontalListView strip = activity.findViewById(R.id.hlv_view);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // a slot of tomorrow's strip, which has no goods, and back
        strip.performItemClick(strip.getChildAt(0), 12, 12);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Position 7 takes the screen back to the 12:00 slot it opened on; the view argument stays
        // the strip's first child in both clicks.
        strip.performItemClick(strip.getChildAt(0), 7, 7);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Gives a second request for page 1, if one were sent, time to arrive; the always-true
        // waitFor lets it be handled before the count is read.
        Thread.sleep(300);
        waitFor(() -> true);
        // Still 6: a duplicate first page would have raised the count to 11 (5 more goods).
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("夏季冰丝凉席三件套", text(list.getChildAt(0), R.id.good_title));
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void theEmptyPageAfterTheLastEndsTheListWithTheNoMoreRow() {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // scrolling to the footer again asks for page 3, which is empty
        list.scrollBy(0, 10000);
        // Page 3 brings no goods, so the loading footer gives way to the plain text row that
        // footer() can read.
        waitFor(() -> "没有更多了".equals(footer(list)));
    }

    @Test
    public void aFailedPageShowsTheFailedRowWhichAsksAgain() {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Taking the "goods" data away makes the page-2 request fail; the removed element is kept
        // so it can be put back.
        JsonElement goods = server.state().data.remove("goods");
        list.scrollBy(0, 10000);
        waitFor(() -> "加载失败".equals(footer(list)));
        server.state().data.add("goods", goods);
        // The failed row is the list's last child; tapping it requests the same page again, which
        // now succeeds because the data is back.
        click(list.getChildAt(list.getChildCount() - 1));
        // page 2 again: the slot's last 2 goods
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void aRowOpensTheGoodsScreenOfItsPlatform() {
        RecyclerView list = tenOClock();
        click(list.getChildAt(1));
        // Each started() call takes the next intent off the queue, so the second check sees only
        // the start caused by the second tap.
        assertEquals(ShopJingDongInfoactivity.class.getName(), started(list).getComponent().getClassName());
        click(list.getChildAt(2));
        assertEquals(ShopPddInfoactivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void aCollectedGoodsShowsAsCollected() {
        JsonArray collection = new JsonArray();
        collection.add("610000002");
        // Marks goods 610000002, the first row of the 10:00 slot, as collected under key "1" in
        // the server's data, before any screen loads.
        server.state().data.getAsJsonObject("collections").add("1", collection);
        RecyclerView list = tenOClock();
        click(list.getChildAt(0));
        // The goods screen is built from the very intent the row started, so it shows what the
        // server holds for that goods.
        View goods = Robolectric.buildActivity(ShopTaobaoInfoactivity.class, started(list)).setup().get().getWindow().getDecorView();
        assertEquals("已收藏", text(goods, R.id._colletion_txt));
    }

    /** The flash sale's list showing the 10:00 slot: a Taobao, a JD and a PDD goods. */
    private static RecyclerView tenOClock() {
        LimitedTimeActivity activity = Robolectric.setupActivity(LimitedTimeActivity.class);
        RecyclerView list = activity.findViewById(R.id.listView);
        HorizontalListView strip = activity.findViewById(R.id.hlv_view);
        // the 12:00 slot's first page in, so that it cannot land after the 10:00 one
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        strip.performItemClick(strip.getChildAt(6), 6, 6);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    /** The text of the list's last row when it is a plain text row (the no-more or failed row). */
    private static String footer(RecyclerView list) {
        View last = list.getChildAt(list.getChildCount() - 1);
        // Null when the last child is not a TextView, a goods row for one, so the equals checks
        // inside waitFor stay false until the text row appears.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private static Intent started(View view) {
        // Reads the start from the activity that owns the view and takes it off that activity's
        // queue.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = 60;
        // Four events at a fixed y of 60 make a purely horizontal drag: down at fromX, a move
        // halfway, a move to toX, and up at toX, spread over 100 ms from one down time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
