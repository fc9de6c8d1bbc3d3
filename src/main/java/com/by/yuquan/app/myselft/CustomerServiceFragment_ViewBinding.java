/*
 * Connects CustomerServiceFragment to its layout: it fills six view fields and sends clicks on
 * three views to the fragment. iv_closeWin and btn_goAdd are both fields and click targets, and
 * fuzhi is only a click target. unbind nulls every field and removes each listener, and it may run
 * once only.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.RoundImageView;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
    private CustomerServiceFragment target;

    /**
     * These views keep their click listeners, and unbind clears each one.
     */
    private View view2131231097;
    private View view2131230811;

    private View view2131230969;

    @UiThread
    public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
        this.target = target;

        View view;
        target.service_time = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'service_time'", TextView.class);
        target.service_weixin = Utils.findRequiredViewAsType(source, R.id.service_weixin, "field 'service_weixin'", TextView.class);
        // Bound as a field only, with no click handler attached here.
        target.rivImageview = Utils.findRequiredViewAsType(source, R.id.riv_imageview, "field 'rivImageview'", RoundImageView.class);
        // The view is looked up once and serves both as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_closeWin, "field 'ivCloseWin' and method 'onIvCloseWinClicked'");
        // castView checks the found view against the field's type, ImageView here, before it is
        // assigned.
        target.ivCloseWin = Utils.castView(view, R.id.iv_closeWin, "field 'ivCloseWin'", ImageView.class);
        view2131231097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseWinClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goAdd, "field 'btnGoAdd' and method 'onBtnGoAddClicked'");
        target.btnGoAdd = Utils.castView(view, R.id.btn_goAdd, "field 'btnGoAdd'", Button.class);
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnGoAddClicked();
            }
        });
        // Looked up after the buttons, but the click handlers that hide this panel only run later,
        // by which time it is set.
        target.rlPartA = Utils.findRequiredViewAsType(source, R.id.rl_partA, "field 'rlPartA'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fuzhi, "method 'fuzhi'");
        view2131230969 = view;
        // The debouncing listener drops a rapid second tap, so one tap copies and opens WeChat
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fuzhi();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerServiceFragment target = this.target;
        // A second call throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer refers to the fragment even if a later step
        // fails.
        this.target = null;

        target.service_time = null;
        target.service_weixin = null;
        target.rivImageview = null;
        target.ivCloseWin = null;
        target.btnGoAdd = null;
        target.rlPartA = null;

        // The listeners capture the fragment, so removing them frees it from these views.
        view2131231097.setOnClickListener(null);
        view2131231097 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131230969.setOnClickListener(null);
        view2131230969 = null;
    }
}
