/*
 * Routes a Linked navigation target to a screen in the app, going mainly by its URL path and then
 * by a type code. getFragmentFromLink resolves a link to a fragment that the calling Activity
 * embeds, passing parameters through that Activity's own intent. startActivity builds an Intent
 * for a separate Activity instead. Both walk nearly the same ordered chain of comparisons and put
 * many destinations behind a stored login token. Taobao and Tmall web links and the type-3 cart
 * route open only after a Baichuan authorization callback succeeds, and urlSplit parses the query
 * of '/list' links.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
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
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * Route selection depends on the link's URL and type, on the TOKEN preference read at call time
 * and, for login redirects, on which Activity is on top. The only mutable state is the static
 * instance and the click timestamp.
 */
public class ActivityManager {

    /**
     * Filled lazily by getInstance. The instance also carries mLastClickTime, so the click
     * throttle in startActivity is shared by callers that obtain the manager through getInstance.
     */
    private static ActivityManager manager;

    /**
     * Creates the manager on the first call and returns the stored instance on later calls, which
     * keeps the click-throttle timestamp in one place.
     */
    public static ActivityManager getInstance() {
        if (manager == null) {
            manager = new ActivityManager();
        }
        return manager;
    }

    /**
     * The only public route constant; the others are private. Both dispatch methods compare these
     * values with equals against the whole Linked URL, so a trailing slash or an extra parameter
     * prevents a match.
     */
    public static final String HOME = "/home";
    private final String NEWINDEX = "/newIndex";
    private final String SUPER = "/super";
    private final String MATERIALS_1 = "/materials1";
    private final String MATERIALS = "/materials";
    private final String MYSELFT = "/my";
    private final String MY1 = "/my1";
    private final String MY2 = "/my2";
    private final String MY3 = "/my3";
    private final String SORT = "/sort";
    private final String SUPERPAGE = "/super";
    private final String MATERIALS2 = "/materials2";
    private final String PERSONSPEAK = "/personSpeak";


    private final String MALL_HOME = "/mall/home";
    private final String MALL_UNDERSHOP = "/mall/underShop";

    /**
     * These entries include their query strings and are matched as complete text, so parameter
     * order matters: '/classify?type=hdk_9&title=天猫' is not equal to CLASSIFY_TM and misses the
     * Tmall test. The dispatch methods repeat these texts as string literals instead of reading
     * the fields.
     */
    private final String OTHERCLASSIFY_JD = "/otherclassify?title=京东&type=21";
    private final String OTHERCLASSIFY_PDD = "/otherclassify?title=拼多多&type=31";
    private final String CLASSIFY_TM = "/classify?title=天猫&type=hdk_9";
    private final String CLASSIFY_JRSX = "/classify?title=今日上新&type=hdk_1";
    private final String CLASSIFY_9_9 = "/classify?title=9块9&type=hdk_2";
    private final String CLASSIFY_JHS = "/classify?title=聚划算&type=hdk_4";
    private final String CLASSIFY_TRFKB = "/classify?title=今日热销&type=hdk_5";
    private final String CLASSIFY_SPDG = "/classify?title=视频导购&type=hdk_10";
    /**
     * Two classify-family routes without a query part. CLASSIFY_SD leads to a login-gated web
     * page, while CLASSIFY_YSQG leads to LimitedTimeFragment or LimitedTimeActivity with no login
     * check.
     */
    private final String CLASSIFY_SD = "/dayingList";
    private final String CLASSIFY_YSQG = "/fastrob";

    private final String NOTICE = "/notice";
    private final String SIGNIN = "/signIn";
    private final String BLOCK = "/block";
    private final String PULLNEW = "/pullNew";
    private final String SELECT = "/select";
    private final String TBK = "tbk";
    private final String HHTJ = "hhtj";

