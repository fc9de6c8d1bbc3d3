/*
 * Shows the app version and an update status line, and opens the three agreement pages. When its
 * view is created, it builds a Handler and passes it to UpdateAppUtil.updateApp with false. The
 * handler then writes the status label from the message code. The label text doubles as state:
 * tapping the update row calls updateApp with true only when the label reads "发现新版本".
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.base.AppUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;

    /**
     * Must exist before the updateApp call in onCreateView, or the status reply has nowhere to
     * land.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);

        initView();
        try {
            initHander();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateAppUtil.getInstance(getContext()).updateApp(false, handler);
        return mView;
    }


    private void initHander() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Code 0 means a new version was found and 201 means there is no update. Any other
                // code leaves the label unchanged.
                switch (message.what) {
                    case 0:
                        isupdate_app_txt.setText("发现新版本");
                        break;
                    case 201:
                        isupdate_app_txt.setText("暂无更新");
                        break;
                }
                // Returning false lets Handler.handleMessage run as well after this callback.
                return false;
            }
        });
    }

    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
    }

    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi() {
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        // Each extra must match the titles AboutAgreementActivity compares against, since the
        // extra picks both the endpoint and the key.
        intent.putExtra("text", "平台服务协议和交易规则");
        startActivity(intent);
    }

    @OnClick(R.id.userxieyi)
    public void userxieyi() {
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("text", "用户注册服务协议");
        startActivity(intent);
    }

    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce() {
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("text", "隐私政策");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp() {
        // Reads the label set by the handler instead of keeping a separate flag. Before any reply
        // arrives, the label holds its layout text, so the tap does nothing.
        String status = String.valueOf(isupdate_app_txt.getText());
        if ("发现新版本".equals(status)) {
            UpdateAppUtil.getInstance(getContext()).updateApp(true, null);
        }
    }
}
