/*
 * Binds LoginActivity's user-id and password fields and its commit button, and sends clicks on the
 * commit, weixin and yijian-login views to getOnclick. unbind clears the fields, removes the
 * listeners and throws if called twice. It mirrors the Login1Activity binding with its own view
 * ids.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginCommitView;

  private View weixinView;

  private View yijianLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, which holds the content set by setContentView, so
    // that call must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_user_password = Utils.findRequiredViewAsType(source, R.id.login_user_password, "field 'login_user_password'", EditText.class);
    target.login_user_id = Utils.findRequiredViewAsType(source, R.id.login_user_id, "field 'login_user_id'", EditText.class);
    // Looked up once and used both as the login_commit field and as a click source. It is kept in
    // loginCommitView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'login_commit' and method 'getOnclick'");
    target.login_commit = Utils.castView(view, R.id.login_commit, "field 'login_commit'", TextView.class);
    loginCommitView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a double tap calls getOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    // Click-only binding; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.login_iv_weixin, "method 'getOnclick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_yijian_login, "method 'getOnclick'");
    yijianLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target on the first call makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_user_password = null;
    target.login_user_id = null;
    target.login_commit = null;

    // Clearing the listeners releases the references they hold to the activity.
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    yijianLoginView.setOnClickListener(null);
    yijianLoginView = null;
  }
}