    private final String MALL_BUSINESS = "/mall/business";
    private final String MALL_CART = "/mall/cart";
    private final String MALL_MY = "/mall/my";
    private final String MALL_NEWS = "/mall/news";
    private final String MALL_BALANCE = "/mall/balance";
    private final String MALL_MYPOINTS = "/mall/myPoints";
    private final String MALL_COMMISSION = "/mall/commission";
    private final String FIXING_ORDER_0 = "/mall/fixing_order?id=0";
    private final String FIXING_ORDER_1 = "/mall/fixing_order?id=1";
    private final String FIXING_ORDER_2 = "/mall/fixing_order?id=2";
    private final String FIXING_ORDER_3 = "/mall/fixing_order?id=3";
    private final String FIXING_ORDER_4 = "/mall/fixing_order?id=4";
    private final String FIXING_ORDER_5 = "/mall/fixing_order?id=5";
    private final String MALL_ADDRESS = "/mall/address";
    private final String UNDERORDERLIST = "/mall/underOrderList";
    private final String UNDERGOODSLIST = "/mall/underGoodsList";
    private final String GRADE = "/mall/grade";
    private final String MYCLUB = "/mall/myClub";
    private final String MYCOUPON = "/mall/myCoupon";
    private final String APPLYSHOP = "/mall/applyShop";

    private final String HELP_10 = "/help?title=新手教程&type=10";
    private final String HELP_9 = "/help?title=帮助中心&type=9";
    private final String FOOTPRINT = "/footprint";
    private final String COLLECT = "/collect";
    private final String INVITE = "/invite";
    private final String PROFIT = "/profit";
    private final String LINKMAN = "/linkman";
    private final String INFO = "/info";
    private final String TEAM = "/team";
    private final String ORDER = "/order";
    private final String UPGRADEAGENCY = "/upgradeAgency";
    private final String PARTNERSHIP = "/partnership";
    private final String JIFENBAO = "/jifenbao";
    private final String WITHDRAW = "/withdraw";
    private final String VIDEOHOME = "/videoHome";
    private final String VIDEOLIST = "/videoList";
    private final String WEIGHTING = "/weighting";
    private final String FREEUPGRADE = "/freeUpgrade";
    private final String SINGLE = "/single";
    private final String BEGINNERGUIDER = "/beginnerGuider";
    private final String ORDERQUERY = "/orderQuery";
    private final String HELPCENTER = "/helpCenter";
    private final String UPGRADEOPERATOR = "/upgradeOperator";
    private final String ABOUTUS = "/aboutUs";
    private final String TICKETEXIST = "/ticketexist";
    private final String CONTACTS = "/contacts";

    /**
     * In both dispatch methods, each of these five routes requires a non-empty TOKEN before its
     * page address from Url is used.
     */
    private final String CLOCKIN = "/clockIn";
    private final String RIGHTSCONTER = "/rightsConter";
    private final String NEWACTIVITIES = "/newactivities";
    private final String NEWFREE = "/newFree";
    private final String BUSINESSPAGES = "/BusinessPages";



