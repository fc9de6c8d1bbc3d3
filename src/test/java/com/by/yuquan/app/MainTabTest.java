package com.by.yuquan.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.myselft.MyselftFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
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

    private static Fragment shown(MainTabAcitivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
