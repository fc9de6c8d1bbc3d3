/*
 * Shows the invitation screen: it reads the cached user record, requests invitation data from
 * MySelfService, and hands the reply to a main-thread Handler that fills a banner of poster images
 * and a rules text. The same handler is the return path for share callbacks (message 2 closes the
 * loading dialog) and for the poster-saving thread (message 1 shows a toast). Banner page changes
 * and clicks record the current poster in shareImageUrl, which the image share and the download
 * button read; a banner click also toggles a full-screen preview. onViewCreated must create the
 * handler before calling initData, because the service reply posts to it.
 */
package com.by.yuquan.app.myselft.invitation;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.ShareUtils;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.gallery.views.AutoHeightBannerViewPager;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.xu.my_library.ShareManager;
import com.xu.my_library.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推广邀请页面
 */
public class InvitationFragment extends BaseFragment {

    @BindView(R.id.banner)
    public AutoHeightBannerViewPager banner;
    /**
     * Poster image URLs in banner order; positions reported by the banner index into this list, so
     * it is filled before the banner is initialised.
     */
    private ArrayList<String> iamges = new ArrayList<>();

    @BindView(R.id.tishi_content)
    public TextView tishi_content;
    @BindView(R.id.invisible_content)
    public RelativeLayout invisible_content;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottom_layout;
    @BindView(R.id.titlebar_layout)
    public LinearLayout titlebar_layout;
    @BindView(R.id.down_share_layout)
    public LinearLayout down_share_layout;
    @BindView(R.id.down_img)
    public ImageView down_img;
    /**
     * True while the banner is in full-screen preview; setFullScreen reads it to choose which
     * layout to apply, then flips it.
     */
    private boolean isFull = false;

    private LoadingDialog loadingDialog;

