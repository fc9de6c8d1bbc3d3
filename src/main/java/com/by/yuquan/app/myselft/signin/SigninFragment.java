package com.by.yuquan.app.myselft.signin;

import com.by.yuquan.app.base.PlainTitleFragment;

/**
 * The daily sign-in page: for now only its title bar.
 */
public class SigninFragment extends PlainTitleFragment {

    @Override
    protected String title() {
        return "签到";
    }
}
