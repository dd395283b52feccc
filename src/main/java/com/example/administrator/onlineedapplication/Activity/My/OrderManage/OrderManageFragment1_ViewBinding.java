/*
 * Binds the list and the refresh layout of OrderManageFragment1's view into its fields when the
 * fragment calls ButterKnife.bind. No click listeners are set. unbind nulls both fields and may
 * run only once; a second call throws IllegalStateException.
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

public class OrderManageFragment1_ViewBinding implements Unbinder {
  private OrderManageFragment1 target;

  @UiThread
  public OrderManageFragment1_ViewBinding(OrderManageFragment1 target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the constructor throw, so the layout must
    // contain both views.
    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
