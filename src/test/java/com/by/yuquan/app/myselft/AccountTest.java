/*
 * Exercises the account screens against the test server: payout-account binding, phone change,
 * real name and password reset, with the sent verification codes read back through codeFor. The
 * @Before writes the token's user to the USERINFO cache and keeps that server-side JSON object, so
 * assertions on user see what the server stored. Screens with a code countdown are built through
 * an ActivityController and closed with leave. leave destroys the screen and lets time run, since
 * a countdown that outlives its screen must not break anything.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.myselft.extract.jifenbao.AddAccountNumberActivity;
import com.by.yuquan.app.myselft.setting.ChangePWDActivity;
import com.by.yuquan.app.myselft.setting.ChangePhoneActivity;
import com.by.yuquan.app.myselft.setting.ChangeRealNameActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ServerTestCase {

    private JsonObject user;

    @Before
    public void cacheUser() {
        // Held across the test and read after server calls, so that withdraw_to, mobile and
        // realname show the server's updates.
        user = server.state().userByToken(TOKEN);
        SharedPreferencesUtils.put(app, "USERINFO", user.toString());
    }

    @Test
    public void addAccountRefusesEachEmptyFieldInOrder() {
        AddAccountNumberActivity activity = Robolectric.setupActivity(AddAccountNumberActivity.class);
        assertEquals("添加账号", text(activity.getWindow().getDecorView(), R.id.title_name));
        View submit = activity.findViewById(R.id.submit);
        // Validation follows field order and stops at the first empty one, so each fill moves the
        // toast on to the next field.
        click(submit);
        assertEquals("真实姓名不能为空", lastToast());
        activity.zfb_username.setText("小鱼");
        click(submit);
        assertEquals("支付宝账号不能为空", lastToast());
        activity.zfb_number.setText("yu@example.com");
        click(submit);
        assertEquals("验证码不能为空", lastToast());
    }

    @Test
    public void addAccountWithAWrongCodeLeavesTheAccountUnbound() {
        ActivityController<AddAccountNumberActivity> controller = Robolectric.buildActivity(AddAccountNumberActivity.class).setup();
        AddAccountNumberActivity activity = controller.get();
        click(activity.getYzmBtn);
        // The code exists only once the server has the send request for this user's mobile,
        // 13800000001.
        waitFor(() -> server.state().codeFor("13800000001") != null);
        activity.zfb_username.setText("小鱼");
        activity.zfb_number.setText("yu@example.com");
        // Picks a code that cannot match the sent one: "111111" if the sent code is "000000", else
        // "000000".
        activity.userYZM.setText("000000".equals(server.state().codeFor("13800000001")) ? "111111" : "000000");
        click(activity.findViewById(R.id.submit));
        // A refused submit has no finish to wait for, so the reply gets fixed time and the test
        // then checks that nothing changed.
        sleep(300);
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        // withdraw_to is still empty on the server's user, so no account was bound.
        assertEquals("", user.get("withdraw_to").getAsString());
        leave(controller);
    }

    @Test
    public void addAccountWithTheSentCodeBindsItAndRefreshesTheUser() {
        ActivityController<AddAccountNumberActivity> controller = Robolectric.buildActivity(AddAccountNumberActivity.class).setup();
        AddAccountNumberActivity activity = controller.get();
        click(activity.getYzmBtn);
        // Also waits for the countdown text, which ends in S, so the submit and the close happen
        // while the countdown runs.
        waitFor(() -> server.state().codeFor("13800000001") != null && activity.getYzmBtn.getText().toString().endsWith("S"));
        activity.zfb_username.setText("小鱼");
        activity.zfb_number.setText("yu@example.com");
        activity.userYZM.setText(server.state().codeFor("13800000001"));
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals("添加成功", lastToast());
        assertEquals("yu@example.com", user.get("withdraw_to").getAsString());
        // The cached USERINFO is refreshed as well as the server record.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("yu@example.com"));
        leave(controller);
    }

    @Test
    public void leavingChangePhoneWhileItCountsDownBreaksNothing() {
        ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class).setup();
        ChangePhoneActivity activity = controller.get();
        activity.userOldPhone.setText("13800000001");
        click(activity.getYzmBtn);
        // Digits followed by S show the countdown has started before the screen is left.
        waitFor(() -> activity.getYzmBtn.getText().toString().matches("\\d+S"));
        leave(controller);
    }

    @Test
    public void changePhoneNeedsEveryFieldAFreeNumberAndTheSentCode() {
        ActivityController<ChangePhoneActivity> controller = Robolectric.buildActivity(ChangePhoneActivity.class).setup();
        ChangePhoneActivity activity = controller.get();
        View submit = activity.findViewById(R.id.submit);
        // Submit checks the old phone, the code and the new phone in this order; the code button
        // checks the old phone alone.
        click(submit);
        assertEquals("原手机号不能为空", lastToast());
        activity.userOldPhone.setText("13800000001");
        click(submit);
        assertEquals("验证码不能为空", lastToast());
        activity.userYZM.setText("1");
        click(submit);
        assertEquals("新手机号不能为空", lastToast());
        activity.userOldPhone.setText("");
        click(activity.getYzmBtn);
        assertEquals("原手机号不能为空", lastToast());
        // A refused send leaves the button on its idle label instead of starting a countdown.
        assertEquals("获取验证码", activity.getYzmBtn.getText().toString());

        activity.userOldPhone.setText("13800000001");
        click(activity.getYzmBtn);
        waitFor(() -> server.state().codeFor("13800000001") != null);
        activity.userYZM.setText(server.state().codeFor("13800000001"));
        // 13800000002 is the second user's mobile in the server's data, so the server refuses it.
        activity.userNewPhone.setText("13800000002");
        click(submit);
        waitFor(() -> "新手机号已被使用".equals(lastToast()));
        // 13800000009 is free, so the change goes through and updates both the server record and
        // the cached USERINFO.
        activity.userNewPhone.setText("13800000009");
        click(submit);
        waitFor(activity::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("13800000009", user.get("mobile").getAsString());
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("13800000009"));
        leave(controller);
    }

    @Test
    public void realNameIsSavedAndHandedBack() {
        // The current name arrives in the "nackname" extra; the activity hands the new one back as
        // its result.
        ActivityController<ChangeRealNameActivity> controller = Robolectric.buildActivity(ChangeRealNameActivity.class,
                new Intent().putExtra("nackname", "小鱼")).setup();
        ChangeRealNameActivity activity = controller.get();
        activity.userRealName.setText("余小鱼");
        // Typed text makes the clear button appear.
        assertEquals(View.VISIBLE, activity.clearEdit.getVisibility());
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals("余小鱼", user.get("realname").getAsString());
        // The caller receives result code 3 with the name in the "realname" extra.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("余小鱼", shadowOf(activity).getResultIntent().getStringExtra("realname"));
    }

    @Test
    public void realNameIsSavedWithNoUserCached() {
        // With no cached user the save must still reach the server.
        SharedPreferencesUtils.remove(app, "USERINFO");
        ChangeRealNameActivity activity = Robolectric.buildActivity(ChangeRealNameActivity.class,
                new Intent().putExtra("nackname", "小鱼")).setup().get();
        activity.userRealName.setText("余小鱼");
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        assertEquals("余小鱼", user.get("realname").getAsString());
    }

    @Test
    public void passwordResetNeedsEveryFieldAndTheSentCode() {
        ActivityController<ChangePWDActivity> controller = Robolectric.buildActivity(ChangePWDActivity.class).setup();
        ChangePWDActivity activity = controller.get();
        View submit = activity.findViewById(R.id.submit);
        click(submit);
        assertEquals("手机号不能为空", lastToast());
        activity.userOldPhone.setText("13800000002");
        click(submit);
        assertEquals("验证码不能为空", lastToast());
        activity.userYZM.setText("1");
        click(submit);
        assertEquals("新密码不能为空", lastToast());

        click(activity.getYzmBtn);
        waitFor(() -> server.state().codeFor("13800000002") != null);
        activity.userYZM.setText(server.state().codeFor("13800000002"));
        activity.userNewPWD.setText("abcdef");
        click(submit);
        waitFor(activity::isFinishing);
        // The server record for 13800000002 now holds the new password.
        assertEquals("abcdef", server.state().userByMobile("13800000002").get("password").getAsString());
        leave(controller);
    }

    /** Leaves the screen as a user does and lets time pass: a countdown must not reach it then. */
    private static void leave(ActivityController<?> controller) {
        // The back button comes first, as a user leaves, then pause, stop and destroy so that the
        // screen's teardown has run.
        click(controller.get().findViewById(R.id.titleBar_back));
        controller.pause().stop().destroy();
        // Real time for more than a second of any countdown; idling the main looper then runs
        // whatever the countdown posted, which would reach the destroyed screen.
        sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interruption fails the test instead of making every caller declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }
}
