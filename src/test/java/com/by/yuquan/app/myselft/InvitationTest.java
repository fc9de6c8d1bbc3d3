/*
 * Checks the invitation screen against the test server. The @Before caches the user and opens the
 * screen once its rules text has loaded; the tests then look at the picture pager, the share
 * buttons and the full-screen picture. A share is judged by what reached the share sheet and by
 * the count of completed tasks that the server records under key "1".
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationTest extends ServerTestCase {

    private View root;

    @Before
    public void openInvitation() {
        SharedPreferencesUtils.put(app, "USERINFO", server.state().userByToken(TOKEN).toString());
        root = Robolectric.setupActivity(InvitationActivity.class).getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tishi_content).contains("邀请规则"));
    }

    @Test
    public void invitationShowsTheServersPicturesAndRules() {
        assertEquals("邀请", text(root, R.id.title_name));
        assertTrue(text(root, R.id.tishi_content).contains("粉丝购物后，你可获得相应奖励。"));
        ViewPager pager = pager();
        assertEquals(server.state().data.getAsJsonObject("invitation").getAsJsonArray("img").size(), pager.getAdapter().getCount());
        // The first picture loads after the page count is known, so its drawable is waited for.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void eachShareEndsItsDialogAndRecordsTheTask() {
        // as on a device, the shared Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(pictures().getParentFile().toPath());
        // No app handles a send yet, so no sheet opens, though the share still records the first
        // completed task.
        assertNull(share(R.id.share_url, 1));

        for (String type : new String[]{"text/plain", "image/*"}) {
            ResolveInfo chat = new ResolveInfo();
            chat.activityInfo = new ActivityInfo();
            chat.activityInfo.packageName = "com.example.chat";
            chat.activityInfo.name = "ShareActivity";
            // Registers an activity that answers ACTION_SEND for each type, so both later shares
            // find a target.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), chat);
        }
        String text = share(R.id.share_url, 2).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("领券购物还能拿返利\n注册填写我的邀请码，一起省钱\n"));
        // The shared text ends with the download link carrying the user's invite code.
        assertTrue(text.endsWith("/download/invite.html?invite_code=YQ0001"));

        Uri picture = share(R.id.share_image, 3).getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content Uri under the app's provider authority, backed by
        // invite_poster1.png saved in Pictures.
        assertEquals("com.by.yuquan.app.provider", picture.getAuthority());
        assertTrue(new File(pictures(), "invite_poster1.png").isFile());
    }

    @Test
    public void aTapShowsThePictureFullScreenWhereItCanBeSaved() {
        waitFor(() -> pager().getChildCount() == 3);
        // Tapping the second picture switches to full screen: the save button shows and the title
        // bar hides.
        click(pager().getChildAt(1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.down_img).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.titlebar_layout).getVisibility());

        click(root.findViewById(R.id.down_img));
        waitFor(() -> "图片下载成功".equals(lastToast()));
        // Saving writes the second poster, invite_poster2.png, with some content.
        assertTrue(new File(pictures(), "invite_poster2.png").length() > 0);

        // A second tap leaves full screen and brings the share buttons back.
        click(pager().getChildAt(1));
        assertEquals(View.GONE, root.findViewById(R.id.down_img).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.down_share_layout).getVisibility());
    }

    /**
     * Taps the share button and waits for the loading dialog to close and the task to be recorded;
     * returns what went to the share sheet, or null when nothing took the share.
     */
    private Intent share(int button, int tasks) {
        click(root.findViewById(button));
        // Taken right after the tap, the latest dialog is the loading one the share opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing() && completedTasks() == tasks);
        Intent sheet = shadowOf(app).getNextStartedActivity();
        // The sheet is a chooser whose EXTRA_INTENT carries the actual send intent.
        return sheet == null ? null : sheet.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private ViewPager pager() {
        return (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
    }

    private int completedTasks() {
        JsonObject tasks = server.state().data.getAsJsonObject("completed_tasks");
        // 0 when the server has no completed_tasks yet or none under key "1"; otherwise one entry
        // per recorded share.
        return tasks == null || !tasks.has("1") ? 0 : tasks.getAsJsonArray("1").size();
    }
}
