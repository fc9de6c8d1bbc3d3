/*
 * Fills the title, the content and the button label from string extras, and finishes on a tap,
 * with the activity itself as the click listener.
 */
package com.by.yuquan.app.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * A notice shown as a dialog: the "title" and "content" extras, and a "confirm" button that closes
 * it.
 */
public class DialogActivity_1 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogactivity_1_layout);
        ((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.dialog_content)).setText(getIntent().getStringExtra("content"));
        TextView confirm = findViewById(R.id.dialog_confirm);
        // A missing "confirm" extra gives null, which leaves the button without text.
        confirm.setText(getIntent().getStringExtra("confirm"));
        // onClick does not check which view was tapped; any tap it receives finishes the activity.
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
