/*
 * Shows the signed-in user's details from the USERINFO JSON cached in shared preferences and lets
 * the user change them. initView reads that cache on every onResume. Nickname and WeChat edits go
 * through MySelfService, whose callback rewrites USERINFO and then asks the Handler to redraw.
 * Service answers arrive on pool threads and reach the main thread as Handler messages 1, 2 and 3,
 * while the update check uses UpdateAppUtil's codes. Cache size is measured and cleared over the
 * internal and external cache dirs. Logging out drops TOKEN and USERINFO before restarting the tab
 * host.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.myselft.extract.jifenbao.AddAccountNumberActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The settings screen ("/info"): the cached user's profile, bindings and authorisations, the
 * cache size, the version, and logging out.
 */
public class SettingMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;
    @BindView(R.id.userid)
    public TextView userid;
    @BindView(R.id.nicheng_text)//昵称
    public TextView nicheng_text;
    @BindView(R.id.wxNumber_text)//微信号
    public TextView wxNumber_text;
    @BindView(R.id.user_logo)
    public ImageView user_logo;
    @BindView(R.id.totalcachesize)
    public TextView totalcachesize;
    @BindView(R.id.weixin_right_txt)
    public TextView weixin_right_txt;
    @BindView(R.id.bingding_zfb_txt)
    public TextView bingding_zfb_txt;
    @BindView(R.id.zfbNumber_text)
    public TextView zfbNumber_text;
    @BindView(R.id.weixin_binding_right_txt)
    public TextView weixin_binding_right_txt;
    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.taobao_shouquan)
    public TextView taobao_shouquan;
    @BindView(R.id.realname_label)
    public TextView realname_label;
    @BindView(R.id.realname_text)
    public TextView realname_text;
    @BindView(R.id.changeRealname)
    public TextView changeRealname;

    /**
     * Request code that ties ChangeRealNameActivity's result to onActivityResult.
     */
    private static final int REQUEST_REALNAME = 1;

    private Handler handler;

    /**
     * 0 and 201 answer the update check, 1 shows the user the server handed back (already cached),
     * 2 shows the labels in obj, 3 shows the failure text in obj.
     */
    private void initHandler() {
        // Made on the main thread in onCreate. The update check and every service callback here
        // send to it instead of touching views from their own threads.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case UpdateAppUtil.NEW_VERSION:
                        toast("发现新版本");
                        break;
                    case UpdateAppUtil.NO_UPDATE:
                        toast("暂无更新");
                        break;
                    case 1:
                        toast("修改成功");
                        // initView rereads USERINFO, which userCallBack stored before sending 1.
                        initView();
                        break;
                    case 2:
                        // obj is the "data" of getCategory's answer, shown as the user's labels.
                        showLabels((ArrayList) msg.obj);
                        break;
                    case 3:
                        toast(String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes before ButterKnife.bind, which finds the bound views in it.
        setContentView(R.layout.settingmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        initHandler();
    }

    /** Rows are read again each time the screen comes to the front, so changes made elsewhere show. */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        // Every row comes from the cached map through field, so a missing key shows as empty text
        // rather than "null".
        HashMap user = userInfo();
        userid.setText(field(user, "uid"));
        nicheng_text.setText(field(user, "nickname"));
        wxNumber_text.setText(field(user, "wechat"));
        realname_text.setText(field(user, "realname"));
        String account = field(user, "withdraw_to");
        zfbNumber_text.setText(account);
        // An empty withdraw_to counts as no withdrawal account bound.
        bingding_zfb_txt.setText(TextUtils.isEmpty(account) ? "未绑定" : "已绑定");
        // Only a wx_bind whose text is exactly "1" shows 已绑定; any other value, or none, shows 未绑定.
        weixin_binding_right_txt.setText("1".equals(field(user, "wx_bind")) ? "已绑定" : "未绑定");
        // The Taobao state comes from AlibcLogin's own session, not from USERINFO.
        taobao_shouquan.setText(AlibcLogin.getInstance().isLogin() ? "已授权" : "未授权");
        versionName.setText(AppUtils.getVerName(this));
        String avatar = field(user, "avatar");
        // Without an avatar, the image view keeps what it already shows.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(user_logo);
        }
        // getExternalCacheDir can return null, and size counts that as 0. For example, 524,288
        // bytes inside plus 1,048,576 outside is 1,572,864, shown as "1.5MB".
        totalcachesize.setText(formatSize(size(getCacheDir()) + size(getExternalCacheDir())));
    }

    /** The cached USERINFO, or an empty map when there is none. */
    private HashMap userInfo() {
        HashMap user = null;
        try {
            // Having no cached user and having JSON that fails to parse both end as an empty map,
            // so callers never get null.
            user = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), HashMap.class);
        } catch (Exception e) {
        }
        return user == null ? new HashMap() : user;
    }

    /**
     * A null map value becomes ""; any other value becomes its String.valueOf text.
     */
    private static String field(HashMap user, String key) {
        Object value = user.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick() {
    }

    @OnClick(R.id.changeRealname)
    public void changeRealname() {
        Intent intent = new Intent(this, ChangeRealNameActivity.class);
        // Passes the nickname shown now under "nackname"; the answer comes back through
        // REQUEST_REALNAME.
        intent.putExtra("nackname", nicheng_text.getText().toString());
        startActivityForResult(intent, REQUEST_REALNAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChangeRealNameActivity always answers 3; the name is empty unless it was saved.
        if (requestCode == REQUEST_REALNAME && resultCode == 3 && data != null
                && !TextUtils.isEmpty(data.getStringExtra("realname"))) {
            realname_text.setText(data.getStringExtra("realname"));
        }
    }

    @OnClick(R.id.checkappupdate)
    public void checkappupdate() {
        UpdateAppUtil.getInstance(this).updateApp(true, handler);
    }

    @OnClick(R.id.clearData)
    public void clearData() {
        clearCache();
    }

    @OnClick(R.id.setting_clear)
    public void clearMemory() {
        clearCache();
    }

    /**
     * Empties both cache dirs, then measures them again instead of showing zero, so files that
     * could not be deleted are still counted. clearData and clearMemory both end here.
     */
    private void clearCache() {
        delete(getCacheDir());
        delete(getExternalCacheDir());
        totalcachesize.setText(formatSize(size(getCacheDir()) + size(getExternalCacheDir())));
        toast("清除成功");
    }

    @OnClick(R.id.changeNickname)
    public void changeNickname() {
        showInput("修改昵称", nicheng_text.getText().toString(), new OnInput() {
            @Override
            public void input(String value) {
                // Only nickname is filled. The server leaves the five empty fields as they are, so
                // an empty nickname changes nothing.
                MySelfService.getInstance(SettingMainActivity.this).changeUserInfo("", value, "", "", "", "", userCallBack());
            }
        });
    }

    @OnClick(R.id.weixNumber_layout)
    public void addWeiNumber() {
        showInput("微信号", wxNumber_text.getText().toString(), new OnInput() {
            @Override
            public void input(String value) {
                // The same call with only wechat filled.
                MySelfService.getInstance(SettingMainActivity.this).changeUserInfo("", "", "", value, "", "", userCallBack());
            }
        });
    }

    /** Caches the updated user the server answers with and shows it; a failure shows its text. */
    private ServiceCallBack userCallBack() {
        // Both methods run on a BaseService pool thread, so they reach the views through Handler
        // messages.
        return new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                // Stored as JSON so that initView, run by message 1, reads it back through
                // userInfo.
                SharedPreferencesUtils.put(SettingMainActivity.this, "USERINFO", new Gson().toJson(msg.get("data")));
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail(HashMap msg) {
                // obj is the answer's msg. For a request that failed before any answer was parsed,
                // it is the exception's message.
                handler.obtainMessage(3, msg.get("msg")).sendToTarget();
            }
        };
    }

    private interface OnInput {
        void input(String value);
    }

    /** A one-line input dialog holding the current value; 确定 hands over the trimmed text. */
    private void showInput(String title, String value, final OnInput onInput) {
        final EditText edit = new EditText(this);
        edit.setId(android.R.id.edit);
        edit.setSingleLine(true);
        edit.setText(value);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button has no listener and only closes the dialog. The
                        // positive one passes the text even when it is empty.
                        onInput.input(edit.getText().toString().trim());
                    }
                })
                .show();
    }

    @OnClick(R.id.exit_login)
    public void exitLoginClick() {
        // BaseService.request reads TOKEN at each call, so requests made after this carry no
        // stored token.
        SharedPreferencesUtils.remove(this, "TOKEN");
        SharedPreferencesUtils.remove(this, "USERINFO");
        // the tab host afresh, with no page made for the signed-in user
        Intent intent = new Intent(this, MainTabAcitivity.class);
        // CLEAR_TASK with NEW_TASK removes every screen of the task, so Back cannot return to this
        // one or to others shown while signed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.messageremind_layout)
    public void settingMsgRemid() {
        // Opens the system page of this app's notification settings; EXTRA_APP_PACKAGE names the
        // app from Android 8 on.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        // The extras the settings app read before Android 8.
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        startActivity(intent);
    }

    @OnClick(R.id.bingding_zfb_layout)
    public void bindingZFB() {
        startActivity(new Intent(this, AddAccountNumberActivity.class));
    }

    @OnClick(R.id.bingding_wx_layout)
    public void bindingWX() {
        startActivity(new Intent(this, BindUnbindWxActivity.class));
    }

    @OnClick(R.id.myLabelLayout)
    public void myLabelClick() {
        MySelfService.getInstance(this).getCategory(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                // data travels as obj in message 2; a failure sends its msg as message 3.
                handler.obtainMessage(2, msg.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap msg) {
                handler.obtainMessage(3, msg.get("msg")).sendToTarget();
            }
        });
    }

    private void showLabels(ArrayList labels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("我的标签");
        // An empty list shows a message. Otherwise each label is a row, so ["a","b"] gives two
        // rows. Rows have no listener, so a tap just closes the dialog.
        if (labels.isEmpty()) {
            builder.setMessage("暂无标签");
        } else {
            String[] items = new String[labels.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(labels.get(i));
            }
            builder.setItems(items, null);
        }
        builder.show();
    }

    @OnClick(R.id.chagedPhone)
    public void chagedPhone() {
        startActivity(new Intent(this, ChangePhoneActivity.class));
    }

    @OnClick(R.id.chagedPWD)
    public void chagedPWD() {
        startActivity(new Intent(this, ChangePWDActivity.class));
    }

    @OnClick(R.id.taobaorenzheng)
    public void taobaorenzheng() {
        BaiChuanUtils.getInstance(this).auth(new LoginCallback() {
            @Override
            public void onSuccess(Session session) {
                // Reads AlibcLogin again instead of assuming success, and shows the result.
                taobao_shouquan.setText(AlibcLogin.getInstance().isLogin() ? "已授权" : "未授权");
            }

            @Override
            public void onFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    /** Total bytes of the files under dir; 0 for a missing dir. */
    private static long size(File dir) {
        long total = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subfolders. For example, a 2048-byte file plus a folder holding a
                // 1024-byte file gives 3072.
                total += file.isDirectory() ? size(file) : file.length();
            }
        }
        return total;
    }

    /** Deletes everything under dir, keeping dir itself. */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    delete(file);
                }
                // Children are deleted first because File.delete fails on a folder that is not
                // empty; dir itself is never deleted.
                file.delete();
            }
        }
    }

    private static String formatSize(long bytes) {
        // Below 1 MiB the size is shown in KB, otherwise in MB, with one decimal each: 1536 bytes
        // gives "1.5KB" and 3,145,728 gives "3.0MB".
        if (bytes < 1024 * 1024) {
            return String.format("%.1fKB", bytes / 1024.0);
        }
        return String.format("%.1fMB", bytes / 1024.0 / 1024.0);
    }


    @Override
    public void onClick(View v) {
    }
}
