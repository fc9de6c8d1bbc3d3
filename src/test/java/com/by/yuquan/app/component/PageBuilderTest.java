/*
 * Checks how pages are built from the server's app design. The home list's rows are compared in
 * order with the view class each design entry name should produce, then taps on an image row and a
 * goods slide are checked for the activity they start. Other tests cover the "my" page header and
 * earnings row, a floating button added once to the activity content, and the rebinding of reused
 * rows. The helpers lay the list out at 1080 by 5000 pixels so every row can be read as a child,
 * and they reset a static flag and a singleton's tap time by reflection.
 */
package com.by.yuquan.app.component;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.component.adapter.AutoViewAdapter;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.myselft.AboutActivity;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PageBuilderTest extends ServerTestCase {

    @Test
    public void homeTabShowsTheServersHomeEntriesInOrder() throws Exception {
        MainTabAcitivity activity = Robolectric.setupActivity(MainTabAcitivity.class);
        RecyclerView list = homeList(activity);
        // Maps each entry name to the simple class of its row's first child. "" stands for a row
        // with no child, which is how the floating button's row stays.
        Map<String, String> views = new HashMap<>();
        views.put("edit-header", "TitleBar_1");
        views.put("edit-xf-button", "");
        views.put("edit-super-header", "TitleBar_Super");
        views.put("edit-slide", "BannerView");
        views.put("edit-nav-slide", "HorizontalNavSlideView");
        views.put("edit-nav", "GridView");
        views.put("edit-bobao", "ScrollTextView");
        views.put("edit-img", "LinearLayout");
        views.put("edit-blank", "LinearLayout");
        views.put("edit-nav-group", "GridViewGroup");
        views.put("edit-goods-slide", "ZixuanView");
        List<String> expected = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Reads the "/home" page in design order. A name missing from the map puts null in
        // expected, which no shown value can equal, so a new kind of entry fails the comparison.
        for (JsonElement entry : server.state().data.getAsJsonObject("app_design").getAsJsonObject("pages").getAsJsonArray("/home")) {
            names.add(entry.getAsJsonObject().get("name").getAsString());
            expected.add(views.get(names.get(names.size() - 1)));
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // An empty row records "", matching the empty string in the map.
            shown.add(row.getChildCount() == 0 ? "" : row.getChildAt(0).getClass().getSimpleName());
        }
        assertEquals(expected, shown);

        // Row positions follow design order, as checked above, so names.indexOf finds the row; a
        // repeated name resolves to its first occurrence.
        View blank = ((ViewGroup) list.getChildAt(names.indexOf("edit-blank"))).getChildAt(0);
        // The blank row's view must be 20 dp converted to pixels by ScreenTools.
        assertEquals(ScreenTools.instance(activity).dip2px(20), blank.getHeight());

        ViewGroup images = (ViewGroup) ((ViewGroup) list.getChildAt(names.indexOf("edit-img"))).getChildAt(0);
        ZixuanView goods = (ZixuanView) ((ViewGroup) list.getChildAt(names.indexOf("edit-goods-slide"))).getChildAt(0);
        // Resets the shared one-second guard so this click is not dropped as a repeat of an
        // earlier tap.
        allowTap();
        click(images.getChildAt(0));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the goods slide's second goods is a JD one
        click(((ViewGroup) ((ViewGroup) goods.getChildAt(1)).getChildAt(0)).getChildAt(1));
        // The chosen goods arrives as a serializable map in the "good" extra, and its "origin_id"
        // must match the second goods.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopJingDongInfoactivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("100000003", ((HashMap) opened.getSerializableExtra("good")).get("origin_id"));
    }

    @Test
    public void myPageShowsTheUserAndItsEarningsOpenTheProfitScreen() {
        // Stores the server's user for the seeded token as USERINFO before start; the header is
        // then expected to show "小鱼".
        SharedPreferencesUtils.put(app, "USERINFO", server.state().userByToken(TOKEN).toString());
        MainTabAcitivity activity = Robolectric.setupActivity(MainTabAcitivity.class);
        LinearLayout tabbar = activity.findViewById(R.id.main_tabbar);
        waitFor(() -> tabbar.getChildCount() == 5);
        click(tabbar.getChildAt(4));
        // The page root's first child holds the header at index 0 and the earnings row at index 1.
        ViewGroup page = (ViewGroup) ((ViewGroup) shown(activity).getView()).getChildAt(0);
        MyselfTitleBar1 header = (MyselfTitleBar1) page.getChildAt(0);
        assertEquals("小鱼", ((TextView) ((ViewGroup) header.getChildAt(1)).getChildAt(0)).getText().toString());

        click(page.getChildAt(1));
        assertEquals(ProfitMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void floatingButtonIsShownOnceByTheAdapter() throws Exception {
        // A null target sets the static field. It is set to true before start so this test's
        // adapter adds the button, whatever an earlier test left.
        setField(AutoViewAdapter.class, null, "isFirstRed", true);
        MainTabAcitivity activity = Robolectric.setupActivity(MainTabAcitivity.class);
        RecyclerView list = homeList(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one MoveMenu must be a direct child of the content view.
        assertEquals(1, menus(content).size());
        allowTap();
        click(menus(content).get(0));
        assertEquals(InvitationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // taken away, it does not come back when the rows are bound again
        content.removeView(menus(content).get(0));
        // Rebinding every row and laying out again must not add a new MoveMenu.
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        assertEquals(0, menus(content).size());
    }

    @Test
    public void aRowBoundAgainAfterScrollingShowsOnlyItsOwnEntry() {
        // Thirty identical blank entries are more than the 1000-pixel list shows at once, so
        // scrolling by 5000 makes it reuse row holders.
        ArrayList rows = new ArrayList();
        for (int i = 0; i < 30; i++) {
            rows.add(new Gson().fromJson("{name: 'edit-blank', params: {height: '100', bgColor: '#FFF5F5F5'}}", LinkedTreeMap.class));
        }
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new AutoViewAdapter(app, rows));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.scrollBy(0, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A reused row that kept its old view besides the new one would hold two children.
            assertEquals(1, ((ViewGroup) list.getChildAt(i)).getChildCount());
        }
    }

    /** The home tab's list once the design is there, laid out whole. */
    private static RecyclerView homeList(MainTabAcitivity activity) {
        // The home fragment appears only after the design loads, so the looper is run until it is
        // visible.
        waitFor(() -> shown(activity) instanceof HomeFrament);
        // The home fragment's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) shown(activity).getView();
        layout(list);
        return list;
    }

    private static void layout(View view) {
        // EXACTLY specs force 1080 by 5000 whatever the list asks for, so rows up to that height
        // become its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    private static Fragment shown(MainTabAcitivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Only direct children of the content view are searched.
     */
    private static List<View> menus(ViewGroup content) {
        List<View> menus = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MoveMenu) {
                menus.add(content.getChildAt(i));
            }
        }
        return menus;
    }

    /** Lets the next tap through ActivityManager's one-second guard, shared by all taps. */
    private static void allowTap() throws Exception {
        // Zero makes the time since the last tap exceed the guard, so the next tap goes through.
        setField(ActivityManager.class, ActivityManager.getInstance(), "mLastClickTime", 0L);
    }

    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the given class itself, and setAccessible
        // lets private ones be written.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