    /**
     * URL of the poster last shown or clicked; it stays null until the banner reports a page, and
     * the image share then falls back to the first poster.
     */
    private String shareImageUrl;
    /**
     * Created in initHandler; network, share and download callbacks post here so their view work
     * runs on the main thread.
     */
    private Handler handler;
    private String shareUrl;
    private String iconUrl;
    private String appDownTitle;
    private String appDownDesc;
    /**
     * Cached user record; initBanner reads invite_code from it, so it must be non-null before the
     * invitation data arrives.
     */
    private HashMap USERINFO = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        mView = inflater.inflate(R.layout.invitationfragment_layout, null);
        // Binding must follow inflation; the returned Unbinder clears the bound views and click
        // listeners set up in InvitationFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, mView);
        loadingDialog = new LoadingDialog(getContext(), R.style.common_dialog);

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleName("邀请");
        // The handler must exist before initData, because the service reply is posted to it.
        initHandler();
        String userInfo = String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(userInfo, HashMap.class);
            // Empty text, when no user is cached, parses to null without throwing.
            if (USERINFO == null) USERINFO = new HashMap();
        } catch (Exception e) {
            // If the cached text is not valid JSON, the invitation data is never requested and the
            // page stays empty.
            return;
        }
        initData();
    }

    private void initData() {
        // The result is not applied here; it is forwarded through the handler as message 0
        // carrying the data map, and initBanner runs when that message is handled.
        MySelfService.getInstance(getContext()).getInvitationInfo(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                Message message = new Message();
                message.what = 0;
                message.obj = msg.get("data");
                handler.sendMessage(message);
            }

            // A failed request sends no message, so the banner and rules text stay empty.
            @Override
            public void fail(HashMap map) {

            }
        });
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message codes: 0 carries the invitation data map, 1 reports a saved poster, 2
                // ends a share; returning false lets the Handler's own handleMessage run as well.
                switch (msg.what) {
                    case 0:
                        HashMap data = (HashMap) msg.obj;
                        initBanner(data);
                        break;
                    case 1:
                        Toast.makeText(getContext(), "图片下载成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        //分享完成
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        break;
                }
                return false;
            }
        });
    }

    private void initBanner(HashMap data) {
        // Each "img" entry is stored in its string form, replacing the entries of an earlier load.
        ArrayList jsonArray = (ArrayList) data.get("img");
        String invitation_code = String.valueOf(USERINFO.get("invite_code"));

        iamges.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            String item = String.valueOf(jsonArray.get(i));
            iamges.add(item);
        }
        // String.valueOf turns a missing key into the text "null", so these fields are never null
        // after a load.
        shareUrl = String.valueOf(data.get("downloadUrl"));
        iconUrl = String.valueOf(data.get("appDownLogo"));
        appDownDesc = String.valueOf(data.get("appDownDesc"));
        appDownTitle = String.valueOf(data.get("appDownTitle"));
        Spanned tishi_Spanned;
        // Line breaks and tabs are removed rather than turned into spaces, so "a\nb" becomes "ab";
        // any exception while parsing leaves an empty rules text.
        try {
            // From API 24 the flags argument is required; flag 0 is the legacy mode that matches
            // the older single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //24 後
                tishi_Spanned = Html.fromHtml(String.valueOf(data.get("appDownRules"))
                        .replaceAll("\n", "")
                        .replaceAll("\r", "")
                        .replaceAll("\t", "")
                        , 0);
            } else {
                //24之前
                tishi_Spanned = Html.fromHtml(String.valueOf(data.get("appDownRules"))
                        .replaceAll("\n", "")
                        .replaceAll("\r", "")
                        .replaceAll("\t", "")
                );
            }

        } catch (Exception e) {
            tishi_Spanned = Html.fromHtml("");
        }

        tishi_content.setText(tishi_Spanned);
        // The list is complete before the banner is built; the chain ends in finishConfig, and the
        // page listener is added to its result.
        banner.initBanner(iamges, true)
                .addPageMargin(0, 50)
                .addPoint(3)
                .addPointBottom(1)
                .addStartTimer(600)
                .addRoundCorners(0)
                .finishConfig().addOnPageChangeLiser(new AutoHeightBannerViewPager.OnPageChangeLiser() {
            @Override
            public void onChanged(int position) {

                // Keeps shareImageUrl on the visible poster so the image share and the download
                // use it.
                shareImageUrl = iamges.get(position);
            }
        });
        banner.mLineIndicator.setVisibility(View.GONE);
        banner.addBannerListener(new AutoHeightBannerViewPager.OnClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                // A click selects that poster and toggles the preview; clicking again while full
                // screen restores the normal layout.
                shareImageUrl = iamges.get(position);
                setFullScreen();
            }
        });
    }

    @OnClick({R.id.share_url, R.id.share_image})
    public void shareClick(View v) {
        switch (v.getId()) {
            case R.id.share_url:
                // A showing dialog means a share is still running, so repeat taps are ignored
                // until message 2 dismisses it.
                if (loadingDialog != null && loadingDialog.isShowing())
                    return;
                loadingDialog.show();
                // Both the success and failure callbacks send message 2, so the dialog closes
                // whichever way the share ends.
                ShareUtils.getInstance(getContext()).shareUrlToWx(shareUrl, appDownTitle, appDownDesc, iconUrl, 0, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(2);
                    }
                });
                // The share callback request is sent as soon as the share starts, without waiting
                // for its outcome, and its reply is ignored.
                GoodService.getInstance(getContext()).shareCallback(new ServiceCallBack() {
                    @Override
                    public void success(HashMap msg) {

                    }

                    @Override
                    public void fail(HashMap map) {

                    }
                });
                break;
            case R.id.share_image:
                if (loadingDialog != null && loadingDialog.isShowing())
                    return;
                loadingDialog.show();
                // With no page reported yet, the first poster is used; if the list is empty,
                // shareImageUrl keeps its current value, which may be null.
                if (TextUtils.isEmpty(shareImageUrl) && iamges.size() > 0) {
                    shareImageUrl = iamges.get(0);
                }
                ArrayList<String> shareIamges = new ArrayList<>();
                shareIamges.add(shareImageUrl);
                ShareManager shareManager = new ShareManager(getContext());
                // Shares the single selected poster with appDownDesc as the text.
                shareManager.setShareImage(0, shareIamges, appDownDesc
                        , "wchat", new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(2);
                    }
                });
                GoodService.getInstance(getContext()).shareCallback(new ServiceCallBack() {
                    @Override
                    public void success(HashMap msg) {

                    }

                    @Override
                    public void fail(HashMap map) {

                    }
                });
                break;
        }
    }

    private void setFullScreen() {
        // Leaving full screen restores the bars, the page margin, a 10dp top margin and the white
        // background, and hides the download button.
        if (isFull) {
            bottom_layout.setVisibility(View.VISIBLE);
            titlebar_layout.setVisibility(View.VISIBLE);
            down_share_layout.setVisibility(View.VISIBLE);
            banner.addPageMargin(0, 50);
            banner.setFullScreen(false);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.NO_GRAVITY;
            layoutParams.setMargins(0, ScreenTools.instance(getContext()).dip2px(10), 0, 0);
            banner.setLayoutParams(layoutParams);

            down_img.setVisibility(View.GONE);
            invisible_content.setBackgroundColor(ColorUtil.formtColor("#FFFFFF"));
            isFull = false;
        } else {
            bottom_layout.setVisibility(View.GONE);
            titlebar_layout.setVisibility(View.GONE);
            down_share_layout.setVisibility(View.GONE);
            down_img.setVisibility(View.VISIBLE);

            banner.addPageMargin(0, 0);
            banner.setFullScreen(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;

            // Centres the banner by giving a quarter of the spare height to the top and the
            // bottom, using the banner's height before the change; a 1920 px screen and a 1000 px
            // banner give (1920 - 1000) / 4 = 230 px each. A banner at least as tall as the screen
            // gets no margin.
            if (ScreenTools.instance(getContext()).getScreenHeight() > banner.getHeight()) {
                layoutParams.setMargins(0, (ScreenTools.instance(getContext()).getScreenHeight() - banner.getHeight()) / 4, 0, (ScreenTools.instance(getContext()).getScreenHeight() - banner.getHeight()) / 4);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }

            banner.setLayoutParams(layoutParams);
            invisible_content.setBackgroundColor(ColorUtil.formtColor("#000000"));
            isFull = true;
        }
    }

    @OnClick(R.id.down_img)
    public void down_img() {
        Toast.makeText(getContext(), "开始下载", Toast.LENGTH_SHORT).show();
        // Saving runs on a worker thread; success is reported as message 1 so the toast shows on
        // the main thread, and a null result from saveImageToSdCard shows nothing more.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (Tools.saveImageToSdCard(getContext(), shareImageUrl) != null) {
                    handler.sendEmptyMessage(1);
                }

            }
        }.start();

    }


}
