/*
 * Connects BalanceDetailActivity's list field and back-button click handler to views found under a
 * source view. The back button's listener is kept so unbind can detach it.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View view2131165243;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    // Looks in the whole window, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if balance_detail_lv is missing or is not a ListView.
    target.balance_detail_lv = Utils.findRequiredViewAsType(source, R.id.balance_detail_lv, "field 'balance_detail_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.balance_detail_iv_back, "method 'getOnclick'");
    view2131165243 = view;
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
    BalanceDetailActivity target = this.target;
    // A second unbind throws, because the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance_detail_lv = null;

    // Removing the listener drops the button's hold on the activity.
    view2131165243.setOnClickListener(null);
    view2131165243 = null;
  }
}
