/*
 * Connects DepositRecordActivity to its layout by filling the deposit_record_lv field and sending
 * clicks on the back button to getOnclick; unbind undoes both. The one-argument constructor
 * searches the activity's decor view, so it needs the content view to be set already.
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

public class DepositRecordActivity_ViewBinding implements Unbinder {
  private DepositRecordActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view2131165381;

  @UiThread
  public DepositRecordActivity_ViewBinding(DepositRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRecordActivity_ViewBinding(final DepositRecordActivity target, View source) {
    this.target = target;

    View view;
    target.deposit_record_lv = Utils.findRequiredViewAsType(source, R.id.deposit_record_lv, "field 'deposit_record_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.deposit_record_iv_back, "method 'getOnclick'");
    view2131165381 = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being dispatched.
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
    DepositRecordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit_record_lv = null;

    view2131165381.setOnClickListener(null);
    view2131165381 = null;
  }
}
