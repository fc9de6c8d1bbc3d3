package com.by.yuquan.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.login.LoginSelectFragment;
import com.by.yuquan.app.myselft.MyCollectionFragment;
import com.by.yuquan.app.myselft.MyselftFragment1;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTabTest extends ServerTestCase {

    @Test
    public void startShowsTheServersTabsAndGoHomeComesBackToTheHomeTab() {
        ActivityController<MainTabAcitivity> controller = Robolectric.buildActivity(MainTabAcitivity.class).setup();
        MainTabAcitivity activity = controller.get();
        LinearLayout tabbar = activity.findViewById(R.id.main_tabbar);
        waitFor(() -> tabbar.getChildCount() == 5);
        assertEquals("首页", ((TextView) tabbar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabbar.getChildAt(4)).getText().toString());
        assertTrue(shown(activity) instanceof HomeFrament);

        click(tabbar.getChildAt(4));
        assertTrue(shown(activity) instanceof MyselftFragment1);
        controller.newIntent(new Intent().putExtra("gohome", ActivityManager.HOME));
        assertTrue(shown(activity) instanceof HomeFrament);
    }

    @Test
    public void aTabPageHasNoBackButton() {
        MainTabAcitivity activity = start();
        click(((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildAt(1));
        assertEquals(View.INVISIBLE, shown(activity).getView().findViewById(R.id.titleBar_back).getVisibility());
    }

    @Test
    public void signingInInPlaceOfTheCollectionShowsItAndKeepsTheAppOpen() {
        SharedPreferencesUtils.remove(app, "TOKEN");
        MainTabAcitivity activity = start();
        click(((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildAt(4));
        LoginSelectFragment login = null;
        for (Fragment page : shown(activity).getChildFragmentManager().getFragments()) {
            login = page instanceof LoginSelectFragment ? (LoginSelectFragment) page : login;
        }
        login.login_mobile.setText("13800000001");
        login.login_password.setText("123456");
        click(login.getView().findViewById(R.id.submit));
        LoginSelectFragment signedIn = login;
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
        View page = shown(controller.get()).getView();
        assertNotNull(find(page, "未登录"));

        // signed in on the login screen, as LoginSelectFragment leaves it
        controller.pause().stop();
        SharedPreferencesUtils.put(app, "TOKEN", TOKEN);
        SharedPreferencesUtils.put(app, "USERINFO", server.state().userByToken(TOKEN).toString());
        controller.restart().resume();
        assertNull(find(page, "未登录"));
        assertNotNull(find(page, "小鱼"));
    }

    private MainTabAcitivity start() {
        MainTabAcitivity activity = Robolectric.setupActivity(MainTabAcitivity.class);
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.main_tabbar)).getChildCount() == 5);
        return activity;
    }

    /** The text view in the view's tree that shows the text, or null. */
    private static View find(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Fragment shown(MainTabAcitivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
