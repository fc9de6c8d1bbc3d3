/*
 * Wires LoginSelectFragment to its inflated view: the constructor fills the mobile and password
 * fields from source and routes submit clicks to target.submit(), and unbind reverses both.
 */
package com.by.yuquan.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.yuquan.app.R;

/**
 * Binds LoginSelectFragment's two fields and its submit button. unbind() undoes this and can run
 * only once.
 */
public class LoginSelectFragment_ViewBinding implements Unbinder {
  private LoginSelectFragment target;

  /**
   * Kept so that unbind can remove the click listener set on the submit view.
   */
  private View submitView;

  @UiThread
  public LoginSelectFragment_ViewBinding(final LoginSelectFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so a layout change fails at bind time
    // rather than later.
    target.login_mobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'login_mobile'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // Debounced, so a quick double tap does not call submit twice and start two logins.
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
    LoginSelectFragment target = this.target;
    // A second unbind fails here, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_mobile = null;
    target.login_password = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
