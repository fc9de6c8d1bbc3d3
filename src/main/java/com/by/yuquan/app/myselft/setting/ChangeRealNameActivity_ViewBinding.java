/*
 * Connects the real-name screen's views to a ChangeRealNameActivity: it fills userRealName and
 * clearEdit, and sends debounced clicks on clearEdit and submit to the activity methods of those
 * names. The two clicked views are held here so unbind can remove their listeners after clearing
 * the activity's fields; unbind is allowed once.
 */
package com.by.yuquan.app.myselft.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

public class ChangeRealNameActivity_ViewBinding implements Unbinder {
  private ChangeRealNameActivity target;

  private View clearEditView;

  private View submitView;

  @UiThread
  public ChangeRealNameActivity_ViewBinding(ChangeRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRealNameActivity_ViewBinding(final ChangeRealNameActivity target, View source) {
    this.target = target;

    target.userRealName = Utils.findRequiredViewAsType(source, R.id.userRealName, "field 'userRealName'", EditText.class);
    View view;
    // clearEdit is both a field and a click target, so one lookup serves both and the cast checks
    // that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.clearEdit, "field 'clearEdit' and method 'clearEdit'");
    target.clearEdit = Utils.castView(view, R.id.clearEdit, "field 'clearEdit'", LinearLayout.class);
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRealNameActivity target = this.target;
    // A repeated unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRealName = null;
    target.clearEdit = null;

    // Listeners are removed because each one captures the activity, which would otherwise stay
    // reachable from the view.
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
