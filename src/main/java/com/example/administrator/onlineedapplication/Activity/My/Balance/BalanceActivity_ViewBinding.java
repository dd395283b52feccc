/*
 * Connects BalanceActivity's annotated text field and its click handler to views found under a
 * source view. The two-argument constructor looks up balance_tv_money as a required TextView. It
 * attaches a debouncing click listener to each of five views, and each listener forwards to
 * target.getOnclick. Each wired view is kept in its own field so that unbind can detach its
 * listener. unbind works once; a second call throws.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private BalanceActivity target;

  /**
   * Holds the back button so unbind can remove its listener; the four view fields below do the
   * same for the other clickable views.
   */
  private View view2131165249;

  private View view2131165253;

  private View view2131165251;

  private View view2131165250;

  private View view2131165252;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the whole window as the lookup root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no balance_tv_money view or that view is not a TextView.
    target.balance_tv_money = Utils.findRequiredViewAsType(source, R.id.balance_tv_money, "field 'balance_tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_iv_back, "method 'getOnclick'");
    view2131165249 = view;
    // The debouncing listener ignores a repeat click that lands before the previous one has been
    // handled, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so getOnclick can tell the five buttons apart by id.
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_tv_deposit, "method 'getOnclick'");
    view2131165253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_ll_deposit_record, "method 'getOnclick'");
    view2131165251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_ll_deposit_info, "method 'getOnclick'");
    view2131165250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_tv_balance_detail, "method 'getOnclick'");
    view2131165252 = view;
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
    BalanceActivity target = this.target;
    // Guards against a second unbind, since the fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the text view.
    target.balance_tv_money = null;

    // Each listener captures target, so removing it before nulling the field means the view no
    // longer reaches the activity.
    view2131165249.setOnClickListener(null);
    view2131165249 = null;
    view2131165253.setOnClickListener(null);
    view2131165253 = null;
    view2131165251.setOnClickListener(null);
    view2131165251 = null;
    view2131165250.setOnClickListener(null);
    view2131165250 = null;
    view2131165252.setOnClickListener(null);
    view2131165252 = null;
  }
}
