package com.by.yuquan.app.myselft;

import android.content.Intent;

import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends ServerTestCase {

    @Test
    public void aboutShowsTheVersionAndTheNewerOneOpensItsDownload() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("1.0.0", text(activity.getWindow().getDecorView(), R.id.version));
        waitFor(() -> "发现新版本".equals(text(activity.getWindow().getDecorView(), R.id.isupdate_app_txt)));

        activity.findViewById(R.id.updateApp).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.state().data.getAsJsonObject("app_version").get("url").getAsString(), download.getDataString());
    }
}
