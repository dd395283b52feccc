/*
 * Attaches OnyPhoneLoginActivity's getOnclick to the ony_phone_login_tv_login view and removes it
 * again in unbind. No activity fields are set, so the clicked view is kept here only for
 * unbinding. A second unbind throws.
 */
package com.example.administrator.onlineedapplication.Activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class OnyPhoneLoginActivity_ViewBinding implements Unbinder {
  private OnyPhoneLoginActivity target;

  private View tvLoginView;

  @UiThread
  public OnyPhoneLoginActivity_ViewBinding(OnyPhoneLoginActivity target) {
    // The single-argument form binds against the window's decor view, so setContentView must have
    // run first, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnyPhoneLoginActivity_ViewBinding(final OnyPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so a renamed view fails at bind time rather than
    // silently losing its handler.
    view = Utils.findRequiredView(source, R.id.ony_phone_login_tv_login, "method 'getOnclick'");
    tvLoginView = view;
    // Debouncing keeps a rapid double tap from starting the login flow twice.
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
    OnyPhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listener releases its reference to the activity. Only the listener is cleared
    // because no fields were bound.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
