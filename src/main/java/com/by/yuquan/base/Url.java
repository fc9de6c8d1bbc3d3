/*
 * Builds and holds the app's server and page addresses in one shared object. A caller gets the
 * object from getInstance and passes a business id, an API base and an optional H5 base to init,
 * which stores them and fills every address field through setAttributeValue. Server endpoints are
 * built as API base + "/api/<bizid>/amoy" + path, H5 pages as H5 base + route, and a few fixed
 * pages use absolute addresses that ignore the inputs. Until init runs, the address fields hold
 * empty strings, so it must be called before any of them is read. The address fields are public
 * and writable, so every holder of the instance sees any later change.
 */
package com.by.yuquan.base;

import android.os.Environment;
import android.text.TextUtils;

public class Url {

    /**
     * The single shared instance, created lazily by getInstance; it stays null until the first
     * call.
     */
    private static   Url url = null;

    /**
     * Private, so an instance can only be obtained through getInstance.
     */
    private Url() {}

    /**
     * The first call creates the instance and every later call returns that same object, so the
     * values set by init are visible to all callers.
     */
    public static Url getInstance(){
        if (url == null) {
            url = new Url();
        }
        return url;
    }

    /**
     * The three inputs are stored before deriving because setAttributeValue reads BIZID, BASEURL
     * and BASE_HTML_URL from the fields, not from parameters. Calling init again rebuilds every
     * derived address from the new inputs. For example, init(7, B, "") gives PROJECTROOT
     * "/api/7/amoy" and PHONE_LOGIN B + "/api/7/amoy/auth/login", and the H5 base falls back to
     * the local cache page.
     */
    public void init(int bizid, String baseurl ,String htmlBaseUrl){
        this.BIZID = bizid;
        this.BASEURL = baseurl;
        this.BASE_HTML_URL = htmlBaseUrl;
        setAttributeValue();
    }


