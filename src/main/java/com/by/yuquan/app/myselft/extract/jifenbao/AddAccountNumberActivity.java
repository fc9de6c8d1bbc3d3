/*
 * Lets the user add or replace the withdrawal account kept in the cached "USERINFO" JSON. initView
 * parses that cache to choose add or edit mode and the title. The code button starts a countdown
 * that posts ticks to the handler and asks for an SMS code for the cached mobile number. Submit
 * checks three inputs and calls bind_info_zfb. A successful bind sends message 2, which refetches
 * and re-caches user info, and message 3 then shows a toast and closes the screen. All screen
 * updates pass through the one handler.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/*
设置支付宝账号
 */
public class AddAccountNumberActivity extends BaseActivity{

    @BindView(R.id.getYzmBtn)
    public TextView getYzmBtn;
    /**
     * Created in initHandler during onCreate; it handles what 0 as a countdown tick, 1 as a
     * countdown reset, 2 as refresh user info and 3 as show the success toast and finish.
     */
    private Handler handler;
    @BindView(R.id.zfb_username)
    public EditText zfb_username;
    @BindView(R.id.zfb_number)
    public EditText zfb_number;
    @BindView(R.id.userYZM)
    public EditText userYZM;

    /**
     * Set by initView from whether the cached withdraw_to value is present; it picks both the
     * title and the success toast text.
     */
    private boolean isEdit = false;
    /**
     * Started in getYzmClick and stopped in onDestroy.
     */
    private CountDownTime countdowntime=new CountDownTime();

    private void initHandler() throws Exception {

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Codes 0 and 1 are never sent by this class, so they arrive through the handler
                // that getYzmClick passes to countdowntime.start.
                switch (msg.what){
                    case 0:
                        int time=msg.arg1;
                        // arg1 is shown with an S suffix, so for example 59 becomes "59S".
                        getYzmBtn.setText(time+"S");
                        break;
                    case 1:
                        getYzmBtn.setText("获取验证码");
                        break;
                    case 2:
                        // The bind result in msg.obj is not read here; fresh user info is fetched
                        // instead.
                        getUserInfo();
                        break;
                    case 3:
                        if(isEdit){
                            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "修改成功", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }else {
                            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "添加成功", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        // finish is reached only after the refreshed user info has been written to
                        // the cache.
                        finish();
                        break;
                }
                // Returning false also passes the message to the Handler's own handleMessage,
                // which does nothing on a plain Handler.
                return false;
            }
        });
    }

    private void getUserInfo(){
        LoginService.getInstance(this).getUserInfo(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                HashMap user = (HashMap) msg.get("data");
                // Without a data entry nothing happens: no toast, and the screen stays open, as it
                // also does on fail.
                if(user!=null){
                    Gson g = new Gson();
                    // Stored as JSON so that initView and getYzmClick can parse it back into a
                    // HashMap with Gson.
                    SharedPreferencesUtils.put(AddAccountNumberActivity.this, "USERINFO", g.toJson(user));
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void fail(HashMap msg) {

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
        setContentView(R.layout.addaccountnumberactivity_layout);
        unbinder = ButterKnife.bind(this);

        initView();
        // initHandler declares Exception, so the call has to be wrapped.
        try {
            initHandler();
        }catch (Exception e){
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(){

        try {
            // The "" default means a missing entry yields empty text.
            String userString = String.valueOf(SharedPreferencesUtils.get(AddAccountNumberActivity.this, "USERINFO", ""));
            Gson gson = new Gson();
            HashMap USERINFO = null;
            try {
                // Gson turns empty text into null, so USERINFO.get below throws, and the catch
                // puts the screen in add mode.
                USERINFO = gson.fromJson(userString,HashMap.class);
            }catch (Exception e){
                return;
            }
            try {
                String withdraw_to = String.valueOf(USERINFO.get("withdraw_to"));
                // String.valueOf(null) gives "null", not empty text, so the null check is needed:
                // a missing key or "" gives add mode, and any other value gives edit mode.
                if(USERINFO.get("withdraw_to") == null || TextUtils.isEmpty(withdraw_to)){
                    isEdit = false;
                }else {
                    isEdit = true;
                }
            }catch (Exception e){
                isEdit = false;
            }
        }catch (Exception e){
            isEdit = false;
        }

        if(isEdit){
            setTitleName("更换账号");
        }else {
            setTitleName("添加账号");
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitClick(){
        // Checks run in the order name, account, code; only the first empty field is reported and
        // nothing is sent.
        String zfb_name = zfb_username.getText().toString();
        String zfb_numberNum = zfb_number.getText().toString();
        String userYZMStr = userYZM.getText().toString();

        if(TextUtils.isEmpty(zfb_name)){
            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "真实姓名不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if(TextUtils.isEmpty(zfb_numberNum)){
            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "支付宝账号不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else if(TextUtils.isEmpty(userYZMStr)){
            Toast toast = Toast.makeText(AddAccountNumberActivity.this, "验证码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else {
            MySelfService.getInstance(this).bind_info_zfb(zfb_name, zfb_numberNum, userYZMStr, new ServiceCallBack() {
                @Override
                public void success(HashMap msg) {
                    // Only a non-null data entry counts as success; a fail callback or null data
                    // leaves the screen unchanged and silent.
                    if(msg.get("data")!=null){
                        Message message = new Message();
                        message.obj = msg.get("data");
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void fail(HashMap msg) {

                }
            });
        }

    }

    @OnClick(R.id.getYzmBtn)
    public void getYzmClick(){
        // The countdown receives the handler to post its ticks; execute is where the SMS request
        // happens.
        countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
            @Override
            public void execute() {
                String userString = String.valueOf(SharedPreferencesUtils.get(AddAccountNumberActivity.this, "USERINFO", ""));
                Gson gson = new Gson();
                HashMap USERINFO = null;
                try {
                    USERINFO = gson.fromJson(userString,HashMap.class);
                }catch (Exception e){
                    return;
                }
                // Empty text, when no user is cached, parses to null: there is no mobile to send to.
                if (USERINFO == null) return;
                // The code goes to the mobile number in the cached user info, not to any field on
                // this screen.
                LoginService.getInstance(AddAccountNumberActivity.this).getSmsCode(String.valueOf(USERINFO.get("mobile")),"update");
            }
        });    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in getYzmClick together with the screen.
        if(countdowntime!=null){
            countdowntime.stop();
        }
    }
}
