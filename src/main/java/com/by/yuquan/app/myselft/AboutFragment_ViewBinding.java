/*
 * Connects AboutFragment to its layout: it fills the two label fields and sends clicks on four
 * views to the fragment's methods. The constructor looks up each view by id in the source view.
 * unbind reverses this, and it may run once only.
 */
package com.by.yuquan.app.myselft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * The clicked views are kept in fields so unbind can remove their listeners.
   */
  private View view2131231113;

  private View view2131231741;

  private View view2131231789;

  private View view2131231719;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The fragment fields are assigned directly, so they must not be private. A required lookup
    // fails if the id is absent from the layout.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.isupdate_app_txt = Utils.findRequiredViewAsType(source, R.id.isupdate_app_txt, "field 'isupdate_app_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jiaoyixieyi, "method 'jiaoyixieyi'");
    view2131231113 = view;
    // The debouncing listener drops a second click that follows too quickly, so a double tap
    // starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaoyixieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.userxieyi, "method 'userxieyi'");
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userxieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsizhengce, "method 'yinsizhengce'");
    view2131231789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsizhengce();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateApp, "method 'updateApp'");
    view2131231719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind call throws here instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.isupdate_app_txt = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // fragment reachable.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
    view2131231719.setOnClickListener(null);
    view2131231719 = null;
  }
}
