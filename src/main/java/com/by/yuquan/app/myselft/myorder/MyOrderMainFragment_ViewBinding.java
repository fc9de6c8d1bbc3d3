/*
 * Binds MyOrderMainFragment's seven view fields from the inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type. If a view is missing
 * or has the wrong type, the lookup throws an exception that quotes the field name. unbind nulls
 * the same seven fields and the stored target.
 */
package com.by.yuquan.app.myselft.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;

public class MyOrderMainFragment_ViewBinding implements Unbinder {
  private MyOrderMainFragment target;

  @UiThread
  public MyOrderMainFragment_ViewBinding(MyOrderMainFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing id stops binding at that field and leaves the later
    // ones unset.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.edit_content_del = Utils.findRequiredViewAsType(source, R.id.edit_content_del, "field 'edit_content_del'", LinearLayout.class);
    target.search_quxiao_btn = Utils.findRequiredViewAsType(source, R.id.search_quxiao_btn, "field 'search_quxiao_btn'", LinearLayout.class);
    target.titleBar_back = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBar_back'", LinearLayout.class);
    target.search_submit_text = Utils.findRequiredViewAsType(source, R.id.search_submit_text, "field 'search_submit_text'", TextView.class);
    target.myorder_top_tablayout = Utils.findRequiredViewAsType(source, R.id.myorder_top_tablayout, "field 'myorder_top_tablayout'", SlidingTabLayout.class);
    target.myorder_top_viewpager = Utils.findRequiredViewAsType(source, R.id.myorder_top_viewpager, "field 'myorder_top_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderMainFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_edit = null;
    target.edit_content_del = null;
    target.search_quxiao_btn = null;
    target.titleBar_back = null;
    target.search_submit_text = null;
    target.myorder_top_tablayout = null;
    target.myorder_top_viewpager = null;
  }
}
