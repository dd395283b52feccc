/*
 * Connects ChooseCouponActivity's views and click handler to its layout. The constructor looks up
 * the list and the refresh layout by id and stores them in the target's fields. It routes clicks
 * on the back image to getOnclick1 through a debouncing listener. unbind reverses all of this, and
 * a second call throws.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  private View chooseCouponIvBackView;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    View view;
    target.fg_coupon1_lv = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_lv, "field 'fg_coupon1_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_coupon1_refresh, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_coupon_iv_back, "method 'getOnclick1'");
    chooseCouponIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.fg_coupon1_lv = null;
    target.refreshLayout = null;

    chooseCouponIvBackView.setOnClickListener(null);
    chooseCouponIvBackView = null;
  }
}
