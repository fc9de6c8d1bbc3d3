/*
 * Robolectric tests of the app's link routing. Each link, a url or "type:" plus a type code,
 * becomes a Linked and goes either to ActivityManager.startActivity, where the intent the Host
 * screen started is checked, or to getFragmentFromLink, where the returned fragment class is
 * checked. The SCREENS and FRAGMENTS tables drive the two main tests. Other tests cover the login
 * gate when no token is stored, the extras a link copies into an intent or into the host's own
 * intent, and how urlSplit parses a query. Before every test a user is stored and a fresh host is
 * opened, and the shared tap debounce is reset before each start.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.classify.ClassifyFragment;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.home.GoodGoodsActivity;
import com.by.yuquan.app.home.GoodGoodsFragment;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.home.LimitedTimeActivity;
import com.by.yuquan.app.home.LimitedTimeFragment;
import com.by.yuquan.app.home.search.HomeSearchActivity;
import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.home.search.HomeTabLayoutSearchActivity;
import com.by.yuquan.app.home.search.HomeTabLayoutSearchFragment;
import com.by.yuquan.app.home.search.HomeTianmaoSearchActivity;
import com.by.yuquan.app.home.search.HomeTianmaoSearchFragment;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.login.LoginSelectFragment;
import com.by.yuquan.app.material.MaterialFragment1;
import com.by.yuquan.app.myselft.AboutActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceActivity;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.MyCollectionActivity;
import com.by.yuquan.app.myselft.MyCollectionFragment;
import com.by.yuquan.app.myselft.MyFootprintActivity;
import com.by.yuquan.app.myselft.MyFootprintFragment;
import com.by.yuquan.app.myselft.MyselftFragment1;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashActivity;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Fragment;
import com.by.yuquan.app.myselft.fans.FansListActivity;
import com.by.yuquan.app.myselft.fans.FansListFragment;
import com.by.yuquan.app.myselft.invitation.InvitationActivity;
import com.by.yuquan.app.myselft.invitation.InvitationFragment;
import com.by.yuquan.app.myselft.mymessage.MyMessageActivity;
import com.by.yuquan.app.myselft.mymessage.MyMessageFragment;
import com.by.yuquan.app.myselft.myorder.FindOrderActivity;
import com.by.yuquan.app.myselft.myorder.FindOrderFragment;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.app.myselft.myorder.MyOrderMainFragment;
import com.by.yuquan.app.myselft.shoppingcart.ShoppingCartWebViewActivity;
import com.by.yuquan.app.myselft.signin.SigninActivity;
import com.by.yuquan.app.myselft.signin.SigninFragment;
import com.by.yuquan.app.shopinfo.GotoTaoBaoShopWebViewActivity;
import com.by.yuquan.app.superSearch.SuperSearchFragment;
import com.by.yuquan.app.webview.AutoTitleWebViewFragment1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewFragment1;
import com.by.yuquan.app.webview.DouquanWebViewActivity;
import com.by.yuquan.app.webview.DouquanWebViewFragment;
import com.by.yuquan.app.webview.LaxinActivity_zhisheng;
import com.by.yuquan.app.webview.LaxinFragment_zhisheng;
import com.by.yuquan.app.webview.ShenQDaiLiActivity;
import com.by.yuquan.app.webview.ShenQDaiLiFragment;
import com.by.yuquan.app.webview.UshangchengWebViewActivity;
import com.by.yuquan.app.webview.UshangchengWebViewFragment;
import com.by.yuquan.app.webview.UxiaodianWebViewActivity1;
import com.by.yuquan.app.webview.UxiaodianWebViewFragment1;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ServerTestCase supplies app, server and TOKEN, which the tests below use.
 */
public class ActivityManagerTest extends ServerTestCase {

    /**
     * A search link on a shopping site: as a screen it opens GotoTaoBaoShopWebViewActivity, while
     * as a fragment it gives null and starts that screen instead.
     */
    private static final String TAOBAO = "https://s.taobao.com/search?q=bread";
    /**
     * A plain outside page, which the tables expect to open the auto-title web screen or fragment.
     */
    private static final String SITE = "https://m.example.com/page";
    /** A web page whose path holds a list segment: a web page, not a "/list" goods list. */
    private static final String LIST_SITE = "https://m.example.com/list/shoes";

