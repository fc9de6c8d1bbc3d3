package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.by.yuquan.app.R;

/**
 * Base of the app's screens. Subclasses set their own layout after super.onCreate; the shared title
 * bar in it gets its back button wired here and its title through setTitleName.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows the fragment as the whole content of the screen: the host activities use it.
     */
    protected void setContentFragment(Fragment fragment) {
        setContentView(R.layout.fragment_host_layout);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Sets the title bar's text; a layout without the title bar ignores it.
     */
    public void setTitleName(String title) {
        TextView titleView = findViewById(R.id.title_name);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The height in px that content drawn under a translucent status bar must leave free, or 0 when
     * the window keeps its content below the status bar.
     */
    public int getStateBarHeight() {
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return 0;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Shows the text in a short toast in the middle of the screen. */
    protected void toast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
