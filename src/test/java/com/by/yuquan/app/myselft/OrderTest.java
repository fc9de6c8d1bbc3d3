/*
 * Checks the order screens on a screen tall enough that each list shows all its rows, so a list
 * keeps asking for pages until an empty page ends it. The tests reach a list through two pagers,
 * the top one for my or my team's orders and a nested one for status pages. They compare rows(), a
 * '|'-joined string of row titles and footer text, with what the server's order data should give.
 * They cover platform switches and searches that restart the list, a failed page and its retry, a
 * page the server holds back until after a search, and a recreated screen.
 */
package com.by.yuquan.app.myselft;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;
import com.by.yuquan.app.myselft.myorder.OrderListFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that each list shows all its rows and pages to its end by itself. */
@Config(qualifiers = "h1000dp")
public class OrderTest extends ServerTestCase {

    @Test
    public void myOrdersPageToTheEndAndReloadOnPlatformSwitchAndSearch() {
        MyOrderMainActivity activity = Robolectric.setupActivity(MyOrderMainActivity.class);
        MyOrderMainFragment main = activity.myOrderMainFragment;
        // Page 0 of the top pager is my orders, and page 0 of its nested pager is the first status
        // page.
        RecyclerView mine = list(page(main.myorder_top_viewpager, 0), 0);
        // my Taobao orders, newest first, 3 a page: page 2 brings the fourth, the empty page 3 ends
        waitFor(() -> rows(mine).equals("纯棉短袖T恤|保温杯 500ml|折叠衣架 10个|帆布鞋|没有更多了|"));
        assertEquals("订单号：TB1001", text(mine.getChildAt(0), R.id.order_trade_id));
        assertEquals("已结算", text(mine.getChildAt(0), R.id.order_status));

        click(main.search_quxiao_btn);
        // The platform choice pops up in a window; choosing an item reloads the list for that
        // platform.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_jd));
        assertEquals("京东", main.search_submit_text.getText().toString());
        // Two orders fit one page, so the next, empty page ends the list at once.
        waitFor(() -> rows(mine).equals("蓝牙耳机|机械键盘|没有更多了|"));
        // back on Taobao, the list pages on to its end again
        click(main.search_quxiao_btn);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_tb));
        waitFor(() -> rows(mine).equals("纯棉短袖T恤|保温杯 500ml|折叠衣架 10个|帆布鞋|没有更多了|"));
        click(main.search_quxiao_btn);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_jd));
        waitFor(() -> rows(mine).equals("蓝牙耳机|机械键盘|没有更多了|"));

        // The IME search action runs the search for the typed order number, which leaves one
        // order.
        main.search_edit.setText("2002");
        main.search_edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(mine).equals("机械键盘|没有更多了|"));
    }

    @Test
    public void aFailedPageShowsTheFailedRowWhichAsksForItAgain() {
        // With the orders data gone the first request fails, so the list holds only the failed
        // row.
        JsonElement orders = server.state().data.remove("orders");
        MyOrderMainActivity activity = Robolectric.setupActivity(MyOrderMainActivity.class);
        RecyclerView mine = list(page(activity.myOrderMainFragment.myorder_top_viewpager, 0), 0);
        waitFor(() -> rows(mine).equals("加载失败|"));
        server.state().data.add("orders", orders);
        // The failed row is the only child; tapping it asks for page 1 again, now with the data
        // back.
        click(mine.getChildAt(0));
        waitFor(() -> rows(mine).equals("纯棉短袖T恤|保温杯 500ml|折叠衣架 10个|帆布鞋|没有更多了|"));
    }

    @Test
    public void theOrdersTabSearchesToo() {
        MainTabAcitivity activity = Robolectric.setupActivity(MainTabAcitivity.class);
        LinearLayout tabbar = activity.findViewById(R.id.main_tabbar);
        // The tab bar fills in after startup, so its five tabs are waited for; the fourth opens
        // the orders fragment.
        waitFor(() -> tabbar.getChildCount() == 5);
        click(tabbar.getChildAt(3));
        MyOrderMainFragment main = (MyOrderMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView mine = list(page(main.myorder_top_viewpager, 0), 0);
        waitFor(() -> rows(mine).startsWith("纯棉短袖T恤|"));
        main.search_edit.setText("1005");
        main.search_edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(mine).equals("帆布鞋|没有更多了|"));
    }

    @Test
    public void aPageOfTheFormerListThatComesAfterASearchIsDropped() {
        CountDownLatch held = new CountDownLatch(1);
        // The server withholds its reply to page 2 until this latch is released.
        server.state().heldPages.put("2", held);
        MyOrderMainActivity activity = Robolectric.setupActivity(MyOrderMainActivity.class);
        MyOrderMainFragment main = activity.myOrderMainFragment;
        RecyclerView mine = list(page(main.myorder_top_viewpager, 0), 0);
        // page 2 of all my orders is asked for under the loading footer, and comes only after the search's pages
        waitFor(() -> rows(mine).equals("纯棉短袖T恤|保温杯 500ml|折叠衣架 10个|…|"));
        main.search_edit.setText("1002");
        main.search_edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result shows with a loading footer while a page-2 reply is still held.
        waitFor(() -> rows(mine).equals("保温杯 500ml|…|"));
        held.countDown();
        // Once released, the late page of the former list is not appended: only the search's row
        // and the end row remain.
        waitFor(() -> rows(mine).equals("保温杯 500ml|没有更多了|"));
    }

    @Test
    public void theOrdersShowAgainWhenTheScreenIsMadeAfresh() {
        ActivityController<MyOrderMainActivity> controller = Robolectric.buildActivity(MyOrderMainActivity.class).setup();
        waitFor(() -> rows(list(page(controller.get().myOrderMainFragment.myorder_top_viewpager, 0), 0)).startsWith("纯棉短袖T恤|"));
        // as on turning the device
        controller.recreate();
        // recreate() builds a new activity and fragment, so the lookups after it go through
        // controller.get() again.
        MyOrderMainFragment main = controller.get().myOrderMainFragment;
        waitFor(() -> rows(list(page(main.myorder_top_viewpager, 0), 0)).startsWith("纯棉短袖T恤|"));
    }

    @Test
    public void teamTabShowsTheOrdersOfMyTeam() {
        MyOrderMainActivity activity = Robolectric.setupActivity(MyOrderMainActivity.class);
        MyOrderMainFragment main = activity.myOrderMainFragment;
        // The tab layout's first child holds the tabs, and child 1 is the team tab.
        View teamTab = ((ViewGroup) main.myorder_top_tablayout.getChildAt(0)).getChildAt(1);
        assertEquals("团队订单", ((TextView) teamTab).getText().toString());
        click(teamTab);
        // Tapping the tab moves the top pager to page 1 and selects the tab.
        assertEquals(1, main.myorder_top_viewpager.getCurrentItem());
        assertTrue(teamTab.isSelected());
        RecyclerView team = list(page(main.myorder_top_viewpager, 1), 0);
        waitFor(() -> rows(team).equals("雨伞|没有更多了|"));
    }

    private static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The order list on the given status page of my or my team's orders. */
    private static RecyclerView list(Fragment orders, int position) {
        // The orders fragment must already have its view, since the nested status pager lives
        // inside it.
        return ((OrderListFragment) page(orders.getView().findViewById(R.id.myteamorder_viewpager), position)).orderlist_listview;
    }

    /** The titles of the shown rows, and the text of a footer that is text alone. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.order_title);
            // An order row gives its title, a text-only footer its text, and any other child, such
            // as the loading footer, "…"; each is followed by '|'.
            rows.append(title != null ? title.getText() : row instanceof TextView ? ((TextView) row).getText() : "…").append('|');
        }
        return rows.toString();
    }
}
