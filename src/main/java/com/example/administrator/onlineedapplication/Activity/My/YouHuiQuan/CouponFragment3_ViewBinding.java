/*
 * ButterKnife binding that assigns the list view and the refresh layout from the given root to
 * CouponFragment3's fields and sets those fields back to null on unbind.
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

public class CouponFragment3_ViewBinding implements Unbinder {
  private CouponFragment3 target;

  @UiThread
  public CouponFragment3_ViewBinding(CouponFragment3 target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the stated type, and the message names
    // the field.
    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment3 target = this.target;
    // The first unbind clears target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are nulled; the views are left as they are.
    target.fg_coupon1_lv = null;
    target.refreshLayout = null;
  }
}
