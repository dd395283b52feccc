/*
 * Binds DepositInfoActivity's form fields, WeChat row and status label, and routes clicks from the
 * WeChat row, back button and commit button to getOnclick. The two-argument constructor does the
 * lookups under a root view. unbind clears the fields and listeners and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.Balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class DepositInfoActivity_ViewBinding implements Unbinder {
  private DepositInfoActivity target;

  /**
   * Kept so unbind can detach the listeners of the three clickable views.
   */
  private View view2131165376;

  private View view2131165375;

  private View view2131165377;

  @UiThread
  public DepositInfoActivity_ViewBinding(DepositInfoActivity target) {
    // The decor view as root covers the whole content view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositInfoActivity_ViewBinding(final DepositInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type.
    target.deposit_info_ed_name = Utils.findRequiredViewAsType(source, R.id.deposit_info_ed_name, "field 'deposit_info_ed_name'", EditText.class);
    target.deposit_info_ed_bankname = Utils.findRequiredViewAsType(source, R.id.deposit_info_ed_bankname, "field 'deposit_info_ed_bankname'", EditText.class);
    target.deposit_info_ed_bankaccout = Utils.findRequiredViewAsType(source, R.id.deposit_info_ed_bankaccout, "field 'deposit_info_ed_bankaccout'", EditText.class);
    target.deposit_info_ed_bankaddress = Utils.findRequiredViewAsType(source, R.id.deposit_info_ed_bankaddress, "field 'deposit_info_ed_bankaddress'", EditText.class);
    // The WeChat row is both a field and a click source, so it is found once and cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.deposit_info_ll_wx, "field 'deposit_info_ll_wx' and method 'getOnclick'");
    target.deposit_info_ll_wx = Utils.castView(view, R.id.deposit_info_ll_wx, "field 'deposit_info_ll_wx'", LinearLayout.class);
    view2131165376 = view;
    // Repeat clicks arriving before the debounce reset are dropped, so a quick double tap on
    // commit opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.deposit_info_tv_wxstatus = Utils.findRequiredViewAsType(source, R.id.deposit_info_tv_wxstatus, "field 'deposit_info_tv_wxstatus'", TextView.class);
    // Back and commit only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.deposit_info_iv_back, "method 'getOnclick'");
    view2131165375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_info_tv_commit, "method 'getOnclick'");
    view2131165377 = view;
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
    DepositInfoActivity target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit_info_ed_name = null;
    target.deposit_info_ed_bankname = null;
    target.deposit_info_ed_bankaccout = null;
    target.deposit_info_ed_bankaddress = null;
    target.deposit_info_ll_wx = null;
    target.deposit_info_tv_wxstatus = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // classes.
    view2131165376.setOnClickListener(null);
    view2131165376 = null;
    view2131165375.setOnClickListener(null);
    view2131165375 = null;
    view2131165377.setOnClickListener(null);
    view2131165377 = null;
  }
}