    /** Link (url, or "type:" and a type code) and the screen it opens. */
    private static final Object[][] SCREENS = {
            {"/aboutUs", AboutActivity.class}, {"/collect", MyCollectionActivity.class},
            {"/helpCenter", AutoWebViewActivity1.class}, {"/footprint", MyFootprintActivity.class},
            {"/jifenbao", ExtractCashActivity.class}, {"/withdraw", ExtractCash_tx_Activity.class},
            {"/team", FansListActivity.class}, {"/weighting", AutoWebViewActivity1.class},
            {"/notice", MyMessageActivity.class}, {"/order", MyOrderMainActivity.class},
            {"/signIn", SigninActivity.class}, {"/classify?title=天猫&type=hdk_9", HomeTianmaoSearchActivity.class},
            {"/classify?title=9块9&type=hdk_2", HomeSearchActivity.class}, {"/classify?title=聚划算&type=hdk_4", HomeSearchActivity.class},
            {"/classify?title=今日上新&type=hdk_1", HomeSearchActivity.class},
            {"/otherclassify?title=京东&type=21", HomeTabLayoutSearchActivity.class},
            {"/otherclassify?title=拼多多&type=31", HomeTabLayoutSearchActivity.class},
            {"/classify?title=视频导购&type=hdk_10", AutoWebViewActivity1.class}, {"/invite", InvitationActivity.class},
            {"/partnership", ShenQDaiLiActivity.class}, {"/upgradeAgency", AutoWebViewActivity1.class},
            {"/beginnerGuider", AutoWebViewActivity1.class}, {"/help?title=帮助中心&type=9", ShenQDaiLiActivity.class},
            {"/pullNew", AutoWebViewActivity1.class}, {"/upgradeOperator", AutoWebViewActivity1.class},
            {"/classify?title=今日热销&type=hdk_5", HomeSearchActivity.class},
            {"/list?title=Shoes&type=3&cid=7", HomeSearchActivity.class}, {"/select", GoodGoodsActivity.class},
            {"/linkman", CustomerServiceActivity.class}, {"/contacts", CustomerServiceActivity.class},
            {"/orderQuery", FindOrderActivity.class}, {"/dayingList", AutoWebViewActivity1.class},
            {SITE, AutoTitleWebViewActiuvity.class}, {LIST_SITE, AutoTitleWebViewActiuvity.class},
            {TAOBAO, GotoTaoBaoShopWebViewActivity.class},
            {"/ticketexist", AutoWebViewActivity1.class}, {"/clockIn", AutoWebViewActivity1.class},
            {"/newactivities", LaxinActivity_zhisheng.class}, {"/newFree", LaxinActivity_zhisheng.class},
            {"/BusinessPages", AutoWebViewActivity1.class}, {"/single", AutoWebViewActivity1.class},
            {"/videoHome", AutoWebViewActivity1.class}, {"/videoList", AutoWebViewActivity1.class},
            {"/rightsConter", AutoWebViewActivity1.class}, {"/mall/home", UshangchengWebViewActivity.class},
            {"/mall/underShop", UxiaodianWebViewActivity1.class}, {"/block", AutoWebViewActivity1.class},
            {"/fastrob", LimitedTimeActivity.class}, {"type:4", DouquanWebViewActivity.class},
            {"type:3.0", ShoppingCartWebViewActivity.class}, {"type:5", AutoWebViewActivity1.class},
            {"type:6.0", AutoWebViewActivity1.class}, {"/freeUpgrade", AutoWebViewActivity1.class},
            {"/diy?id=8", AutoWebViewActivity1.class}, {"/personSpeak", AutoWebViewActivity1.class},
            {"/classList?id=2", AutoWebViewActivity1.class},
    };