    /**
     * Maps a link to the fragment that shows it inside the current Activity. Returns null in three
     * cases: no branch matches, a login screen was opened instead, or a Taobao/Tmall URL or the cart was
     * handed to the auth callback, which starts its own Activity. Fragment parameters are written
     * as extras on the host Activity's own intent, not as fragment arguments, so context must be
     * an Activity. Branch order matters because the first match wins. Type codes are consulted
     * only after every URL test before them has failed.
     */
    public BaseFragment getFragmentFromLink(Context context, Linked linked) {
        // Stays null unless a branch assigns it. A null result can also mean that the login screen
        // or an authorized web screen has already been started, so callers cannot take null as
        // proof that nothing happened.
        BaseFragment fragment = null;
        // The first six routes, from HOME through ABOUTUS, create their fragments with no login
        // check and no extras. The link's URL must be non-null: the equals tests tolerate null,
        // but the '/list' and 'http' tests further down call contains on it directly.
        if (HOME.equals(linked.getUrl())) {
            fragment = new HomeFrament();
        } else if (NEWINDEX.equals(linked.getUrl())) {
            fragment = new ClassifyFragment();
        } else if (SUPER.equals(linked.getUrl())) {
            fragment = new SuperSearchFragment();
        } else if (MATERIALS_1.equals(linked.getUrl())) {
            fragment = new MaterialFragment1();
        } else if (MYSELFT.equals(linked.getUrl())) {
            fragment = new MyselftFragment1();
        } else if (ABOUTUS.equals(linked.getUrl())) {
            fragment = new AboutFragment();
        } else if (COLLECT.equals(linked.getUrl())) {
            // Login gating reads the TOKEN preference and treats any non-empty string as logged
            // in; the token's content is not checked. COLLECT is the only gated route here that
            // returns LoginSelectFragment for embedding. Every other gated branch calls
            // startLoginActivity and returns null.
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                fragment = new LoginSelectFragment();
            } else {
                fragment = new MyCollectionFragment();
            }
        } else if (HELPCENTER.equals(linked.getUrl())) {

            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                // startLoginActivity casts context to Activity, so even the logged-out path needs
                // an Activity context.
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().HELPCENTER);
                fragment = new AutoWebViewFragment1();
            }
        } else if (FOOTPRINT.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new MyFootprintFragment();
            }
        } else if (JIFENBAO.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new ExtractCashFragment();
            }
        } else if (WITHDRAW.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new ExtractCash_tx_Fragment();
            }
        } else if (TEAM.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new FansListFragment();
            }
        } else if (WEIGHTING.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().WEIGHTING);
                fragment = new AutoWebViewFragment1();
            }
        } else if (NOTICE.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new MyMessageFragment();
            }
        } else if (ORDER.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new MyOrderMainFragment();
            }
        } else if (SIGNIN.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new SigninFragment();
            }
        } else if ("/classify?title=天猫&type=hdk_9".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 9);
            ((Activity) context).getIntent().putExtra("key", "hdk_9");
            ((Activity) context).getIntent().putExtra("name", "天猫");
            // Tmall gets its own fragment type. The three extras set just above mirror the hdk_9
            // code in the link. The 9块9, 聚划算 and 今日上新 routes that follow use the same key pattern,
            // with types 2, 4 and 1.
            fragment = new HomeTianmaoSearchFragment();
        } else if ("/classify?title=9块9&type=hdk_2".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 2);
            ((Activity) context).getIntent().putExtra("key", "hdk_2");
            ((Activity) context).getIntent().putExtra("name", "9块9");
            fragment = new HomeSearchFragment();
        } else if ("/classify?title=聚划算&type=hdk_4".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 4);
            ((Activity) context).getIntent().putExtra("key", "hdk_4");
            ((Activity) context).getIntent().putExtra("name", "聚划算");
            fragment = new HomeSearchFragment();
        } else if ("/classify?title=今日上新&type=hdk_1".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 1);
            ((Activity) context).getIntent().putExtra("key", "hdk_1");
            ((Activity) context).getIntent().putExtra("name", "今日上新");
            fragment = new HomeSearchFragment();
        } else if ("/otherclassify?title=京东&type=21".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 2);
            ((Activity) context).getIntent().putExtra("name", "京东");
            // The JD link carries type=21, yet the host intent gets type 2 and no 'key'. The PDD
            // route below gets type 3 from a link carrying 31. A 'key' left by an earlier classify
            // route on the same host is not cleared.
            fragment = new HomeTabLayoutSearchFragment();
        } else if ("/otherclassify?title=拼多多&type=31".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 3);
            ((Activity) context).getIntent().putExtra("name", "拼多多");
            fragment = new HomeTabLayoutSearchFragment();
        } else if (INVITE.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new InvitationFragment();
            }
        } else if (PARTNERSHIP.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().PARTNERSHIP);
                fragment = new ShenQDaiLiFragment();
            }
        } else if (UPGRADEAGENCY.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().UPGRADEAGENCY);
                fragment = new AutoWebViewFragment1();
            }
        } else if (BEGINNERGUIDER.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().BEGINNERGUIDER);
                fragment = new AutoWebViewFragment1();
            }
        } else if ("/help?title=帮助中心&type=9".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("url", Url.getInstance().HELPCENTER);
            // Unlike HELPCENTER above, this help route has no login check. It opens the same
            // help-center address through ShenQDaiLiFragment instead of AutoWebViewFragment1.
            fragment = new ShenQDaiLiFragment();
        } else if (PULLNEW.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().PULLNEW);
                fragment = new AutoWebViewFragment1();
            }
        } else if (UPGRADEOPERATOR.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().UPGRADEOPERATOR);
                fragment = new AutoWebViewFragment1();
            }
        } else if ("/classify?title=今日热销&type=hdk_5".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("type", 5);
            ((Activity) context).getIntent().putExtra("name", "今日热销");
            ((Activity) context).getIntent().putExtra("cid", -1);
            ((Activity) context).getIntent().putExtra("CenterTitle", false);
            // This route uses the generic search fragment with cid -1 and CenterTitle false. The
            // '/list' branch below does the opposite: it sets CenterTitle true and takes cid from
            // the link.
            fragment = new HomeSearchFragment();
        } else if ("/classify?title=视频导购&type=hdk_10".equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("url", Url.getInstance().VODELBUGURL);
            fragment = new AutoWebViewFragment1();
        } else if (linked.getUrl().contains("/list") && !linked.getUrl().contains("http")) {
            // Any non-web link containing '/list' is parsed for its query. Example:
            // '/list?title=Shoes&type=12&cid=40' is lower-cased by TruncateUrlPage, giving type
            // '12', title 'shoes' and cid '40'. The host intent then gets type 12, name 'shoes',
            // CenterTitle true and cid 40.
            Map<String, String> map = urlSplit(linked.getUrl());
            ((Activity) context).getIntent().putExtra("type", Integer.valueOf(map.get("type")));
            ((Activity) context).getIntent().putExtra("name", map.get("title"));
            ((Activity) context).getIntent().putExtra("CenterTitle", true);
            ((Activity) context).getIntent().putExtra("cid", Integer.valueOf(map.get("cid")));
            // type and cid must both be present and numeric. A missing key makes map.get return
            // null, and Integer.valueOf then throws NumberFormatException, which propagates out of
            // this method. Because the test uses contains, a link such as '/goods/list?...' also
            // lands here.
            fragment = new HomeSearchFragment();
        } else if (SELECT.equals(linked.getUrl())) {
            // GoodGoodsFragment gets no extras on this path, whereas startActivity passes the
            // link's label as 'name'.
            fragment = new GoodGoodsFragment();
        } else if (LINKMAN.equals(linked.getUrl()) || CONTACTS.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new CustomerServiceFragment();
            }
        } else if (ORDERQUERY.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                fragment = new FindOrderFragment();
            }
        } else if (linked.getUrl().contains("http")) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                if (linked.getUrl().contains("tmall") || linked.getUrl().contains("taobao")) {
                    // Taobao and Tmall pages need Baichuan authorization first. Their screen is
                    // started from onSuccess, not returned, so fragment stays null on this path
                    // whatever the outcome. On failure a short toast is the only effect.
                    BaiChuanUtils.getInstance(context).auth(new LoginCallback() {
                        @Override
                        public void onSuccess(Session session) {
                            // The callback captures context and linked, so the Activity must still
                            // be usable when authorization reports back. The URL is passed
                            // unchanged as the 'url' extra.
                            Intent intent = new Intent();
                            intent.setClass(context, GotoTaoBaoShopWebViewActivity.class);
                            intent.putExtra("url", linked.getUrl());
                            context.startActivity(intent);
                        }
                        @Override
                        public void onFailure(int i, String s) {
                            Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ((Activity) context).getIntent().putExtra("url", linked.getUrl());
                    // Other web links get AutoTitleWebViewFragment1 with the raw URL as 'url'.
                    // Nothing is prefixed, unlike the diy and classList routes below, which are
                    // relative.
                    fragment = new AutoTitleWebViewFragment1();
                }
            }
        } else if (TICKETEXIST.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().TICKETEXIST);
                fragment = new AutoTitleWebViewFragment1();
            }
        } else if (CLASSIFY_SD.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().CLASSIFY_SD);
                fragment = new AutoWebViewFragment1();
            }
        } else if (CLOCKIN.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().CLOCKIN_URL);
                fragment = new AutoWebViewFragment1();
            }
        } else if (NEWACTIVITIES.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().NEWACTIVITIES);
                // NEWACTIVITIES and NEWFREE share LaxinFragment_zhisheng and differ only in the
                // 'url' extra.
                fragment = new LaxinFragment_zhisheng();
            }
        } else if (NEWFREE.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().NEWFREE);
                fragment = new LaxinFragment_zhisheng();
            }
        } else if (BUSINESSPAGES.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().BUSINESSPAGES);
                fragment = new AutoWebViewFragment1();
            }
        } else if (SINGLE.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().SINGLE);
                fragment = new AutoWebViewFragment1();
            }
        } else if (VIDEOHOME.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().VIDEOHOME);
                fragment = new AutoWebViewFragment1();
            }
        } else if (VIDEOLIST.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().VIDEOLIST);
                fragment = new AutoWebViewFragment1();
            }
        } else if (RIGHTSCONTER.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().RIGHTSCONTER);
                fragment = new AutoWebViewFragment1();
            }
        } else if (MALL_HOME.equals(linked.getUrl())) {
            // The flag is set before the login test, so it becomes 1 even when the user is sent to
            // log in instead; nothing in this class resets it.
            AppApplication.ISMALLSHOP = 1;
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_HOME);
                fragment = new UshangchengWebViewFragment();
            }
        } else if (MALL_UNDERSHOP.equals(linked.getUrl())) {
            // Same pattern as MALL_HOME, but it sets the under-shop flag and opens
            // UxiaodianWebViewFragment1.
            AppApplication.ISMALLUNDERSHOP = 1;
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().MALL_UNDERSHOP);
                fragment = new UxiaodianWebViewFragment1();
            }
        } else if (BLOCK.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if (TextUtils.isEmpty(token)) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().BLOCK);
                fragment = new AutoWebViewFragment1();
            }
        } else if (CLASSIFY_YSQG.equals(linked.getUrl())) {
            ((Activity) context).getIntent().putExtra("url", Url.getInstance().GOODS_NEW);
            // No login check here. The fragment gets the GOODS_NEW address as 'url'.
            fragment = new LimitedTimeFragment();
        } else if ("4.0".equals(linked.getType()) || "4".equals(linked.getType())) {
            // Type codes are compared as text in two spellings, so '4' and '4.0' (the form Java
            // gives the double 4.0) both match, while '4.00' or ' 4' do not. A link reaches this
            // point only if its URL matched nothing above; for example, an empty URL with type '4'
            // opens DouquanWebViewFragment.
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().VIDEO_COUPON);
                fragment = new DouquanWebViewFragment();
            }
        } else if ("3.0".equals(linked.getType()) || "3".equals(linked.getType())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                // As for Taobao/Tmall URLs, the cart opens from onSuccess and fragment stays null.
                BaiChuanUtils.getInstance(context).auth(new LoginCallback() {
                    @Override
                    public void onSuccess(Session session) {
                        Intent intent = new Intent();
                        intent.setClass(context, ShoppingCartWebViewActivity.class);
                        context.startActivity(intent);
                    }
                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if ("5.0".equals(linked.getType()) || "5".equals(linked.getType())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().ORDER_RED_BAG);
                fragment = new AutoWebViewFragment1();
            }
        } else if ("6.0".equals(linked.getType()) || "6".equals(linked.getType())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().XIYONGKA);
                fragment = new AutoWebViewFragment1();
            }
        } else if (FREEUPGRADE.equals(linked.getUrl())) {
            // FREEUPGRADE and the routes after it are URL tests placed below the type codes. A
            // '/freeUpgrade' link whose type is '5' therefore opens the type-5 page instead.
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().FREEUPGRADE);
                fragment = new AutoWebViewFragment1();
            }
        } else if (linked.getUrl() != null && linked.getUrl().contains("diy?id")) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().BASE_HTML_URL + linked.getUrl());
                fragment = new AutoWebViewFragment1();
            }
        } else if (PERSONSPEAK.equals(linked.getUrl())) {
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().PERSONSPEAK);
                fragment = new AutoWebViewFragment1();
            }
        } else if (linked.getUrl().contains("classList")) {
            // The last URL test: any remaining URL containing 'classList' is resolved like diy
            // links, relative to BASE_HTML_URL. Links matching none of the tests, including types
            // outside 3 to 6, fall through with fragment still null.
            String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
            if ((TextUtils.isEmpty(token))) {
                startLoginActivity(context);
            } else {
                ((Activity) context).getIntent().putExtra("url", Url.getInstance().BASE_HTML_URL + linked.getUrl());
                fragment = new AutoWebViewFragment1();
            }
        }
        // Null here covers unknown links, the login redirect and the authorization paths alike;
        // the return value does not tell them apart.
        return fragment;
    }

    /**
     * Opens the login chooser unless it is already on top, so gated links resolved one after
     * another do not stack several login screens. context must be an Activity because of the cast.
     */
    private void startLoginActivity(Context context) {
        // Compares against the fully qualified class name reported by AppUtils.getTopActivity.
        // Moving or renaming LoginSelectActivity without changing this literal would stop the
        // guard from matching.
        if (!"com.by.yuquan.app.login.LoginSelectActivity".equals(AppUtils.getTopActivity(((Activity) context)))) {
            Intent intent = new Intent();
            intent.setClass(context, LoginSelectActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Time in milliseconds of the last accepted startActivity call. Starting at 0 lets the first
     * call through, and rejected calls leave the value unchanged.
     */
    private long mLastClickTime = 0;

    /**
     * Launches a separate Activity for the link. It follows nearly the same branch order as
     * getFragmentFromLink but puts extras on a new Intent instead of the host's intent. Routes
     * with no branch here, such as HOME, produce an Intent with no target unless the link's type
     * matches 3 to 6.
     */
    public void startActivity(Context context, Linked linked) {
        long nowTime = System.currentTimeMillis();
        // Throttles repeated taps. With mLastClickTime at 5000, a call at 5800 (800 ms later) is
        // ignored, while one at 6001 (1001 ms later) is accepted and becomes the new reference. A
        // call exactly 1000 ms later is still ignored.
        if (nowTime - mLastClickTime > 1000) {
            mLastClickTime = nowTime;
            // mLastClickTime is updated before these null checks, so a null link still uses up the
            // 1000 ms window. An empty URL passes this check and can still match a type code.
            if (linked != null && linked.getUrl() != null) {
                if (!TextUtils.isEmpty(linked.getUrl())) {
                    Log.i("TAG", linked.getLabel() + "===" + linked.getUrl());
                }
                // Most gated branches point this Intent at LoginSelectActivity directly, without
                // the top-activity check. CLASSIFY_SD and classList instead call
                // startLoginActivity and leave the Intent without a target.
                Intent intent = new Intent();

                if (ABOUTUS.equals(linked.getUrl())) {
                    intent.setClass(context, AboutActivity.class);
                } else if (COLLECT.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, MyCollectionActivity.class);
                    }
                } else if (HELPCENTER.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().HELPCENTER);
                    }
                } else if (FOOTPRINT.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, MyFootprintActivity.class);
                    }
                } else if (JIFENBAO.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, ExtractCashActivity.class);
                    }
                } else if (WITHDRAW.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, ExtractCash_tx_Activity.class);
                    }
                } else if (TEAM.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, FansListActivity.class);
                    }
                } else if (WEIGHTING.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().WEIGHTING);
                    }
                } else if (NOTICE.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, MyMessageActivity.class);
                    }
                } else if (ORDER.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, MyOrderMainActivity.class);
                    }
                } else if (SIGNIN.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, SigninActivity.class);
                    }
                } else if ("/classify?title=天猫&type=hdk_9".equals(linked.getUrl())) {
                    // The extras match those the fragment path writes onto its host intent for the
                    // same Tmall link, so both entry points carry the same type, key and name
                    // values.
                    intent.setClass(context, HomeTianmaoSearchActivity.class);
                    intent.putExtra("type", 9);
                    intent.putExtra("key", "hdk_9");
                    intent.putExtra("name", "天猫");
                } else if ("/classify?title=9块9&type=hdk_2".equals(linked.getUrl())) {
                    intent.setClass(context, HomeSearchActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("key", "hdk_2");
                    intent.putExtra("name", "9块9");
                } else if ("/classify?title=聚划算&type=hdk_4".equals(linked.getUrl())) {
                    intent.setClass(context, HomeSearchActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("key", "hdk_4");
                    intent.putExtra("name", "聚划算");
                } else if ("/classify?title=今日上新&type=hdk_1".equals(linked.getUrl())) {
                    intent.setClass(context, HomeSearchActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("key", "hdk_1");
                    intent.putExtra("name", "今日上新");
                } else if ("/otherclassify?title=京东&type=21".equals(linked.getUrl())) {
                    intent.setClass(context, HomeTabLayoutSearchActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("name", "京东");
                } else if ("/otherclassify?title=拼多多&type=31".equals(linked.getUrl())) {
                    intent.setClass(context, HomeTabLayoutSearchActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("name", "拼多多");
                } else if ("/classify?title=视频导购&type=hdk_10".equals(linked.getUrl())) {
                    // The hdk_10 route opens VODELBUGURL with no login check. It sits earlier in
                    // the chain here than in getFragmentFromLink, which changes nothing because it
                    // is an exact match.
                    intent.setClass(context, AutoWebViewActivity1.class);
                    intent.putExtra("url", Url.getInstance().VODELBUGURL);
                } else if (INVITE.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, InvitationActivity.class);
                    }
                } else if (PARTNERSHIP.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, ShenQDaiLiActivity.class);
                        intent.putExtra("url", Url.getInstance().PARTNERSHIP);
                    }
                } else if (UPGRADEAGENCY.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().UPGRADEAGENCY);
                    }
                } else if (BEGINNERGUIDER.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().BEGINNERGUIDER);
                    }
                } else if ("/help?title=帮助中心&type=9".equals(linked.getUrl())) {
                    intent.setClass(context, ShenQDaiLiActivity.class);
                    intent.putExtra("url", Url.getInstance().HELPCENTER);
                } else if (PULLNEW.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().PULLNEW);
                    }
                } else if (UPGRADEOPERATOR.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().UPGRADEOPERATOR);
                    }
                } else if ("/classify?title=今日热销&type=hdk_5".equals(linked.getUrl())) {
                    intent.setClass(context, HomeSearchActivity.class);
                    intent.putExtra("type", 5);
                    intent.putExtra("name", "今日热销");
                    intent.putExtra("cid", -1);
                    intent.putExtra("CenterTitle", false);
                } else if (linked.getUrl().contains("/list") && !linked.getUrl().contains("http")) {
                    Map<String, String> map = urlSplit(linked.getUrl());
                    intent.setClass(context, HomeSearchActivity.class);
                    // Same query parsing as the fragment path, with the same requirement. If type
                    // or cid is missing or non-numeric, Integer.valueOf throws before the try
                    // block below is reached, so the exception leaves this method.
                    intent.putExtra("type", Integer.valueOf(map.get("type")));
                    intent.putExtra("name", map.get("title"));
                    intent.putExtra("CenterTitle", true);
                    intent.putExtra("cid", Integer.valueOf(map.get("cid")));
                } else if (SELECT.equals(linked.getUrl())) {
                    // Only this path forwards the link's label, as 'name', to the goods screen.
                    intent.putExtra("name", linked.getLabel());
                    intent.setClass(context, GoodGoodsActivity.class);
                } else if (LINKMAN.equals(linked.getUrl()) || CONTACTS.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, CustomerServiceActivity.class);
                    }
                } else if (ORDERQUERY.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, FindOrderActivity.class);
                    }
                } else if (CLASSIFY_SD.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        // Unlike its neighbours, this branch opens login through
                        // startLoginActivity and leaves the Intent without a class. The launch
                        // below then has no target, and its exception is caught.
                        startLoginActivity(context);
                    } else {
                        intent.putExtra("url", Url.getInstance().CLASSIFY_SD);
                        intent.setClass(context, AutoWebViewActivity1.class);
                    }
                } else if (linked.getUrl().contains("http")) {
                    // As in the fragment path, web links are tested after the exact routes above
                    // and before the diy, classList and type tests.
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        if (linked.getUrl().contains("tmall") || linked.getUrl().contains("taobao")) {
                            // The Taobao screen is started from onSuccess, which sets the class
                            // and URL on this same Intent; on failure only a toast appears. The
                            // try block below still attempts a launch with this Intent regardless.
                            BaiChuanUtils.getInstance(context).auth(new LoginCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    intent.setClass(context, GotoTaoBaoShopWebViewActivity.class);
                                    intent.putExtra("url", linked.getUrl());
                                    context.startActivity(intent);
                                }
                                @Override
                                public void onFailure(int i, String s) {
                                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            intent.setClass(context, AutoTitleWebViewActiuvity.class);
                            intent.putExtra("url", linked.getUrl());
                        }
                    }
                } else if (TICKETEXIST.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().TICKETEXIST);
                    }
                } else if (CLOCKIN.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().CLOCKIN_URL);
                    }
                } else if (NEWACTIVITIES.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, LaxinActivity_zhisheng.class);
                        intent.putExtra("url", Url.getInstance().NEWACTIVITIES);
                    }
                } else if (NEWFREE.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, LaxinActivity_zhisheng.class);
                        intent.putExtra("url", Url.getInstance().NEWFREE);
                    }
                } else if (BUSINESSPAGES.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().BUSINESSPAGES);
                    }
                } else if (SINGLE.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().SINGLE);
                    }
                } else if (VIDEOHOME.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().VIDEOHOME);
                    }
                } else if (VIDEOLIST.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().VIDEOLIST);
                    }
                } else if (RIGHTSCONTER.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().RIGHTSCONTER);
                    }
                } else if (MALL_HOME.equals(linked.getUrl())) {
                    // As in the fragment path, the shop flag is set even when login is shown
                    // instead.
                    AppApplication.ISMALLSHOP = 1;
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, UshangchengWebViewActivity.class);
                        intent.putExtra("url", Url.getInstance().MALL_HOME);
                    }
                } else if (MALL_UNDERSHOP.equals(linked.getUrl())) {
                    AppApplication.ISMALLUNDERSHOP = 1;
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, UxiaodianWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().MALL_UNDERSHOP);
                    }
                } else if (BLOCK.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if (TextUtils.isEmpty(token)) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().BLOCK);
                    }
                } else if (CLASSIFY_YSQG.equals(linked.getUrl())) {
                    intent.setClass(context, LimitedTimeActivity.class);
                    intent.putExtra("url", Url.getInstance().GOODS_NEW);
                } else if ("4.0".equals(linked.getType()) || "4".equals(linked.getType())) {
                    // Type codes come after the URL routes above, just as in getFragmentFromLink,
                    // so a URL match takes priority over the type.
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, DouquanWebViewActivity.class);
                        intent.putExtra("url", Url.getInstance().VIDEO_COUPON);
                    }
                } else if ("3.0".equals(linked.getType()) || "3".equals(linked.getType())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        // The cart opens from onSuccess using the shared Intent; no extras are
                        // added for it.
                        BaiChuanUtils.getInstance(context).auth(new LoginCallback() {
                            @Override
                            public void onSuccess(Session session) {
                                intent.setClass(context, ShoppingCartWebViewActivity.class);
                                context.startActivity(intent);
                            }
                            @Override
                            public void onFailure(int i, String s) {
                                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if ("5.0".equals(linked.getType()) || "5".equals(linked.getType())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().ORDER_RED_BAG);
                    }
                } else if ("6.0".equals(linked.getType()) || "6".equals(linked.getType())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().XIYONGKA);
                    }
                } else if (FREEUPGRADE.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().FREEUPGRADE);
                    }
                } else if (linked.getUrl() != null && linked.getUrl().contains("diy?id")) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.getUrl());
                    }
                } else if (PERSONSPEAK.equals(linked.getUrl())) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        intent.setClass(context, LoginSelectActivity.class);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().PERSONSPEAK);
                    }
                } else if (linked.getUrl().contains("classList")) {
                    String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
                    if ((TextUtils.isEmpty(token))) {
                        // Logged-out classList links go through startLoginActivity, so the Intent
                        // keeps no class for the launch below.
                        startLoginActivity(context);
                    } else {
                        intent.setClass(context, AutoWebViewActivity1.class);
                        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + linked.getUrl());
                    }
                }
                // The launch runs whether or not a branch set a class. An Intent that resolves to
                // nothing makes the platform throw ActivityNotFoundException, and the empty catch
                // turns that into a no-op. That is how unmatched links, the startLoginActivity
                // branches and the authorization branches (while onSuccess has not yet set a
                // class) end up doing nothing here.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the text after the last '?' in the trimmed, lower-cased URL, or null when no '?' has
     * text after it. Lower-casing applies to keys and values alike, so 'Title=Shoes' becomes
     * 'title=shoes'; characters without case, such as Chinese, pass through unchanged.
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String s = strURL.trim().toLowerCase();
        String[] arrSplit = s.split("[?]");
        // s.length() > 1 rejects one-character input. arrSplit.length > 1 requires a '?' followed
        // by text, because split drops trailing empty pieces: '/list?' yields one piece and so
        // null.
        if (s.length() > 1 && arrSplit.length > 1) {
            // Each pass overwrites strAllParam, so with several '?' the final segment wins:
            // 'a?b?c=1' gives 'c=1'.
            for (int i = 1; i < arrSplit.length; i++) {
                strAllParam = arrSplit[i];
            }
        }

        return strAllParam;
    }

    /**
     * Splits a URL's query into a key-to-value map without URL decoding. Example:
     * '/list?title=Shoes&type=12&cid=40' gives {title=shoes, type=12, cid=40}, after the helper
     * lower-cases it. A repeated key keeps its last value, since put overwrites.
     */
    public static Map<String, String> urlSplit(String URL) {
        Map<String, String> mapRequest = new HashMap<>();
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam != null) {
            String[] arrSplit = strUrlParam.split("[&]");
            for (String s : arrSplit) {
                String[] arrSplitEqual = s.split("[=]");
                // Only the text between the first and second '=' is kept, so 'a=1=2' maps a to '1'
                // and '=5' maps the empty key to '5'.
                if (arrSplitEqual.length > 1) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                } else if (!arrSplitEqual[0].isEmpty()) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        // Never null: a URL without a usable query gives an empty map, and the '/list' callers
        // then get null from get for type and cid.
        return mapRequest;
    }
}
