/*
 * Drives MainTabAcitivity through Robolectric against the replacement server that ServerTestCase
 * starts. Each test builds the tab host, runs the main looper until the tab bar has been filled
 * from the server's app design, clicks tabs, and checks which fragment is visible. The tests cover
 * going home through a new intent, the hidden back button on tab pages, signing in from a login
 * page that sits in place of a tab, the "my" page picking up a sign-in, and logout restarting the
 * tabs in a cleared task. Tests call tabs before start, so the changed bar is the one the tab host
 * loads.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.login.LoginSelectFragment;
import com.by.yuquan.app.myselft.MyCollectionFragment;
import com.by.yuquan.app.myselft.MyselftFragment1;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabTest extends ServerTestCase {

    @Test
    public void startShowsTheServersTabsAndGoHomeComesBackToTheHomeTab() {
        // The controller is kept so that newIntent can later deliver a second intent to this same
        // activity.
        ActivityController<MainTabAcitivity> controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        MainTabAcitivity activity = controller.get();
        LinearLayout tabbar = activity.findViewById(R.id.main_tabbar);
        // The tab bar is filled only after the server answers, so the looper is run until all five
        // tabs of the default design exist.
        waitFor(() -> tabbar.getChildCount() == 5);
        assertEquals("首页", ((TextView) tabbar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabbar.getChildAt(4)).getText().toString());
        assertTrue(shown(activity) instanceof HomeFrament);

        click(tabbar.getChildAt(4));
        assertTrue(shown(activity) instanceof MyselftFragment1);
        // Delivers the "gohome" extra to the running activity; the home fragment must be shown
        // again even though the fifth tab was selected.
        controller.newIntent(new Intent().putExtra("gohome", ActivityManager.HOME));
        assertTrue(shown(activity) instanceof HomeFrament);
    }

    @Test
    public void aTabPageHasNoBackButton() {
        MainTabAcitivity activity = start(new Intent());
        click(((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildAt(1));
        // The back view must be exactly INVISIBLE; GONE would fail this check.
        assertEquals(View.INVISIBLE, shown(activity).getView().findViewById(R.id.titleBar_back).getVisibility());
    }

    @Test
    public void signingInInPlaceOfTheCollectionShowsItAndKeepsTheAppOpen() {
        // Without a token the fifth tab hosts a login page among its child fragments.
        SharedPreferencesUtils.remove(app, "TOKEN");
        MainTabAcitivity activity = start(new Intent());
        click(((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildAt(4));
        LoginSelectFragment login = null;
        // The loop keeps the last LoginSelectFragment it meets. It leaves null if there is none,
        // and then the next line throws.
        for (Fragment page : shown(activity).getChildFragmentManager().getFragments()) {
            login = page instanceof LoginSelectFragment ? (LoginSelectFragment) page : login;
        }
        login.login_mobile.setText("13800000001");
        login.login_password.setText("123456");
        click(login.getView().findViewById(R.id.submit));
        // The lambda below can capture only an effectively final variable, and login was
        // reassigned in the loop.
        LoginSelectFragment signedIn = login;
        // Sign-in waits on the server, so the looper runs until the login page hosts a child
        // fragment, which must be the collection page.
        waitFor(() -> !signedIn.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(signedIn.getChildFragmentManager().getFragments().get(0) instanceof MyCollectionFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theMyPageShowsTheUserSignedInMeanwhileWhenTheAppResumes() {
        SharedPreferencesUtils.remove(app, "TOKEN");
        ActivityController<MainTabAcitivity> controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        LinearLayout tabbar = controller.get().findViewById(R.id.main_tabbar);
        waitFor(() -> tabbar.getChildCount() == 5);
        click(tabbar.getChildAt(4));
        // The view is kept across the pause and resume, so the later checks see the same tree
        // updated in place.
        View page = shown(controller.get()).getView();
        assertNotNull(find(page, "未登录"));

        // signed in on the login screen, as LoginSelectFragment leaves it
        controller.pause().stop();
        // Both values are written while the activity is stopped, so only the restart and resume
        // path can make the page notice them.
        SharedPreferencesUtils.put(app, "TOKEN", TOKEN);
        SharedPreferencesUtils.put(app, "USERINFO", server.state().userByToken(TOKEN).toString());
        controller.restart().resume();
        assertNull(find(page, "未登录"));
        assertNotNull(find(page, "小鱼"));
    }

    @Test
    public void theMyTabShowsTheUserSignedInOnAnotherTab() {
        SharedPreferencesUtils.remove(app, "TOKEN");
        // With three tabs the "my" page sits at index 2, and with no token the "/collect" tab at
        // index 1 is itself a LoginSelectFragment.
        tabs("/home", "/collect", "/my");
        MainTabAcitivity activity = start(new Intent());
        LinearLayout tabbar = activity.findViewById(R.id.main_tabbar);
        click(tabbar.getChildAt(2));
        View page = shown(activity).getView();
        assertNotNull(find(page, "未登录"));

        // After signing in on another tab, returning to index 2 must update the page captured
        // earlier.
        click(tabbar.getChildAt(1));
        LoginSelectFragment login = (LoginSelectFragment) shown(activity);
        login.login_mobile.setText("13800000001");
        login.login_password.setText("123456");
        click(login.getView().findViewById(R.id.submit));
        waitFor(() -> !login.getChildFragmentManager().getFragments().isEmpty());
        click(tabbar.getChildAt(2));
        assertNull(find(page, "未登录"));
        assertNotNull(find(page, "小鱼"));
    }

    @Test
    public void loggingOutStartsTheTabsAfreshAsForAnyoneSignedOut() {
        // The token set by ServerTestCase is still present, so the "/order" tab shows the order
        // page.
        tabs("/home", "/collect", "/order");
        MainTabAcitivity activity = start(new Intent());
        click(((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildAt(2));
        assertTrue(shown(activity) instanceof MyOrderMainFragment);

        SettingMainActivity settings = Robolectric.setupActivity(SettingMainActivity.class);
        click(settings.findViewById(R.id.exit_login));
        Intent afresh = shadowOf(settings).getNextStartedActivity();
        // Masking with both flags checks that each one is set and ignores any other flags on the
        // intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, afresh.getFlags() & flags);
        // The restarted host must act as for a signed-out user: the order tab starts
        // LoginSelectActivity, and the collection tab shows the login fragment in place.
        MainTabAcitivity fresh = start(afresh);
        LinearLayout tabbar = fresh.findViewById(R.id.main_tabbar);
        click(tabbar.getChildAt(2));
        assertEquals(LoginSelectActivity.class.getName(),
                shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
        click(tabbar.getChildAt(1));
        assertTrue(shown(fresh) instanceof LoginSelectFragment);
    }

    /** Gives the server's app design a tab bar of these links. */
    private void tabs(String... urls) {
        JsonArray tabbar = new JsonArray();
        for (String url : urls) {
            JsonObject tab = new JsonObject();
            // The label repeats the url, so each tab's text is its link.
            tab.addProperty("label", url);
            tab.addProperty("url", url);
            tabbar.add(tab);
        }
        // This changes the server's live state, so only activities started after this call load
        // the new bar.
        server.state().data.getAsJsonObject("app_design").add("tabbar", tabbar);
    }

    /** The tab host of the intent, once it shows its tabs. */
    private static MainTabAcitivity start(Intent intent) {
        MainTabAcitivity activity = Robolectric.buildActivity(MainTabAcitivity.class, intent).setup().get();
        // The wait is for any tab rather than a fixed count, because callers' designs have five or
        // three tabs.
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildCount() > 0);
        return activity;
    }

    /** The text view in the view's tree that shows the text, or null. */
    private static View find(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, so a longer
        // label that includes it also counts.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Returns the first visible fragment in the manager's order, or null. Fragments that are
     * hidden or not added report false from isVisible and are skipped.
     */
    private static Fragment shown(MainTabAcitivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