    /** Link and the fragment that shows it in a host (null: it opens a screen instead). */
    private static final Object[][] FRAGMENTS = {
            {"/home", HomeFrament.class}, {"/newIndex", ClassifyFragment.class}, {"/super", SuperSearchFragment.class},
            {"/materials1", MaterialFragment1.class}, {"/my", MyselftFragment1.class}, {"/aboutUs", AboutFragment.class},
            {"/collect", MyCollectionFragment.class}, {"/helpCenter", AutoWebViewFragment1.class},
            {"/footprint", MyFootprintFragment.class}, {"/jifenbao", ExtractCashFragment.class},
            {"/withdraw", ExtractCash_tx_Fragment.class}, {"/team", FansListFragment.class},
            {"/weighting", AutoWebViewFragment1.class}, {"/notice", MyMessageFragment.class},
            {"/order", MyOrderMainFragment.class}, {"/signIn", SigninFragment.class},
            {"/classify?title=天猫&type=hdk_9", HomeTianmaoSearchFragment.class},
            {"/classify?title=9块9&type=hdk_2", HomeSearchFragment.class}, {"/classify?title=聚划算&type=hdk_4", HomeSearchFragment.class},
            {"/classify?title=今日上新&type=hdk_1", HomeSearchFragment.class},
            {"/otherclassify?title=京东&type=21", HomeTabLayoutSearchFragment.class},
            {"/otherclassify?title=拼多多&type=31", HomeTabLayoutSearchFragment.class},
            {"/invite", InvitationFragment.class}, {"/partnership", ShenQDaiLiFragment.class},
            {"/upgradeAgency", AutoWebViewFragment1.class}, {"/beginnerGuider", AutoWebViewFragment1.class},
            {"/help?title=帮助中心&type=9", ShenQDaiLiFragment.class}, {"/pullNew", AutoWebViewFragment1.class},
            {"/upgradeOperator", AutoWebViewFragment1.class}, {"/classify?title=今日热销&type=hdk_5", HomeSearchFragment.class},
            {"/classify?title=视频导购&type=hdk_10", AutoWebViewFragment1.class},
            {"/list?title=Bags&type=2&cid=5", HomeSearchFragment.class}, {"/select", GoodGoodsFragment.class},
            {"/linkman", CustomerServiceFragment.class}, {"/contacts", CustomerServiceFragment.class},
            {"/orderQuery", FindOrderFragment.class}, {SITE, AutoTitleWebViewFragment1.class},
            {LIST_SITE, AutoTitleWebViewFragment1.class}, {TAOBAO, null},
            {"/ticketexist", AutoTitleWebViewFragment1.class}, {"/dayingList", AutoWebViewFragment1.class},
            {"/clockIn", AutoWebViewFragment1.class}, {"/newactivities", LaxinFragment_zhisheng.class},
            {"/newFree", LaxinFragment_zhisheng.class}, {"/BusinessPages", AutoWebViewFragment1.class},
            {"/single", AutoWebViewFragment1.class}, {"/videoHome", AutoWebViewFragment1.class},
            {"/videoList", AutoWebViewFragment1.class}, {"/rightsConter", AutoWebViewFragment1.class},
            {"/mall/home", UshangchengWebViewFragment.class}, {"/mall/underShop", UxiaodianWebViewFragment1.class},
            {"/block", AutoWebViewFragment1.class}, {"/fastrob", LimitedTimeFragment.class},
            {"type:4.0", DouquanWebViewFragment.class}, {"type:3", null}, {"type:5.0", AutoWebViewFragment1.class},
            {"type:6", AutoWebViewFragment1.class}, {"/freeUpgrade", AutoWebViewFragment1.class},
            {"/diy?id=8", AutoWebViewFragment1.class}, {"/personSpeak", AutoWebViewFragment1.class},
            {"/classList?id=2", AutoWebViewFragment1.class},
    };

    /** A screen that shows fragments, as the tab host does. */
    public static class Host extends BaseActivity {
    }

    /**
     * Made fresh for each test by openHost; start and fragment run links through it and read back
     * what it started.
     */
    private Host host;

    /**
     * Runs before each test, so every test begins with the stored user in place and a host no
     * earlier test has touched.
     */
    @Before
    public void openHost() {
        // as after a sign-in: some screens read the stored user
        SharedPreferencesUtils.put(app, "USERINFO", server.state().userByToken(TOKEN).toString());
        // setupActivity takes the host through create, start and resume, so fragments can be
        // committed to it at once.
        host = Robolectric.setupActivity(Host.class);
    }

