/*
 * Screen whose onCreate runs the base setup and then sets a newly made InvitationFragment as its
 * content fragment.
 */
package com.by.yuquan.app.myselft.invitation;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Hosts InvitationFragment.
 */
public class InvitationActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(new InvitationFragment());
    }
}
