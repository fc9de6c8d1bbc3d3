/*
 * Shows an item's title and picture, taken from the map in the "obj" extra, and hands both to
 * ShareManager when the share button is tapped. A failed share shows a toast, and a successful one
 * does nothing.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.xu.my_library.ShareManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shares an item (extra "obj": a map with its "title" and picture "pict_url"): shows them and shares
 * both through ShareManager.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_layout);
        setTitleName("分享");
        HashMap obj = (HashMap) getIntent().getSerializableExtra("obj");
        // String.valueOf turns a missing "title" into the text "null", and that text is both shown
        // and shared.
        final String title = String.valueOf(obj.get("title"));
        // The list holds the picture address only when the map has "pict_url". Otherwise it stays
        // empty, the image view keeps what the layout gave it, and the share is started with no
        // picture.
        final ArrayList<String> images = new ArrayList<>();
        if (obj.get("pict_url") != null) {
            images.add(String.valueOf(obj.get("pict_url")));
            Glide.with(this).load(images.get(0)).into((ImageView) findViewById(R.id.share_image));
        }
        ((TextView) findViewById(R.id.share_title)).setText(title);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new ShareManager from the title and list captured once in
                // onCreate.
                new ShareManager(ShareActivity.this).setShareImage(0, images, title, "wchat", new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail() {
                        Toast.makeText(ShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
