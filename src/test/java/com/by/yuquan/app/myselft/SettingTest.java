/*
 * Checks the settings screen against the user cached in shared preferences and the test server. It
 * covers what the screen shows from that cache, rereading the cache on resume, logging out, the
 * real-name round trip with its own screen, renaming through a dialog, and clearing the cache
 * directory. Before each test the server's user for TOKEN gets a withdraw_to value and is stored
 * as JSON under USERINFO, where the screen reads it from.
 */
package com.by.yuquan.app.myselft;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.myselft.setting.ChangeRealNameActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends ServerTestCase {

    /**
     * The server state's user for TOKEN. Tests edit it and write it back to USERINFO to change
     * what the screen reads.
     */
    private JsonObject user;

    @Before
    public void cacheUser() {
        user = server.state().userByToken(TOKEN);
        user.addProperty("withdraw_to", "yu@example.com");
        SharedPreferencesUtils.put(app, "USERINFO", user.toString());
    }

    @Test
    public void showsTheCachedUserAndRereadsItOnReturn() {
        ActivityController<SettingMainActivity> controller = Robolectric.buildActivity(SettingMainActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        assertEquals("设置", text(root, R.id.title_name));
        assertEquals("1", text(root, R.id.userid));
        assertEquals("小鱼", text(root, R.id.nicheng_text));
        assertEquals("yu@example.com", text(root, R.id.zfbNumber_text));
        assertEquals("已绑定", text(root, R.id.bingding_zfb_txt));
        assertEquals("未绑定", text(root, R.id.weixin_binding_right_txt));
        assertEquals("1.0.0", text(root, R.id.versionName));
        assertEquals(View.GONE, root.findViewById(R.id.right_text_layout).getVisibility());

        // Only the cache changes here, so the new real name can appear only if resuming reads
        // USERINFO again.
        user.addProperty("realname", "余小鱼");
        SharedPreferencesUtils.put(app, "USERINFO", user.toString());
        controller.pause().resume();
        assertEquals("余小鱼", text(root, R.id.realname_text));
    }

    @Test
    public void loggingOutClearsTheTokenAndCloses() {
        SettingMainActivity activity = Robolectric.setupActivity(SettingMainActivity.class);
        click(activity.findViewById(R.id.exit_login));
        assertNull(SharedPreferencesUtils.get(app, "TOKEN", null));
        assertNull(SharedPreferencesUtils.get(app, "USERINFO", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRealNameComesBackFromItsScreen() {
        SettingMainActivity activity = Robolectric.setupActivity(SettingMainActivity.class);
        click(activity.changeRealname);
        // The screen is started for a result, so the request code it used is kept with the intent,
        // and receiveResult delivers the answer back under it.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangeRealNameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("小鱼", started.getStringExtra("nackname"));
        // Result code 3 and the realname extra are what the screen is expected to accept back from
        // the real-name screen.
        shadowOf(activity).receiveResult(started, 3, new Intent().putExtra("realname", "余小鱼"));
        assertEquals("余小鱼", activity.realname_text.getText().toString());
    }

    @Test
    public void aNewNicknameReachesTheServerAndTheRow() {
        SettingMainActivity activity = Robolectric.setupActivity(SettingMainActivity.class);
        click(activity.findViewById(R.id.changeNickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("大鱼");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "大鱼".equals(activity.nicheng_text.getText().toString()));
        // user was taken from server.state(), so this checks that the rename reached the server.
        // The next line checks that the cache was rewritten too.
        assertEquals("大鱼", user.get("nickname").getAsString());
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("大鱼"));
    }

    @Test
    public void clearingTheCacheShowsTheSmallerSize() throws Exception {
        // The 2048 bytes are written before setup so that the size shown on create includes them:
        // 2048 / 1024 gives the expected 2.0KB, and after clearing, 0 bytes gives 0.0KB.
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.tmp"));
        out.write(new byte[2048]);
        out.close();
        SettingMainActivity activity = Robolectric.setupActivity(SettingMainActivity.class);
        assertEquals("2.0KB", activity.totalcachesize.getText().toString());
        click(activity.findViewById(R.id.clearData));
        assertEquals("0.0KB", activity.totalcachesize.getText().toString());
    }
}
