/*
 * Plays a web page's calls to the app through the DWebView bridge of AutoWebViewActivity1, which
 * is opened fresh on the test server's page before each test, and through the same page hosted in
 * fragments. Synchronous calls go through data(), which wraps the argument as the request's data.
 * Asynchronous calls name a page callback in _dscbstub, and pageAnswer() reads what the app passed
 * back from the last evaluated script. Tests cover read-back parameters and preferences, the
 * screens opened for routes, links and goods, picture picking through the Gallery provider, the
 * authorisation dialog and page, the server's plain pages, and sharing.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.ActivityManagerTest;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.ServerTestCase;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.myselft.shoppingcart.ShoppingCartWebViewActivity;
import com.by.yuquan.app.shopinfo.ShareActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.DWebView;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.Url;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.by.yuquan.app.webview.DWebViewTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages' calls to the app through a web screen's bridge, played as in DWebViewTest.
 */
public class BridgeTest extends ServerTestCase {

    /**
     * The screen each test talks to; openPage rebuilds it so that no started intents carry over
     * between tests.
     */
    private AutoWebViewActivity1 host;
    private DWebView webView;

    @Before
    public void openPage() {
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "/h5/#/page");
        host = Robolectric.buildActivity(AutoWebViewActivity1.class, intent).setup().get();
        webView = host.findViewById(R.id.webView);
    }

    /** Calls the method synchronously with the argument, and gives the answer's data ("" for none). */
    private String data(String method, Object arg) throws Exception {
        // JSONObject.put takes either a string or a JSONObject, so both kinds of argument go
        // through the same wrapper.
        return new JSONObject(call(webView, method, new JSONObject().put("data", arg).toString())).optString("data");
    }

    private static JSONObject json(String json) throws Exception {
        return new JSONObject(json);
    }

    private Intent started() {
        // The main looper is idled first so that screens the bridge starts through posted work are
        // already queued.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** What the page's callback received, when it was the last one answered. */
    private String pageAnswer(String callback) throws Exception {
        return pageAnswer(webView, callback);
    }

    private static String pageAnswer(DWebView webView, String callback) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The callback name goes into the pattern as is, and the group takes everything between
        // its opening bracket and .data);delete. For dscb1({"data":"fail"}.data);delete it
        // captures the object and returns fail. Only the last evaluated script is examined, so a
        // later call's answer hides an earlier one.
        Matcher m = Pattern.compile("^" + callback + "\\((.*)\\.data\\);delete").matcher(shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(m.find());
        return new JSONObject(m.group(1)).getString("data");
    }

    @Test
    public void pageCallsAnswerFromTheAppAndOpenItsScreens() throws Exception {
        assertEquals(TOKEN, data("receiveParams", "token"));
        // Both static flags are set by hand, and starting the mall route through ActivityManager
        // is then expected to turn isMallShop to 1, read back through the same parameter call.
        AppApplication.ISMALLSHOP = 0;
        AppApplication.ISMALLUNDERSHOP = 1;
        assertEquals("0", data("receiveParams", "isMallShop"));
        assertEquals("1", data("obj1.receiveParams", "isMallUnderShop"));
        Linked mall = new Linked();
        mall.setUrl("/mall/home");
        ActivityManagerTest.allowTap();
        ActivityManager.getInstance().startActivity(host, mall);
        assertEquals(UshangchengWebViewActivity.class.getName(), screen(started()));
        assertEquals("1", data("receiveParams", "isMallShop"));

        // setPrefs, getPrefs and removePrefs take a key object. After removal, getPrefs answers
        // with no data, which data() turns into an empty string.
        data("setPrefs", json("{\"key\":\"city\",\"value\":\"杭州\"}"));
        assertEquals("杭州", data("getPrefs", json("{\"key\":\"city\"}")));
        data("removePrefs", json("{\"key\":\"city\"}"));
        assertEquals("", data("getPrefs", json("{\"key\":\"city\"}")));

        // For openWin, /info and /invite map to native screens, while a route without one, such as
        // /diy?id=2, opens as the HTML base URL plus the route.
        data("openWin", "/info");
        assertEquals(SettingMainActivity.class.getName(), screen(started()));
        ActivityManagerTest.allowTap();
        data("openWin", "/invite");
        assertEquals(InvitationActivity.class.getName(), screen(started()));
        data("openWin", "/diy?id=2");
        assertEquals(Url.getInstance().BASE_HTML_URL + "/diy?id=2", started().getStringExtra("url"));

        // A protocol-relative address is expected to gain http:. Type web opens
        // AutoWebViewActivity1 and type page opens AutoTitleWebViewActivity1, while an address
        // with no type here opens as a plain view intent.
        data("open", json("{\"url\":\"//m.example.com/a\",\"type\":\"web\"}"));
        Intent web = started();
        assertEquals(AutoWebViewActivity1.class.getName(), screen(web));
        assertEquals("http://m.example.com/a", web.getStringExtra("url"));
        data("open", json("{\"url\":\"https://m.example.com/b\",\"type\":\"page\"}"));
        assertEquals(AutoTitleWebViewActivity1.class.getName(), screen(started()));
        data("open", json("{\"url\":\"https://item.jd.com/1.html\"}"));
        Intent jd = started();
        assertEquals(Intent.ACTION_VIEW, jd.getAction());
        assertEquals("https://item.jd.com/1.html", jd.getDataString());
    }

    private Intent waitForScreen() {
        Intent[] started = new Intent[1];
        // The intent is kept inside the condition because getNextStartedActivity removes it once
        // it has been returned.
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void openGoodOpensTheGoodsScreenOfItsPlatform() throws Exception {
        // Types 11 and 21 are expected to fetch the goods from the server before a screen starts,
        // hence the wait, and to pass the fetched map as the good extra.
        data("openGood", json("{\"type\":11,\"origin_id\":\"610000001\"}"));
        Intent taobao = waitForScreen();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), screen(taobao));
        assertEquals("早餐全麦面包 1kg", ((HashMap) taobao.getSerializableExtra("good")).get("title"));

        data("openGood", json("{\"type\":21,\"product_id\":\"100000003\"}"));
        Intent jd = waitForScreen();
        assertEquals(ShopJingDongInfoactivity.class.getName(), screen(jd));
        assertEquals("21", ((HashMap) jd.getSerializableExtra("good")).get("type"));

        // Type 31 passes the id straight on, since ShopPddInfoactivity loads the goods itself, so
        // idling the looper is enough.
        data("openGood", json("{\"type\":31,\"origin_id\":\"900000004\"}"));
        Intent pdd = started();
        assertEquals(ShopPddInfoactivity.class.getName(), screen(pdd));
        assertEquals("900000004", ((HashMap) pdd.getSerializableExtra("good")).get("origin_id"));
    }

    /** The media store, as far as the host asks it: the file of the picked picture. */
    public static class Gallery extends ContentProvider {
        /**
         * The DATA value that the single row carries, set by each test before the provider is
         * registered; null stands for a picture without a file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Native graphics are used so that the bitmaps are really encoded and the answer's JPEG can be
     * decoded for its size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureReachesThePageAsASmallJpeg() throws Exception {
        File picture = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1600 by 1200 PNG at full quality is the picked picture. The test expects the page
            // to get it scaled to 400 wide, a quarter of 1600, and at most 150 * 1024 = 153600
            // bytes.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        // The provider is registered under the authority of the uri handed back from the picker
        // below.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");

        // The _dscbstub value names the page callback that the answer is addressed to, which
        // pageAnswer checks.
        call(webView, "obj1.getPicture", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        // The picker is answered with a content uri of the Gallery provider, which the host has to
        // query for the file path.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/1")));

        String answer = pageAnswer("dscb1");
        assertTrue(answer.startsWith("data:image/jpeg;base64,"));
        byte[] jpeg = Base64.decode(answer.substring(answer.indexOf(',') + 1), Base64.DEFAULT);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding only the bounds gives the mime type and width without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals("image/jpeg", size.outMimeType);
        assertEquals(400, size.outWidth);
        assertTrue(jpeg.length <= 150 * 1024);
    }

    /** The page's web view of the fragment, shown in a plain screen that opened the page. */
    private DWebView hosted(BaseWebViewFragment1 fragment) {
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "/h5/#/page");
        ActivityManagerTest.Host tab = Robolectric.buildActivity(ActivityManagerTest.Host.class, intent).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the web view is
        // looked up.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.webView);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureWithoutAFileAnswersThePageWithNothing() throws Exception {
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        AutoWebViewFragment1 fragment = new AutoWebViewFragment1();
        for (DWebView view : new DWebView[]{webView, hosted(fragment)}) {
            // Results must be received by the activity that started the picker: the host for its
            // own web view, and the fragment's activity for the hosted one.
            Activity screen = view == webView ? host : fragment.getActivity();
            call(view, "getPicture", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/images/2")));
            assertEquals("", pageAnswer(view, "dscb1"));
        }
    }

    @Test
    public void albcAuthDeclinedWithAnAuthPageAnswersFail() throws Exception {
        // The same declined dialog is played on the host and on two kinds of fragment, and each is
        // expected to answer fail.
        for (DWebView view : new DWebView[]{webView, hosted(new AutoWebViewFragment1()), hosted(new DouquanWebViewFragment())}) {
            call(view, "albcAuth", "{\"data\":{\"url\":\"https://oauth.taobao.com/authorize\"},\"_dscbstub\":\"dscb1\"}");
            shadowOf(Looper.getMainLooper()).idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
            assertEquals("fail", pageAnswer(view, "dscb1"));
        }
    }

    @Test
    public void albcAuthOpensTheTaobaoAuthPageAndAnswersHowItEnded() throws Exception {
        // Without a url in the data the dialog still shows; cancelling closes it and answers fail.
        call(webView, "albcAuth", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("淘宝渠道认证", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        click(dialog.findViewById(R.id.dialog_cancel));
        assertFalse(dialog.isShowing());
        assertEquals("fail", pageAnswer("dscb1"));

        String page = "https://oauth.taobao.com/authorize?view=wap";
        call(webView, "albcAuth", "{\"data\":{\"url\":\"" + page + "\"},\"_dscbstub\":\"dscb2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // the auth page is started once, for a result, with its address
        ShadowActivity.IntentForResult auth = null;
        // Every queued started-for-result intent is drained, and the auth web screen must be among
        // them exactly once; the next line fails if it is missing.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            if (AutoTitleWebViewActiuvity.class.getName().equals(screen(next.intent))) {
                assertNull(auth);
                auth = next;
            }
        }
        assertEquals(5, auth.requestCode);
        assertEquals(page, auth.intent.getStringExtra("url"));
        // as the page comes back
        host.onActivityResult(auth.requestCode, Activity.RESULT_CANCELED, null);
        // The result was fed straight to the host with RESULT_CANCELED and no data, and the page
        // is still expected to get success.
        assertEquals("success", pageAnswer("dscb2"));
    }

    @Test
    public void h5PagesAndTheTaobaoCartArePlainPagesOfTheServer() throws Exception {
        // HELPCENTER is fetched over the network from the test server, whose page must contain
        // both checked strings.
        String h5 = fetch(Url.getInstance().HELPCENTER);
        assertTrue(h5.contains("H5 页面") && h5.contains("location.hash"));
        ShoppingCartWebViewActivity cart = Robolectric.setupActivity(ShoppingCartWebViewActivity.class);
        // The cart screen's last loaded url is fetched the same way and must serve the cart page
        // text.
        assertTrue(fetch(shadowOf((WebView) cart.findViewById(R.id.webView)).getLastLoadedUrl()).contains("淘宝购物车"));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read and decoded as UTF-8, since the checked texts hold non-ASCII
            // characters.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void toShareShowsTheItemOnTheShareScreen() throws Exception {
        DouquanWebViewActivity douquan = Robolectric.setupActivity(DouquanWebViewActivity.class);
        String image = server.baseUrl() + "/img/good610000001.png";
        // toShare sends a title and an image url from the server, and the share web screen's next
        // started intent is then used to build ShareActivity.
        call(douquan.findViewById(R.id.webView), "toShare",
                new JSONObject().put("data", new JSONObject().put("title", "早餐全麦面包").put("pict_url", image)).toString());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(douquan).getNextStartedActivity()).setup().get();
        assertEquals("早餐全麦面包", text(share.getWindow().getDecorView(), R.id.share_title));
        // The image arrives only after a load, so the check waits for the drawable rather than
        // reading it at once.
        waitFor(() -> ((ImageView) share.findViewById(R.id.share_image)).getDrawable() != null);
    }
}
