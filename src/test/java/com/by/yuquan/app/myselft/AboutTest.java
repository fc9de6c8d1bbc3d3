/*
 * Checks the about screens against the test server: the version check and its download link, the
 * three agreement texts, and the customer-service page. Each test waits for server-loaded text
 * before asserting on it.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends ServerTestCase {

    @Test
    public void aboutShowsTheVersionAndTheNewerOneOpensItsDownload() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        View root = activity.getWindow().getDecorView();
        // The installed version is 1.0.0 while the server offers a download for 1.1.0, hence the
        // newer-version text.
        assertEquals("1.0.0", text(root, R.id.version));
        assertEquals("关于我们", text(root, R.id.title_name));
        waitFor(() -> "发现新版本".equals(text(root, R.id.isupdate_app_txt)));

        click(activity.findViewById(R.id.updateApp));
        // Peeking leaves the start on the application's queue for the next line to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/download/app-1.1.0.apk", download.getDataString());
    }

    @Test
    public void aboutSaysNoUpdateWhenTheServerHasNoNewerVersion() {
        // Setting the server's version to the installed 1.0.0 leaves nothing newer to offer.
        server.state().data.getAsJsonObject("app_version").addProperty("version", "1.0.0");
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        waitFor(() -> "暂无更新".equals(text(activity.getWindow().getDecorView(), R.id.isupdate_app_txt)));
    }

    @Test
    public void eachAgreementShowsItsOwnText() {
        // Each pair is the title passed in the "text" extra and a phrase that only that
        // agreement's content contains.
        String[][] cases = {{"用户注册服务协议", "注册即表示同意"}, {"隐私政策", "只收集提供服务所需"}, {"平台服务协议和交易规则", "返利以订单结算为准"}};
        for (String[] c : cases) {
            AboutAgreementActivity activity = Robolectric.buildActivity(AboutAgreementActivity.class,
                    new Intent().putExtra("text", c[0])).setup().get();
            assertEquals(c[0], text(activity.getWindow().getDecorView(), R.id.title_name));
            waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_content).contains(c[1]));
        }
    }

    @Test
    public void customerServiceShowsTheServiceHoursAndCopiesTheAccount() {
        CustomerServiceActivity activity = Robolectric.setupActivity(CustomerServiceActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "服务时间：周一至周五 09:00-18:00".equals(text(root, R.id.service_time)));
        assertEquals("kefu_0001", text(root, R.id.service_weixin));

        click(root.findViewById(R.id.iv_closeWin));
        // The close button hides the panel rl_partA; copying still works after it.
        assertEquals(View.GONE, root.findViewById(R.id.rl_partA).getVisibility());
        click(root.findViewById(R.id.fuzhi));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also launches another app by its package name, so the started intent names that
        // package.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
