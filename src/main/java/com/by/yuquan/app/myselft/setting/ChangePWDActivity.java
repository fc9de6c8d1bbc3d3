/*
 * Resets the password in two steps: getYzmBtn asks for a "reset" code for the entered mobile while
 * CountDownTime runs with this screen's Handler, and submit sends mobile, code and new password
 * through LoginService. Service callbacks come back on BaseService's pool threads, so changes to
 * the views go through the Handler that initHandler makes on the main thread. The countdown is
 * stopped in onDestroy.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.CountDownTime;

import java.util.HashMap;

/**
 * Resets the password with a verification code sent to the entered mobile.
 */
public class ChangePWDActivity extends BaseActivity {
    @BindView(R.id.userPhone)//手机号
    public EditText userOldPhone;
    @BindView(R.id.userYZM)//验证码
    public EditText userYZM;
    @BindView(R.id.userNewPWD)//新密码
    public EditText userNewPWD;
    @BindView(R.id.getYzmBtn)//获取验证码
    public TextView getYzmBtn;
    private Handler handler;
    private CountDownTime countdowntime = new CountDownTime();

    /**
     * 0 shows the seconds left from arg1, 1 restores the button label, 2 reports the reset and
     * closes the screen.
     */
    private void initHandler() {
        // Built in onCreate on the main thread, so messages from the countdown and from service
        // callbacks are handled there. No code in this class sends 0 or 1; the handler is passed
        // to countdowntime.start.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        getYzmBtn.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 2:
                        toast("修改成功");
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because it looks the bound ids up in
        // it. The handler must exist before the first click.
        setContentView(R.layout.changepwdactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("修改密码");
        initHandler();
    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View view) {
        final String mobile = userOldPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("手机号不能为空");
            return;
        }
        // The code request is made inside the listener's execute, so CountDownTime decides when it
        // is sent; an empty mobile never reaches it.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                LoginService.getInstance(ChangePWDActivity.this).getSmsCode(mobile, "reset");
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        String mobile = userOldPhone.getText().toString().trim();
        String code = userYZM.getText().toString().trim();
        // The password is not trimmed, so it is sent with its spaces as typed; mobile and code are
        // trimmed.
        String password = userNewPWD.getText().toString();
        // Checked in order mobile, code, password; only the first empty field is reported.
        if (TextUtils.isEmpty(mobile)) {
            toast("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            toast("新密码不能为空");
        } else {
            LoginService.getInstance(this).resetPassword(mobile, code, password, new ServiceCallBack() {
                @Override
                public void success(HashMap msg) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void fail(final HashMap msg) {
                    // fail runs on a pool thread, so the toast is posted to the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            toast(String.valueOf(msg.get("msg")));
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdowntime.stop();
    }
}
