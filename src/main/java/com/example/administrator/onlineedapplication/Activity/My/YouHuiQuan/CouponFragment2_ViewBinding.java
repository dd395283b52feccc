/*
 * ButterKnife binding that looks up the list view and the refresh layout in the given root,
 * assigns them to CouponFragment2's fields, and sets those fields back to null on unbind.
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

public class CouponFragment2_ViewBinding implements Unbinder {
  private CouponFragment2 target;

  @UiThread
  public CouponFragment2_ViewBinding(CouponFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the message names the field.
    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment2 target = this.target;
    // target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are cleared; the views themselves stay as they are.
    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
