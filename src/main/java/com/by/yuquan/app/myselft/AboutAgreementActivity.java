/*
 * Shows one agreement text, picked by the "text" intent extra, which also becomes the screen
 * title. The user registration agreement loads through getAgreement, where "data" is the text
 * itself. Every other value loads through getSecret, where "data" is a map and the title picks the
 * "secret" or "service" key. Both callbacks post their work to a Handler made in dealData, so the
 * TextView is updated on the thread that created it. A non-empty result is rendered as HTML, and
 * an empty one shows a centered toast.
 */
package com.by.yuquan.app.myselft;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;

import java.util.HashMap;

public class AboutAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set from the extra in onCreate and read later by the callbacks. Each comparison puts the
     * literal first, so a missing extra (null) goes to getSecret and takes the "service" key.
     */
    private String text = "";
    private Handler handler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_agreement);
        unbinder = ButterKnife.bind(this);
        // Read before initView and dealData, since both depend on it for the title and the branch.
        text = getIntent().getStringExtra("text");
        initView();
        dealData();
    }

    private void initView() {
        setTitleName(text);
    }

    private void dealData() {
        // Created here on the main thread, before either request starts, because both success
        // callbacks post to it.
        handler = new Handler();
        // Only this exact title uses the agreement endpoint. For example, "平台服务协议和交易规则" from
        // AboutFragment goes to getSecret and shows the "service" entry.
        if ("用户注册服务协议".equals(text)) {
            requestAgreementData();
        } else {
            requestSecretData();
        }
    }

    private void requestSecretData() {
        MySelfService.getInstance(this).getSecret(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null "data" throws a NullPointerException on the next get, and a
                            // non-map throws a ClassCastException, so both end in the catch below.
                            HashMap data = (HashMap) msg.get("data");
                            String result;
                            if ("隐私政策".equals(text)) {
                                // String.valueOf turns a missing key into the text "null", which
                                // reaches the toast branch like an empty value.
                                result = String.valueOf(data.get("secret"));
                            } else {
                                result = String.valueOf(data.get("service"));
                            }
                            // Both checks are needed, because String.valueOf never returns an
                            // empty string for a null value.
                            if (TextUtils.isEmpty(result) || "null".equals(result)) {
                                Toast toast = Toast.makeText(AboutAgreementActivity.this, "后台未配置,请联系管理员", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                tvContent.setText(Html.fromHtml(result));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // "data" was not the map of texts, so neither text is there.
                            toast("后台未配置,请联系管理员");
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }

    private void requestAgreementData() {
        MySelfService.getInstance(this).getAgreement(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Here "data" holds the text directly, with no key lookup, so only the
                            // empty check applies.
                            String result = String.valueOf(msg.get("data"));
                            if (TextUtils.isEmpty(result)) {
                                Toast toast = Toast.makeText(AboutAgreementActivity.this, "后台未配置,请联系管理员", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                tvContent.setText(Html.fromHtml(result));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap map) {

            }
        });
    }


    @Override
    public void onClick(View view) {
    }
}
