/*
 * The fragment form of the same web page host: it supplies a JavaScript bridge for sharing, buying
 * goods and Taobao channel authorization, using getContext() where the activity uses itself.
 * onViewCreated finds the web view in mView and sizes a top bar spacer to the host BaseActivity's
 * status bar height; success() sends the page the device type "android". Authorization stores the
 * page's completion handler in albc_handler, confirms through a dialog and authorizes with
 * BaiChuanUtils. It then starts the URL with request code 5 from the fragment, whose
 * onActivityResult answers "success" or "fail" from the Alibaba login state.
 */
package com.by.yuquan.app.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.kaipule.KaipuleUtils;
import com.by.yuquan.app.login.LoginSelectActivity;
import com.by.yuquan.app.shopinfo.ShareActivity;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.OnReturnValue;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.PackageUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DouquanWebViewFragment extends BaseWebViewFragment1 {
    private LinearLayout topbar_layout;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView=mView.findViewById(R.id.webView);
        topbar_layout=mView.findViewById(R.id.topbar_layout);
        // The cast requires the host activity to be a BaseActivity. A zero height leaves
        // topbar_layout as inflated; any other value makes it a visible full-width strip of that
        // height.
        int stateBarHeight = ((BaseActivity)getActivity()).getStateBarHeight();
        if (stateBarHeight!=0){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,stateBarHeight);
            topbar_layout.setLayoutParams(layoutParams );
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WebViewBaseObject1 getObjcet1() {
        // Each factory call builds a new bridge from getContext(), which is null while the
        // fragment is detached. The bridge's toasts, intents and helper calls all use getContext()
        // too.
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public void success() {
        try {
            // The reply is ignored and any exception is swallowed, so a failing call does not
            // propagate out of success().
            webView.callHandler("deviceType",new Object[]{"android"}, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                }
            });
        } catch (Exception e) {
        }
    }

    class MyWebViewBaseObject extends WebViewBaseObject1 {

        public MyWebViewBaseObject(Context context) {
            super(context);
            // Unlike the activity's bridge, this one passes "0" to setIsShowBack at construction.
            setIsShowBack("0");
        }
        @JavascriptInterface
        public void toShare(Object data) {
            // data must be a JSONObject or the cast throws; the resulting map reaches
            // ShareActivity as extra obj with type 1.
            String jsonString=((JSONObject) data).toString();
            HashMap<String,Object> values = (HashMap<String, Object>) JsonUtils.stringToJsonObject(jsonString);
            Intent intent = new Intent(getContext(), ShareActivity.class);
            intent.putExtra("obj", values);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        @JavascriptInterface
        public void buyGoods(Object data) {
            // Passes the page data straight to the inherited openGood.
            openGood(data);
        }
        /**
         * An empty stored TOKEN routes to LoginSelectActivity; otherwise a non-empty coupon_url
         * opens via ACTION_VIEW. A missing key becomes the text "null" and so still passes the
         * emptiness check.
         */
        private void buy_pdd(HashMap data) {
            String coupon_url = String.valueOf(data.get("coupon_url"));
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
                Intent login_intent = new Intent();
                login_intent.setClass(getContext(), LoginSelectActivity.class);
                startActivity(login_intent);
            } else {
                if (!TextUtils.isEmpty(coupon_url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri contentUrl = Uri.parse(coupon_url);
                    intent.setData(contentUrl);
                    startActivity(intent);
                }
            }
        }

        /**
         * Same branching as the activity. An empty rid authorizes first and then opens oauth_url;
         * a non-empty rid uses showGoods when checkHasApp(context, 1) is true and ACTION_VIEW
         * otherwise.
         */
        private void buy_taobao(HashMap data) {
            String rid = String.valueOf(data.get("rid"));
            String oauth_url = String.valueOf(data.get("oauth_url"));
            String coupon_url = String.valueOf(data.get("coupon_url"));
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
                Intent login_intent = new Intent();
                login_intent.setClass(getContext(), LoginSelectActivity.class);
                startActivity(login_intent);
            } else {
                if (TextUtils.isEmpty(rid)) {
                    BaiChuanUtils.getInstance(getContext()).auth(new LoginCallback() {
                        @Override
                        public void onSuccess(Session session) {
                            Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
                            intent.putExtra("url", oauth_url);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (PackageUtils.checkHasApp(getContext(), 1)) {
                        BaiChuanUtils.getInstance(getContext()).showGoods(coupon_url);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri contentUrl = Uri.parse(coupon_url);
                        intent.setData(contentUrl);
                        startActivity(intent);
                    }
                }
            }
        }
        /**
         * A non-empty shortURL goes to KaipuleUtils.openUrlToApp; an empty one shows a reload
         * toast.
         */
        private void buy_jd(HashMap data) {
            String shortURL = String.valueOf(data.get("shortURL"));
            if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
                Intent login_intent = new Intent();
                login_intent.setClass(getContext(), LoginSelectActivity.class);
                startActivity(login_intent);
            } else {
                if (!TextUtils.isEmpty(shortURL)) {
                    KaipuleUtils.getInstance(getContext()).openUrlToApp(shortURL);
                }
                else {
                    Toast.makeText(getContext(), "商品链接获取失败，请重新加载...", Toast.LENGTH_SHORT).show();
                }
            }
        }
        /**
         * Shared between the dialog callback that writes it and the login callback that reads it,
         * and kept across albcAuth calls on this bridge.
         */
        String oauth_url="";
        @JavascriptInterface
        public void albcAuth(Object paramsObj, CompletionHandler<String> handler) {
            // Kept on the fragment for onActivityResult; a newer albcAuth call overwrites it, and
            // every later complete call goes to the newer handler.
            albc_handler=handler;
            TaoBaoQuanDaoDialog daoDialog = new TaoBaoQuanDaoDialog(getContext(), R.style.dialog,"由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    try {
                        // A missing url key is only logged, so oauth_url keeps whatever it held
                        // before.
                        oauth_url= ((JSONObject)paramsObj).getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty URL answers fail before confirm is even looked at.
                    if (TextUtils.isEmpty(oauth_url)){
                        albc_handler.complete("fail");
                    }else {
                        if (confirm) {
                            BaiChuanUtils.getInstance(getContext()).auth(new LoginCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    // The fragment's own startActivityForResult is called, so the
                                    // result is delivered to this fragment's onActivityResult.
                                    Intent intent = new Intent(getContext(), AutoTitleWebViewActiuvity.class);
                                    intent.putExtra("url", oauth_url);
                                    // request code 5 is checked in onActivityResult
                                    startActivityForResult(intent, 5);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                                    albc_handler.complete("fail");
                                }
                            });
                        } else {
                            albc_handler.complete("fail");
                        }
                    }
                }
            }).setTitle("淘宝渠道认证");
            daoDialog.show();
        }

    }
    /**
     * Null until albcAuth first runs; completed from the dialog callback, the login failure
     * callback or onActivityResult.
     */
    private CompletionHandler<String> albc_handler;
    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled and resultCode is ignored. The answer is "success"
        // exactly when AlibcLogin reports a logged-in user after the auth page closes.
        switch (requestCode){
            case 5:
                boolean login = AlibcLogin.getInstance().isLogin();
                if (login) {
                    albc_handler.complete("success");
                } else {
                    albc_handler.complete("fail");
                }
                break;
        }
    }
}
