/*
 * Copies the fragment's ListView and RefreshLayout out of the inflated view by id into its fields,
 * and fails with an error naming the field if either view is missing or of the wrong type. unbind
 * sets both fields back to null.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OrderManageFragment2_ViewBinding implements Unbinder {
  private OrderManageFragment2 target;

  @UiThread
  public OrderManageFragment2_ViewBinding(OrderManageFragment2 target, View source) {
    this.target = target;

    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageFragment2 target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
