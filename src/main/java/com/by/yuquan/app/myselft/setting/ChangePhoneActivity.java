package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {
   @BindView(R.id.userOldPhone)//原手机号
   public EditText userOldPhone;
    @BindView(R.id.userYZM)//验证码
    public EditText userYZM;
    @BindView(R.id.getYzmBtn)//获取验证码
    public TextView getYzmBtn;
    @BindView(R.id.userNewPhone)//新手机号
    public EditText userNewPhone;
    private Handler handler;
    private CountDownTime countdowntime= new CountDownTime();

    /**
     * For what 0, the button shows arg1 with "S" appended, so arg1 = 45 gives "45S". For what 1,
     * the prompt text comes back. Other codes are ignored. Returning false also lets the Handler
     * run its own handleMessage.
     * What 2 reports the changed number and closes the screen.
     */
    private void initHandler() throws Exception{
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changephoneactivity_layout);
        // Binding must follow setContentView so the ids exist in the view tree. The handler
        // callback later relies on the bound getYzmBtn, so onDestroy stops the countdown.
        unbinder = ButterKnife.bind(this);
        initView();

    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmBtn(View view){
        final String mobile = userOldPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast("原手机号不能为空");
            return;
        }
        // The handler passed here is the one initView created. If initHandler threw, the exception
        // was swallowed and no handler was set.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                LoginService.getInstance(ChangePhoneActivity.this).getSmsCode(mobile, "update");
            }
        });

    }

    @OnClick(R.id.submit)
    public void submit(){
        String mobile = userOldPhone.getText().toString().trim();
        String code = userYZM.getText().toString().trim();
        String newMobile = userNewPhone.getText().toString().trim();
        // Checked in order old number, code, new number; only the first empty field is reported.
        if (TextUtils.isEmpty(mobile)) {
            toast("原手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
        } else if (TextUtils.isEmpty(newMobile)) {
            toast("新手机号不能为空");
        } else {
            MySelfService.getInstance(this).changeMobile(mobile, code, newMobile, new ServiceCallBack() {
                @Override
                public void success(HashMap msg) {
                    // The answer is the updated user, cached as USERINFO like the other screens do.
                    SharedPreferencesUtils.put(ChangePhoneActivity.this, "USERINFO", new Gson().toJson(msg.get("data")));
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void fail(final HashMap msg) {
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

    private void initView() {
        setTitleName("修改手机号");

        try {
            initHandler();
        }catch (Exception e){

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
