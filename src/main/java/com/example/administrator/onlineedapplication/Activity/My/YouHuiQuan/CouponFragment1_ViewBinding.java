/*
 * Looks up the list and the refresh layout under the given root and assigns them to
 * CouponFragment1's fields; each lookup throws if the id is missing or the view has another type.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CouponFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CouponFragment1 target;

  @UiThread
  public CouponFragment1_ViewBinding(CouponFragment1 target, View source) {
    this.target = target;

    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
