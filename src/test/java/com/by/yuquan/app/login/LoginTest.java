/*
 * Checks the password sign-in screen against the test server: the @Before clears any stored token
 * and opens the screen, then each test fills the fragment's two fields and taps submit.
 */
package com.by.yuquan.app.login;

import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends ServerTestCase {

    private LoginSelectActivity activity;
    private LoginSelectFragment fragment;

    @Before
    public void signOut() {
        // Without a token the app starts signed out, and the refusal test can then assert that
        // none gets written.
        SharedPreferencesUtils.remove(app, "TOKEN");
        activity = Robolectric.setupActivity(LoginSelectActivity.class);
        fragment = (LoginSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("登录", text(activity.getWindow().getDecorView(), R.id.title_name));
    }

    @Test
    public void theRightPasswordStoresTokenAndUserAndCloses() {
        fragment.login_mobile.setText("13800000002");
        fragment.login_password.setText("654321");
        click(activity.findViewById(R.id.submit));
        waitFor(activity::isFinishing);
        String token = String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""));
        // The stored token must be one the server issued to uid 2, the user with this mobile.
        assertEquals("2", server.state().userByToken(token).get("uid").getAsString());
        String user = String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", ""));
        assertTrue(user.contains("\"mobile\":\"13800000002\""));
        // The cached user JSON carries the mobile but not the typed password.
        assertFalse(user.contains("654321"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        View submit = activity.findViewById(R.id.submit);
        click(submit);
        assertEquals("手机号不能为空", lastToast());
        fragment.login_mobile.setText("13800000002");
        click(submit);
        assertEquals("密码不能为空", lastToast());
        fragment.login_password.setText("123456");
        click(submit);
        // The first two refusals are checked at once, while this one needs the server's reply and
        // so is waited for.
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertNull(SharedPreferencesUtils.get(app, "TOKEN", null));
        assertFalse(activity.isFinishing());
    }
}
