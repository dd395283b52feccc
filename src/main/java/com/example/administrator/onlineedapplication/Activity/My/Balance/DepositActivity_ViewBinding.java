/*
 * Binds DepositActivity's views and click listeners for ButterKnife. The two-argument constructor
 * looks up each view under a root, assigns the activity's fields, and routes the back,
 * withdraw-all and withdraw clicks to getOnclick. unbind undoes this and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131165392;

  private View view2131165379;

  private View view2131165388;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole layout set by
    // setContentView; binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or if the view has
    // another type.
    target.deposit_tv_shuoming = Utils.findRequiredViewAsType(source, R.id.deposit_tv_shuoming, "field 'deposit_tv_shuoming'", TextView.class);
    target.deposit_ed_amt = Utils.findRequiredViewAsType(source, R.id.deposit_ed_amt, "field 'deposit_ed_amt'", EditText.class);
    target.deposit_tv_amtyue = Utils.findRequiredViewAsType(source, R.id.deposit_tv_amtyue, "field 'deposit_tv_amtyue'", TextView.class);
    target.deposit_tv_bank = Utils.findRequiredViewAsType(source, R.id.deposit_tv_bank, "field 'deposit_tv_bank'", TextView.class);
    // The withdraw view is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.deposit_tv_tixian, "field 'deposit_tv_tixian' and method 'getOnclick'");
    target.deposit_tv_tixian = Utils.castView(view, R.id.deposit_tv_tixian, "field 'deposit_tv_tixian'", TextView.class);
    view2131165392 = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted back, so a
    // quick double tap calls getOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    // The back and withdraw-all views only get listeners; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.deposit_iv_back, "method 'getOnclick'");
    view2131165379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_tv_alltixian, "method 'getOnclick'");
    view2131165388 = view;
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
    DepositActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit_tv_shuoming = null;
    target.deposit_ed_amt = null;
    target.deposit_tv_amtyue = null;
    target.deposit_tv_bank = null;
    target.deposit_tv_tixian = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165379.setOnClickListener(null);
    view2131165379 = null;
    view2131165388.setOnClickListener(null);
    view2131165388 = null;
  }
}
