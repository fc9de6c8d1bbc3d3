/*
 * Customer service contact page. After the view exists, it creates a Handler, sets the title and
 * requests user_service_qrcode. A non-null "data" map is sent to the handler as message 0, and the
 * handler fills the service time and WeChat id labels. The copy button and the add button both
 * copy the WeChat id label to the clipboard and open WeChat's launcher screen. The close button
 * and the add button hide rlPartA.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.service_time)
    public TextView service_time;
    @BindView(R.id.service_weixin)
    public TextView service_weixin;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;
    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;
    /**
     * Created in onViewCreated before initData, because the request's success callback sends to
     * it.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the handler must exist before initData, and the views bound in
        // onCreateView must exist before either runs.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");
    }


    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        copyAndGoWx();
    }

    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        // GONE also removes the panel's layout space, unlike INVISIBLE.
        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        copyAndGoWx();
        rlPartA.setVisibility(View.GONE);
    }

    //复制并跳转微信
    private void copyAndGoWx() {
        // Needs an attached activity, because getActivity supplies the system clipboard service.
        ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the label shows. Before the data arrives, that is the layout's own text.
        ClipData myClip = ClipData.newPlainText("text", service_weixin.getText().toString());
        myClipboard.setPrimaryClip(myClip);

        //拉起微信
        Intent intent = new Intent();
        // An explicit package and class name open WeChat's launcher activity directly rather than
        // through a chooser.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK opens WeChat in its own task instead of stacking it on this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // String.valueOf turns a missing key into "null". For example, openday
                        // "Mon-Fri" with opentime "9-18" gives "服务时间：Mon-Fri 9-18".
                        HashMap data = (HashMap) msg.obj;
                        String openday = String.valueOf(data.get("openday"));
                        String opentime = String.valueOf(data.get("opentime"));
                        String wechat = String.valueOf(data.get("wechat"));
                        service_time.setText("服务时间：" + openday + " " + opentime);
                        service_weixin.setText(wechat);
                        break;


                }
                return false;
            }
        });
    }

    private void initData() {
        MySelfService.getInstance(getContext()).user_service_qrcode(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                // When "data" is null, no message is sent, and both labels keep their layout text.
                if (msg.get("data") != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = msg.get("data");
                    // sendMessage queues the message to the handler's looper, so the labels are
                    // set on the main thread, whichever thread runs this callback.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }
}
