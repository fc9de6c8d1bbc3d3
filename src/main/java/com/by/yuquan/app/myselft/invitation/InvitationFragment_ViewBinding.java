/*
 * Connects an InvitationFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the matching fragment field, and attaches debounced click listeners
 * that call down_img or shareClick. unbind reverses this by clearing the fields and removing the
 * listeners, and it may be called only once.
 */
package com.by.yuquan.app.myselft.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.gallery.views.AutoHeightBannerViewPager;

public class InvitationFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private InvitationFragment target;

  /**
   * Holds the down_img view so unbind can remove its listener.
   */
  private View view2131230913;

  private View view2131231510;

  private View view2131231508;

  @UiThread
  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AutoHeightBannerViewPager.class);
    target.tishi_content = Utils.findRequiredViewAsType(source, R.id.tishi_content, "field 'tishi_content'", TextView.class);
    target.invisible_content = Utils.findRequiredViewAsType(source, R.id.invisible_content, "field 'invisible_content'", RelativeLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.titlebar_layout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebar_layout'", LinearLayout.class);
    target.down_share_layout = Utils.findRequiredViewAsType(source, R.id.down_share_layout, "field 'down_share_layout'", LinearLayout.class);
    // This view is both stored in down_img and wired to the down_img method, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.down_img, "field 'down_img' and method 'down_img'");
    target.down_img = Utils.castView(view, R.id.down_img, "field 'down_img'", ImageView.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down_img();
      }
    });
    // The share views are not stored on the fragment; both route to shareClick, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.share_url, "method 'shareClick'");
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_image, "method 'shareClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tishi_content = null;
    target.invisible_content = null;
    target.bottom_layout = null;
    target.titlebar_layout = null;
    target.down_share_layout = null;
    target.down_img = null;

    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