    /**
     * Builds the Linked that ActivityManager routes, with the same label on every link;
     * linksCarryTheirParameters expects that label back as the "name" of "/select".
     */
    private static Linked link(String link) {
        Linked linked = new Linked();
        linked.setLabel("精选");
        // substring(5) drops the five characters of "type:", so "type:3.0" keeps "3.0"; the tables
        // pair "4" with "4.0" and "6" with "6.0" and expect the same screen for each pair.
        if (link.startsWith("type:")) {
            // An empty url, so the link carries only its type.
            linked.setUrl("");
            linked.setType(link.substring(5));
        } else {
            linked.setUrl(link);
        }
        return linked;
    }

    /**
     * Lets the next tap through ActivityManager's one second debounce, which the app's whole run
     * (here: every test) shares.
     */
    public static void allowTap() {
        try {
            // The private field is found by name; if it is renamed, every start fails here with an
            // AssertionError.
            Field last = ActivityManager.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            // A last tap time of 0 lies far in the past, so the next tap passes the one second
            // check.
            last.setLong(ActivityManager.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test outright instead of letting the next start be
            // dropped without a sign.
            throw new AssertionError(e);
        }
    }

    /** The screen that ActivityManager.startActivity opens for the link (after the Taobao sign-in). */
    private Intent start(String link) {
        // Without this, two starts less than a second apart in one test would see the second
        // dropped by the debounce.
        allowTap();
        ActivityManager.getInstance().startActivity(host, link(link));
        // idle runs everything posted to the main looper, so a start that was posted rather than
        // made at once is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest start not yet read, or null if there is none;
        // each call uses one up.
        return shadowOf(host).getNextStartedActivity();
    }

    private BaseFragment fragment(String link) {
        // May return null after starting a screen instead; the caller then reads that start from
        // the host.
        BaseFragment fragment = ActivityManager.getInstance().getFragmentFromLink(host, link(link));
        // Runs what the call posted, so any start it posted is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void everyLinkOpensItsScreen() {
        for (Object[] row : SCREENS) {
            Intent intent = start((String) row[0]);
            // The link is the assertion message, so a failure names its row.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // Each expected screen is also built and set up with the started intent, so a screen
            // that fails on create with those extras fails the test.
            Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void everyLinkGivesItsFragment() {
        for (Object[] row : FRAGMENTS) {
            BaseFragment fragment = fragment((String) row[0]);
            // Rows holding null expect no fragment at all.
            assertEquals((String) row[0], row[1], fragment == null ? null : fragment.getClass());
            if (fragment != null) {
                // commitNow adds the fragment at once and runs its lifecycle; the web fragments,
                // for one, read the host intent's "url" when attached.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            }
        }
        // the Taobao page opens once the user has signed in to Taobao
        fragment(TAOBAO);
        // Nothing has been read from this fresh host yet, so the first start it recorded, from the
        // TAOBAO row or from this call, must be that screen with the link as its "url".
        Intent taobao = shadowOf(host).getNextStartedActivity();
        assertEquals(GotoTaoBaoShopWebViewActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals(TAOBAO, taobao.getStringExtra("url"));
    }

    @Test
    public void theCartLinkOpensTheCartFromAFragmentHostOnceSignedInToTaobao() {
        // The cart link gives no fragment; the start it makes instead is the first one the fresh
        // host recorded.
        assertNull(fragment("type:3"));
        assertEquals(ShoppingCartWebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gatedLinksOpenLoginWithoutAToken() {
        // With no TOKEN stored, the user counts as signed out for the rest of this test.
        SharedPreferencesUtils.remove(app, "TOKEN");
        assertEquals(LoginSelectActivity.class.getName(), start("/collect").getComponent().getClassName());
        assertEquals(LoginSelectActivity.class.getName(), start("/mall/home").getComponent().getClassName());
        // "/aboutUs" is not gated: even signed out it opens its own screen.
        assertEquals(AboutActivity.class.getName(), start("/aboutUs").getComponent().getClassName());
        // From a fragment host, a gated link gives the login fragment itself.
        assertTrue(fragment("/collect") instanceof LoginSelectFragment);
        // "/partnership" gives no fragment when signed out; it starts the login screen, which is
        // read next.
        assertNull(fragment("/partnership"));
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The signed-out route must leave no "url" extra on the host's intent, where web fragments
        // would read it when attached.
        assertFalse(host.getIntent().hasExtra("url"));
    }

    /** The login gate finds the top screen by RecentTaskInfo.topActivity, which API 23 brought. */
    @Test
    public void theAppAsksForTheSystemTheLoginGateNeeds() {
        // Reads the minimum SDK from the app's manifest; any value other than 23 fails here.
        assertEquals(23, app.getApplicationInfo().minSdkVersion);
    }

    @Test
    public void linksCarryTheirParameters() {
        // "/list?title=Shoes&type=3&cid=7" is expected to give type and cid as ints, the title
        // lowercased as "name" and a centred-title flag.
        Intent list = start("/list?title=Shoes&type=3&cid=7");
        assertEquals(3, list.getIntExtra("type", 0));
        assertEquals(7, list.getIntExtra("cid", 0));
        assertEquals("shoes", list.getStringExtra("name"));
        // The default is false, so a missing flag fails the check.
        assertTrue(list.getBooleanExtra("CenterTitle", false));
        Intent hot = start("/classify?title=今日热销&type=hdk_5");
        // For "hdk_5" the type extra is 5, the number after the underscore.
        assertEquals(5, hot.getIntExtra("type", 0));
        // With no cid in the link, cid is expected to be -1.
        assertEquals(-1, hot.getIntExtra("cid", 0));
        // The default is true, so the extra must be present and false.
        assertFalse(hot.getBooleanExtra("CenterTitle", true));
        Intent tmall = start("/classify?title=天猫&type=hdk_9");
        // Here the type code is kept whole as "key" and the title passed as "name".
        assertEquals("hdk_9", tmall.getStringExtra("key"));
        assertEquals("天猫", tmall.getStringExtra("name"));
        // "/select" has no title, so its name is the label that link() sets.
        assertEquals("精选", start("/select").getStringExtra("name"));
        Intent cart = start("type:3");
        // The cart intent carries no extras at all.
        assertNull(cart.getExtras());
        Activity cartScreen = Robolectric.buildActivity(ShoppingCartWebViewActivity.class, cart).setup().get();
        // Built from that intent, the cart screen loads Url's TB_SHOP_CAR address into its web
        // view.
        assertEquals(Url.getInstance().TB_SHOP_CAR, shadowOf((WebView) cartScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        // "/mall/home" passes Url's MALL_HOME address as "url".
        assertEquals(Url.getInstance().MALL_HOME, start("/mall/home").getStringExtra("url"));

        // the fragments read the same parameters from their host
        fragment("/list?title=Bags&type=2&cid=5");
        // A fragment link writes its parameters into the host's own intent; the Bags link leaves
        // type 2, cid 5 and name "bags".
        assertEquals(2, host.getIntent().getIntExtra("type", 0));
        assertEquals(5, host.getIntent().getIntExtra("cid", 0));
        assertEquals("bags", host.getIntent().getStringExtra("name"));
        // After the "type=21" link the test expects type 2 and the title as "name" on the host's
        // intent.
        fragment("/otherclassify?title=京东&type=21");
        assertEquals(2, host.getIntent().getIntExtra("type", 0));
        assertEquals("京东", host.getIntent().getStringExtra("name"));
    }

    @Test
    public void urlSplitReadsTheLastQueryLowercased() {
        Map<String, String> expected = new HashMap<>();
        expected.put("title", "ab");
        expected.put("cid", "9");
        expected.put("flag", "");
        // Worked through: the spaces are trimmed, the query after '?' is split on '&', the empty
        // piece is skipped, "flag" with no '=' maps to "", the second cid replaces the first and
        // keeps only "9" from "9=1", and "Title=Ab" is lowercased to title=ab.
        assertEquals(expected, ActivityManager.urlSplit(" /list?Title=Ab&cid=7&&flag&cid=9=1 "));
        // Only the text after the last '?' counts, so "c=2" is read.
        assertEquals("2", ActivityManager.urlSplit("a?b=1?c=2").get("c"));
        // A '?' with nothing after it gives an empty map.
        assertTrue(ActivityManager.urlSplit("/a?").isEmpty());
    }
}
