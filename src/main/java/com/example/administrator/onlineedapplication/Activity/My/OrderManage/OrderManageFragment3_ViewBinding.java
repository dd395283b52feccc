/*
 * Binds the fragment's list view and refresh layout fields to views found by id in the given root
 * view, and clears those fields again on unbind.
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

public class OrderManageFragment3_ViewBinding implements Unbinder {
  private OrderManageFragment3 target;

  @UiThread
  public OrderManageFragment3_ViewBinding(OrderManageFragment3 target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is missing from the layout or the view
    // has the wrong type.
    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageFragment3 target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees null and fails.
    this.target = null;

    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