    /**
     * Must stay declared above DEFAULT_CACHE_DIR, because field initializers run in order and the
     * cache path reads this value once at construction. Changing it afterwards does not move the
     * cache directory.
     */
    public String FOLDERNAME = "/uquan";
    /**
     * Resolved once when the instance is built, so an external storage root of /storage/emulated/0
     * gives /storage/emulated/0/uquan. It feeds the local H5 fallback in setAttributeValue.
     */
    public  String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + FOLDERNAME;
    /**
     * The API base set by init. Endpoints are only built from it inside setAttributeValue, so
     * assigning it directly without calling init leaves them unchanged. A null value would be
     * concatenated as the text "null".
     */
    public   String BASEURL = "";
    public   int BIZID = 0;
    /**
     * The optional H5 base from init; setAttributeValue replaces an empty or null value with the
     * local cache page.
     */
    public   String BASE_HTML_URL = "";
    /**
     * The path segment placed between BASEURL and every endpoint path; it is derived from BIZID.
     */
    public   String PROJECTROOT = "";
    public   String LOGURL = "";
    public   String PHONE_LOGIN = "";
    public   String REGISTER = "";
    public   String USER_INFO = "";
    public   String VERIFYCODE = "";
    public   String RESETPWD = "";
    public   String CHANNEL = "";
    public   String CATEGORY = "";
    public   String GOODS = "";
    public   String GOODS_NEW = "";
    public   String TASK_COLLECTION = "";
    public   String OPGOODS_OPTIONAL_GOODS = "";
    public   String SEARCH_TAOBAO = "";
    public   String SEARCH_TAOBAO_QUANWANG = "";
    public   String SEARCH_TAOBAO_ZHANNEI = "";
    public   String SEARCH_ISYOUHUIQUAN = "";
    public   String SEARCH_JD = "";
    public   String SEARCH_PDD = "";
    public   String GOODS_ITEM = "";
    public   String GOODS_TB_DETAIL = "";
    public    String GOODS_TB_DETALL_NEW = "";
    public   String GOODS_JD_DETAIL = "";
    public   String  MATERIAL_DETAIL ="";
    public   String HAO_KEYWORD_ITEMS = "";
    public   String GOODS_PDD_DETAIL = "";
    public   String GOODS_JD_SHOPNAME = "";
    public   String COLLECTION = "";
    public   String USER_DELETE_COLLECTION = "";
    public   String GOODS_BARRAGE = "";
    public   String GUESS_LIKE = "";
    public   String SEARCH_HOT = "";
    public   String APP_DESIGN = "";
    public   String HOME_SLIDES = "";
    public   String ANNOUNCEMENT = "";
    public   String MESSAGE_LIST = "";
    public   String TASKINFP = "";
    public   String TASKSIGN = "";
    public   String GETTASK = "";
    public   String TASK_DRAW = "";
    public   String MATERIAL_CATE = "";
    public   String MATERIAL_DATA = "";
    public   String UPDATE_NICK = "";
    public   String USER_CHANGE_MOBILE = "";
    public   String TOTAL_INCOME = "";
    public   String MY_PROFIT = "";
    public   String USER_USERNEW = "";
    public   String MY_PROFIT_DAILY_MONTHLY = "";
    public   String USER_INCOME_DETAIL = "";
    public   String WITHDRAW = "";
    public   String WITHDRAW_TASK = "";
    public   String USER_WITHDRAW_LIST = "";
    public   String WITHDRAW_LIST_TASK = "";
    public   String USER_REBATE = "";
    public   String JD_PROMOTION_URL = "";
    public   String BIND_INFO_ZFB = "";
    public String WE_LOGIN = "";
    public  String SHARE_IAMGE = "";
    public   String MYFOOD_URL = "";
    public String  INVITATION_URL = "";
    public String  INVITATION_POSTER_URL = "";
    public String  INVITE_POSTER_PRE = "";
    public  String USER_TEAM = "";
    public  String USER_FANS_DETAIL = "";
    public  String ORDER_LIST = "";
    public  String UPGRADE_AGENT = "";
    public  String USER_SERVICE_QRCODE = "";
    public  String USER_SEE_ORDER = "";
    public  String USER_SEARCH_ORDER = "";
    public  String HOME_BOBAO_LIST = "";
    public  String HOME_SEARCH_GUIDE = "";
    public  String TB_SHOP_CAR = "";
    public  String UPDATEAPP = "";
    public  String USER_APPLINGQUAN = "";
    public  String HOME_RECOMMENDLIST = "";
    public  String MY_BIND_UNBIND_WX = "";
    /**
     * Starts as the scheme prefix and is set to the same value again by setAttributeValue, so it
     * is usable even before init.
     */
    public  String HTTP = "http:";
    public  String AGREEMENT = "";
    public  String ABOUTUS = "";
    public  String SERVICEAGEREEMENT = "";
    public  String PROTOCOL = "";
    public  String VIDEO_COUPON = "";
    public  String ORDER_RED_BAG = "";
    public  String XIYONGKA = "";
    public  String PULLNEW = "";
    public  String WEIGHTING = "";
    public  String TICKETEXIST = "";
    public  String CLOCKIN_URL = "";
    public  String CLASSIFY_SD = "";
    public  String SINGLE = "";
    public  String VIDEOHOME = "";
    public  String VIDEOLIST = "";
    public  String RIGHTSCONTER = "";
    public  String MALL_HOME = "";
    public  String MALL_UNDERSHOP = "";
    public  String BLOCK = "";
    public  String BEGINNERGUIDER = "";
    public  String Brand_HAO = "";
    public  String Brand_All = "";
    public  String Brand_MAIN = "";
    public  String HELPCENTER = "";
    public String  UPGRADEOPERATOR = "";
    public String  UPGRADEAGENCY = "";
    public String  PARTNERSHIP = "";
    public String  FREEUPGRADE = "";
    public   String  PERSONSPEAK = "";
    public  String  NEWFREE = "";
    public  String  NEWACTIVITIES = "";
    public  String  BUSINESSPAGES = "";
    public  String  VODELBUGURL = "";
    //引导页接口
    public  String  ENTER_WELCOME_PAGE = "";
    public  String  ENTER_GUIDE_PAGE = "";
    //隐私和协议弹窗
    public  String  USER_SECRET = "";
    public  String  USER_GET_USER_AGREEMENT = "";

