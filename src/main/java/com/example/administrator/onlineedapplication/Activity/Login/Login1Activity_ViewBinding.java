/*
 * Binds Login1Activity's two input fields and its commit button to views, and routes clicks on the
 * commit, weixin and yijian-login views to the activity's getOnclick. unbind clears the fields,
 * detaches the three listeners and refuses a second call. The three listener views are kept in
 * fields only so unbind can reach them.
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

public class Login1Activity_ViewBinding implements Unbinder {
  private Login1Activity target;

  private View loginCommitView;

  private View weixinView;

  private View yijianLoginView;

  @UiThread
  public Login1Activity_ViewBinding(Login1Activity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login1Activity_ViewBinding(final Login1Activity target, View source) {
    this.target = target;

    View view;
    target.login1_user_password = Utils.findRequiredViewAsType(source, R.id.login1_user_password, "field 'login1_user_password'", EditText.class);
    target.login1_user_id = Utils.findRequiredViewAsType(source, R.id.login1_user_id, "field 'login1_user_id'", EditText.class);
    // This one view is both a field on the activity and a click target. The reference is kept in
    // loginCommitView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login1_commit, "field 'login1_commit' and method 'getOnclick'");
    target.login1_commit = Utils.castView(view, R.id.login1_commit, "field 'login1_commit'", TextView.class);
    loginCommitView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so getOnclick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.login1_iv_weixin, "method 'getOnclick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login1_tv_yijian_login, "method 'getOnclick'");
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
    Login1Activity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login1_user_password = null;
    target.login1_user_id = null;
    target.login1_commit = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    loginCommitView.setOnClickListener(null);
    loginCommitView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    yijianLoginView.setOnClickListener(null);
    yijianLoginView = null;
  }
}
