/*
 * Connects CouponActivity's annotated fields and its getOnclick handler to views under a root
 * view. Each lookup throws, naming the field or method in the message, if the id is missing or the
 * view has the wrong type. The four clickable views are also kept in fields of this binding, so
 * that unbind can detach their listeners. unbind nulls everything and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.YouHuiQuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CouponActivity target;

  /**
   * This field and the three below hold the views that got click listeners, so unbind can remove
   * them.
   */
  private View view2131165309;

  private View view2131165308;

  private View view2131165310;

  private View view2131165307;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the lookup fails.
    target.coupon_tv_dayi = Utils.findRequiredViewAsType(source, R.id.coupon_tv_dayi, "field 'coupon_tv_dayi'", TextView.class);
    target.coupon_v_dayi = Utils.findRequiredView(source, R.id.coupon_v_dayi, "field 'coupon_v_dayi'");
    target.coupon_tv_mulv = Utils.findRequiredViewAsType(source, R.id.coupon_tv_mulv, "field 'coupon_tv_mulv'", TextView.class);
    target.coupon_v_mulv = Utils.findRequiredView(source, R.id.coupon_v_mulv, "field 'coupon_v_mulv'");
    target.coupon_tv_pingjia = Utils.findRequiredViewAsType(source, R.id.coupon_tv_pingjia, "field 'coupon_tv_pingjia'", TextView.class);
    target.coupon_v_pingjia = Utils.findRequiredView(source, R.id.coupon_v_pingjia, "field 'coupon_v_pingjia'");
    // The view is fetched once and then cast, so the same instance gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.coupon_ll_mulv, "field 'coupon_ll_mulv' and method 'getOnclick'");
    target.coupon_ll_mulv = Utils.castView(view, R.id.coupon_ll_mulv, "field 'coupon_ll_mulv'", LinearLayout.class);
    view2131165309 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding one to getOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_ll_dayi, "field 'coupon_ll_dayi' and method 'getOnclick'");
    target.coupon_ll_dayi = Utils.castView(view, R.id.coupon_ll_dayi, "field 'coupon_ll_dayi'", LinearLayout.class);
    view2131165308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_ll_pingjia, "field 'coupon_ll_pingjia' and method 'getOnclick'");
    target.coupon_ll_pingjia = Utils.castView(view, R.id.coupon_ll_pingjia, "field 'coupon_ll_pingjia'", LinearLayout.class);
    view2131165310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    // The back button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.coupon_iv_back, "method 'getOnclick'");
    view2131165307 = view;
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
    CouponActivity target = this.target;
    // A second unbind call throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_tv_dayi = null;
    target.coupon_v_dayi = null;
    target.coupon_tv_mulv = null;
    target.coupon_v_mulv = null;
    target.coupon_tv_pingjia = null;
    target.coupon_v_pingjia = null;
    target.coupon_ll_mulv = null;
    target.coupon_ll_dayi = null;
    target.coupon_ll_pingjia = null;

    // Removing the listeners drops their references to the activity.
    view2131165309.setOnClickListener(null);
    view2131165309 = null;
    view2131165308.setOnClickListener(null);
    view2131165308 = null;
    view2131165310.setOnClickListener(null);
    view2131165310 = null;
    view2131165307.setOnClickListener(null);
    view2131165307 = null;
  }
}