    /**
     * Rebuilds every derived field from the current inputs. It is private, so init is the only
     * entry point. The steps depend on their order: PROJECTROOT first, then the API endpoints,
     * then the H5 base fallback, then the H5 routes.
     */
    private  void setAttributeValue(){
        // Assigned before any endpoint because each endpoint concatenates it. Moved lower, the
        // endpoints would embed the previous root, which is empty on the first run. A BIZID of 0
        // gives "/api/0/amoy".
        PROJECTROOT = "/api/" + BIZID + "/amoy";
        // Every API endpoint follows this pattern: with BASEURL B and BIZID 7, this one becomes B
        // + "/api/7/amoy/log/addlog".
        LOGURL = BASEURL + PROJECTROOT +"/log/addlog";//埋点
        PHONE_LOGIN = BASEURL + PROJECTROOT +"/auth/login";//手机登录
        REGISTER = BASEURL + PROJECTROOT +"/auth/register";//注册
        USER_INFO = BASEURL + PROJECTROOT +"/user/user-info";//获取用户信息
        VERIFYCODE = BASEURL + PROJECTROOT +"/auth/sms-verifycode";//发送验证码短信
        RESETPWD = BASEURL + PROJECTROOT +"/auth/reset";//重置密码
        CHANNEL = BASEURL + PROJECTROOT +"/home/channel";//首页频道导航列表
        CATEGORY = BASEURL + PROJECTROOT +"/user/get-category";//用户标签
        GOODS = BASEURL + PROJECTROOT +"/home/goods-list";//商品列表栏目
        GOODS_NEW = BASEURL + PROJECTROOT +"/hao/miaosha";//新的商品列表栏目
        TASK_COLLECTION = BASEURL + PROJECTROOT + "/task/collection"; //完成任务
        OPGOODS_OPTIONAL_GOODS = BASEURL + PROJECTROOT +"/opgoods/optional-goods";//今日上新、猜你喜欢
        SEARCH_TAOBAO = BASEURL + PROJECTROOT +"/taobao/search";//淘宝商品关键词搜索
        SEARCH_TAOBAO_QUANWANG = BASEURL + PROJECTROOT +"/taobao/quanwang";//全网搜索
        SEARCH_TAOBAO_ZHANNEI = BASEURL + PROJECTROOT +"/taobao/zhannei";//站内搜索
        SEARCH_ISYOUHUIQUAN = BASEURL + PROJECTROOT +"/home/isyouhuiquan";//查看搜索词是不是蚁粉爆款词
        SEARCH_JD = BASEURL + PROJECTROOT + "/jd/search";
        SEARCH_PDD = BASEURL + PROJECTROOT + "/pdd/search";
        GOODS_ITEM = BASEURL + PROJECTROOT +"/taobao/goods-item";//商品转链，生成淘口令
        GOODS_TB_DETAIL = BASEURL + PROJECTROOT +"/taobao/goods-detail";//淘宝商品详情
        GOODS_TB_DETALL_NEW = BASEURL + PROJECTROOT +"/taobao/goods-detail-url";//淘宝商品详情
        GOODS_JD_DETAIL = BASEURL + PROJECTROOT + "/jd/detail";
        MATERIAL_DETAIL = BASEURL + PROJECTROOT + "/material/material-click";
        HAO_KEYWORD_ITEMS = BASEURL + PROJECTROOT + "/hao/keyword-items";//唯品会搜索
        GOODS_PDD_DETAIL = BASEURL + PROJECTROOT + "/pdd/goods-detail";
        GOODS_JD_SHOPNAME = BASEURL + PROJECTROOT + "/jd/shop-name";
        COLLECTION = BASEURL + PROJECTROOT +"/user/collection";//用户提交收藏的商品
        USER_DELETE_COLLECTION = BASEURL + PROJECTROOT + "/user/delete-collection";
        GOODS_BARRAGE = BASEURL + PROJECTROOT +"/taobao/barrage";//弹幕信息
        GUESS_LIKE = BASEURL + PROJECTROOT + "/hao/guess-like";//猜你喜欢、首页推荐

        SEARCH_HOT = BASEURL + PROJECTROOT +"/home/search-hot";//搜索框热搜
        APP_DESIGN = BASEURL + PROJECTROOT +"/app/design";//首页广告设计
        HOME_SLIDES = BASEURL + PROJECTROOT +"/home/slides";//广告轮播接口
        ANNOUNCEMENT = BASEURL + PROJECTROOT +"/home/announcement";//首页app系统公告
        MESSAGE_LIST = BASEURL + PROJECTROOT +"/user/message-list";//我的消息列表接口

        TASKINFP = BASEURL + PROJECTROOT +"/task/index";//获取用户今日任务列表  新人任务包括打卡任务
        TASKSIGN = BASEURL + PROJECTROOT +"/task/sign";//获取用户今日成长礼打卡
        GETTASK = BASEURL + PROJECTROOT +"/task/sprog";//做任务
        TASK_DRAW = BASEURL + PROJECTROOT +"/task/draw"; //做任务领取奖励

        MATERIAL_CATE = BASEURL + PROJECTROOT +"/material/material-cate";//素材栏目
        MATERIAL_DATA = BASEURL + PROJECTROOT +"/material/material-data";//素材数据列表
        UPDATE_NICK = BASEURL + PROJECTROOT +"/user/update-nick";//修改个人资料
        USER_CHANGE_MOBILE = BASEURL + PROJECTROOT +"/user/change-mobile";//修改手机号

        TOTAL_INCOME = BASEURL + PROJECTROOT +"/user/total-income";//获取用户总收入
        MY_PROFIT = BASEURL + PROJECTROOT +"/user/my-income";//获取用户近期收入列表
        USER_USERNEW = BASEURL + PROJECTROOT +"/user/user-new";//用户在新手无券时
        MY_PROFIT_DAILY_MONTHLY = BASEURL + PROJECTROOT +"/user/report";//获取用户每天月收益报告
        USER_INCOME_DETAIL = BASEURL + PROJECTROOT +"/user/income-detail";//获取用户某日某月的收益详情
        WITHDRAW = BASEURL + PROJECTROOT +"/user/withdraw";//用户提现
        WITHDRAW_TASK = BASEURL + PROJECTROOT +"/task/withdraw";//任务提现
        USER_WITHDRAW_LIST = BASEURL + PROJECTROOT +"/user/withdraw-list";//收益记录，用户提现
        WITHDRAW_LIST_TASK = BASEURL + PROJECTROOT +"/task/withdraw-list";//提现记录任务审核
        USER_REBATE = BASEURL + PROJECTROOT +"/user/rebate";//用户返利
        JD_PROMOTION_URL= BASEURL + PROJECTROOT +"/jd/promotion-url";
        BIND_INFO_ZFB = BASEURL + PROJECTROOT +"/user/bind-info";//绑定支付宝账户
        WE_LOGIN = BASEURL + PROJECTROOT +"/auth/we-login";//登陆

        SHARE_IAMGE = BASEURL + PROJECTROOT +"/user/create-share";//分享图片
        MYFOOD_URL = BASEURL + PROJECTROOT +"/user/collection-list";//我的足迹

        INVITATION_URL = BASEURL + PROJECTROOT +"/user/invite";//邀请好友
        INVITATION_POSTER_URL = BASEURL + PROJECTROOT +"/user/invite-poster";//邀请海报
        INVITE_POSTER_PRE = BASEURL + PROJECTROOT +"/user/invite-poster-pre ";
        USER_TEAM = BASEURL + PROJECTROOT +"/user/team";//代理中心

        USER_FANS_DETAIL = BASEURL + PROJECTROOT +"/user/fans-detail";//每一个粉丝详细信息

        ORDER_LIST = BASEURL + PROJECTROOT +"/user/order-list";//我的订单

        UPGRADE_AGENT = BASEURL + PROJECTROOT +"/user/upgrade-agent";
        USER_SERVICE_QRCODE = BASEURL + PROJECTROOT +"/user/service-qrcode";

        USER_SEE_ORDER = BASEURL + PROJECTROOT +"/user/see-order";
        USER_SEARCH_ORDER = BASEURL + PROJECTROOT +"/user/search-order";
        HOME_BOBAO_LIST = BASEURL + PROJECTROOT +"/home/bobao-list";//热点播报
        HOME_SEARCH_GUIDE = BASEURL + PROJECTROOT +"/home/search-guide";//搜索引导

        TB_SHOP_CAR = BASEURL + PROJECTROOT +"/taobao/tb-shop-car";

        UPDATEAPP = BASEURL + PROJECTROOT +"/app/version";//版本更新
        USER_APPLINGQUAN = BASEURL + PROJECTROOT +"/user/applingquan" ;//APP领券

        HOME_RECOMMENDLIST = BASEURL + PROJECTROOT +"/hao/guess-like1";//首页推荐

        MY_BIND_UNBIND_WX = BASEURL + PROJECTROOT +"/user/bind-wx";//绑定、解绑

        USER_SECRET = BASEURL + PROJECTROOT +"/user/secret";
        USER_GET_USER_AGREEMENT = BASEURL + PROJECTROOT +"/user/get-user-agreement";

        HTTP = "http:";

        // 未配置H5地址时使用本地缓存目录中的页面
        if (TextUtils.isEmpty(BASE_HTML_URL)){
            BASE_HTML_URL = "file://" + DEFAULT_CACHE_DIR + "/dist/index.html#";
        }

        // These fixed absolute pages ignore BASEURL and BASE_HTML_URL, so the init inputs never
        // change them.
        AGREEMENT = "http://native.shopapp.example/uquanW/templates/agreement.html";
        ABOUTUS = "http://native.shopapp.example/uquanW/templates/aboutUs.html";
        SERVICEAGEREEMENT = "http://native.shopapp.example/uquanW/templates/serviceAgereement.html";
        PROTOCOL = "http://native.shopapp.example/uquanW/templates/protocol.html";
        VIDEO_COUPON = "http://native.shopapp.example/uqWeb/html/video_coupon.html";// 视频返利
        ORDER_RED_BAG = "http://native.shopapp.example/uqWeb/html/order_red_bag/order_red_bag.html";
        XIYONGKA = "http://native.shopapp.example/uqWeb/html/credit_card/credit_card_main_body.html";

        // Each H5 route is BASE_HTML_URL plus a path, so with a configured base H the sign-in page
        // CLOCKIN_URL is H + "/clockIn".
        PULLNEW = BASE_HTML_URL+"/pullNew";
        WEIGHTING = BASE_HTML_URL+"/weighting";
        TICKETEXIST = BASE_HTML_URL+"/ticketexist";
        CLOCKIN_URL = BASE_HTML_URL+"/clockIn";//签到
        CLASSIFY_SD = BASE_HTML_URL+"/dayingList";//今日爆款
        SINGLE = BASE_HTML_URL+"/single";//单品优惠券
        VIDEOHOME = BASE_HTML_URL+"/videoHome";//视频导购
        VIDEOLIST = BASE_HTML_URL+"/videoList";//视频列表
        RIGHTSCONTER = BASE_HTML_URL+"/rightsConter";//权益中心
        MALL_HOME = BASE_HTML_URL+"/mall/home";//返利商城
        MALL_UNDERSHOP = BASE_HTML_URL+"/mall/underShop";//品牌下的商品
        BLOCK = BASE_HTML_URL+"/block";//区块
        BEGINNERGUIDER = BASE_HTML_URL+"/beginnerGuider";//新人指引

        // These three use the API base and project root, not the H5 base, even though they sit
        // among the page routes.
        Brand_HAO = BASEURL + PROJECTROOT+"/hao/brand";
        Brand_All = BASEURL + PROJECTROOT+"/user/super-enter";
        Brand_MAIN = BASEURL + PROJECTROOT+"/hao/brand-info";
        HELPCENTER = BASE_HTML_URL+"/helpCenter";//帮助中心
        UPGRADEOPERATOR = BASE_HTML_URL+"/upgradeOperator";//运营商
        UPGRADEAGENCY = BASE_HTML_URL+"/upgradeAgency";//代理
        PARTNERSHIP = BASE_HTML_URL+"/partnership";//合伙人
        FREEUPGRADE = BASE_HTML_URL+"/freeUpgrade";//零成本自动升级
        PERSONSPEAK = BASE_HTML_URL+"/personSpeak";// 人行说
        NEWFREE = BASE_HTML_URL+"/newFree";//通用新人0元领取
        NEWACTIVITIES = BASE_HTML_URL+"/newactivities";

        BUSINESSPAGES = BASE_HTML_URL+"/BusinessPages";//app商家入驻介绍
        // Carries a query string after the route, giving base + "/classify?title=...&type=hdk_10".
        // With the local fallback, those parameters sit inside the hash fragment.
        VODELBUGURL = BASE_HTML_URL + "/classify?title=视频导购&type=hdk_10";//视频导购返利入口

        // The splash and guide addresses are API endpoints, built like the others from BASEURL and
        // PROJECTROOT, so they change with the business id.
        ENTER_WELCOME_PAGE= BASEURL +  PROJECTROOT+"/app/info";    //获取开屏启动页
        ENTER_GUIDE_PAGE= BASEURL +  PROJECTROOT+"/app/guide";     //获取引导页

    }
}
