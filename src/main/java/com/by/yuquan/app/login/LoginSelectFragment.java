package com.by.yuquan.app.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.myselft.MyCollectionFragment;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Signs in with mobile and password: stores the session token under "TOKEN" and the user under
 * "USERINFO". In LoginSelectActivity it then closes that screen; shown in place of the collection
 * page (ActivityManager.getFragmentFromLink), it then shows that page in its own place.
 */
public class LoginSelectFragment extends BaseFragment {

    @BindView(R.id.login_mobile)
    public EditText login_mobile;
    @BindView(R.id.login_password)
    public EditText login_password;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.loginselectfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("登录");
        initHandler();
        return mView;
    }

    /**
     * 0 goes on once signed in, 1 shows the message in obj.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (getActivity() == null) {
                    return false;
                }
                switch (msg.what) {
                    case 0:
                        if (getActivity() instanceof LoginSelectActivity) {
                            getActivity().finish();
                        } else {
                            // in place of the collection page: that page takes this one's place
                            mView.setId(View.generateViewId());
                            ((ViewGroup) mView).removeAllViews();
                            getChildFragmentManager().beginTransaction().add(mView.getId(), new MyCollectionFragment()).commit();
                        }
                        break;
                    case 1:
                        toast(String.valueOf(msg.obj));
                        break;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        String mobile = login_mobile.getText().toString().trim();
        String password = login_password.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            toast("手机号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            toast("密码不能为空");
        } else {
            // Answers arrive off the main thread, maybe after the fragment is gone.
            final Context context = getContext().getApplicationContext();
            LoginService.getInstance(context).login(mobile, password, new ServiceCallBack() {
                @Override
                public void success(HashMap msg) {
                    HashMap data = (HashMap) msg.get("data");
                    SharedPreferencesUtils.put(context, "TOKEN", String.valueOf(data.get("token")));
                    getUserInfo(context);
                }

                @Override
                public void fail(HashMap msg) {
                    handler.obtainMessage(1, msg.get("msg")).sendToTarget();
                }
            });
        }
    }

    /** Caches the signed-in user, then closes; the sign-in stands even if the user cannot be read. */
    private void getUserInfo(final Context context) {
        LoginService.getInstance(context).getUserInfo(new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                SharedPreferencesUtils.put(context, "USERINFO", new Gson().toJson(msg.get("data")));
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap msg) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void toast(String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
