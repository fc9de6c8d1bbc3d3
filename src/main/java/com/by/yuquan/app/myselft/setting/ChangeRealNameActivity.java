/*
 * Lets the user edit their real name, starting from the user JSON cached under USERINFO. onCreate
 * parses that cache, reads the nickname handed in by the intent, fills the field through initView
 * and creates the handler. submit sends the name and nickname to the server, and on success the
 * handler rewrites the cache and closes the screen. finish always returns result code 3 with the
 * last saved name, so the caller gets a result even when nothing was saved.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChangeRealNameActivity extends BaseActivity {
    @BindView(R.id.userRealName)
    public EditText userRealName;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;
    private Handler handler;
    /**
     * Parsed copy of the cached user; initView reads realname from it and the handler writes the
     * new name back before storing it again.
     */
    private JsonObject USERINFO=null;
    /**
     * Name handed back in finish; it stays empty unless a save succeeded, so leaving with back
     * returns "".
     */
    private String backRealName="";

    private String nickName = "";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changerealnameactivity_layout);
        unbinder = ButterKnife.bind(this);
        String json = String.valueOf(SharedPreferencesUtils.get(ChangeRealNameActivity.this, "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(json, JsonObject.class);
            // Empty text, when no user is cached, parses to null without throwing.
            if (USERINFO == null) USERINFO = new JsonObject();
        } catch (Exception e) {
            // On a parse failure onCreate stops here, so initView does not run and no handler is
            // created.
            return;
        }
        // Null when the caller passes no "nackname" extra; submit sends it unchanged next to the
        // new real name.
        nickName = getIntent().getStringExtra("nackname");
        initView();
        // Every message, whatever its code, runs the success path; the handler belongs to the main
        // thread, so the network callback's message lands there for the toast and view reads.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Toast toast = Toast.makeText(ChangeRealNameActivity.this, "修改成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                USERINFO.remove("realname");
                USERINFO.addProperty("realname",userRealName.getText().toString().trim());
                SharedPreferencesUtils.put(ChangeRealNameActivity.this,"USERINFO",new Gson().toJson(USERINFO));
                // The cache gets trimmed text while the result gets raw text, so " Li " is stored
                // as "Li" but returned as " Li ".
                backRealName = userRealName.getText().toString();
                finish();
                return false;
            }
        });
    }

    private void initView() {
        setTitleName("真实姓名");
        // A missing key gives null, which String.valueOf turns into "null", and a string value
        // prints with quotes, so "\"Li\"" becomes Li once quotes are stripped; the check below
        // treats "null" as no name.
        String realname = String.valueOf(USERINFO.get("realname")).replaceAll("\"", "");
        if(!TextUtils.isEmpty(realname) && !"null".equals(realname)){
            userRealName.setText(realname);
        }else{
            userRealName.setText("");
        }

        // Added after the first setText, so the clear button's starting visibility comes from the
        // layout, not from this watcher.
        userRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.length()>0){
                    clearEdit.setVisibility(View.VISIBLE);
                }else{
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.clearEdit)
    public void clearEdit(){
        userRealName.setText("");
    }

    @OnClick(R.id.submit)
    public void submit(){
        String realname = userRealName.getText().toString().trim();
        // No empty check is made, so an empty name is sent as is; on failure nothing happens and
        // the screen stays open.
        MySelfService.getInstance(ChangeRealNameActivity.this).changeUserInfo("", nickName, realname, "", "", "", new ServiceCallBack() {
            @Override
            public void success(HashMap msg) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap map) {

            }

        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("realname",backRealName);
        // Runs on every finish, back presses included, so the caller always receives code 3.
        setResult(3,intent);
        super.finish();
    }
}
