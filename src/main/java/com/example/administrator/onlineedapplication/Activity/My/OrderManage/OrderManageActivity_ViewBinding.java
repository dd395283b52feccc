/*
 * Wires the views of OrderManageActivity's layout into the activity's fields and sends clicks on
 * the three tab rows and the back view to target.getOnclick. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. unbind clears the
 * fields and listeners and may run only once; a second call throws IllegalStateException. Because
 * findRequiredView throws when an id is missing, binding has to happen after the layout has been
 * set.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  private OrderManageActivity target;

  /**
   * Holds the clicked views so unbind can detach their listeners later; the back view is kept only
   * for that, because the activity has no field for it.
   */
  private View orderManageLlMulvView;

  private View orderManageLlDayiView;

  private View orderManageLlPingjiaView;

  private View orderManageIvBackView;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    // The decor view is the search root here, so setContentView must already have run or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is by id in source; the quoted description only appears in the exception thrown
    // when the id is absent or the view has another type.
    target.order_manage_tv_dayi = Utils.findRequiredViewAsType(source, R.id.order_manage_tv_dayi, "field 'order_manage_tv_dayi'", TextView.class);
    target.order_manage_v_dayi = Utils.findRequiredView(source, R.id.order_manage_v_dayi, "field 'order_manage_v_dayi'");
    target.order_manage_tv_mulv = Utils.findRequiredViewAsType(source, R.id.order_manage_tv_mulv, "field 'order_manage_tv_mulv'", TextView.class);
    target.order_manage_v_mulv = Utils.findRequiredView(source, R.id.order_manage_v_mulv, "field 'order_manage_v_mulv'");
    target.order_manage_tv_pingjia = Utils.findRequiredViewAsType(source, R.id.order_manage_tv_pingjia, "field 'order_manage_tv_pingjia'", TextView.class);
    target.order_manage_v_pingjia = Utils.findRequiredView(source, R.id.order_manage_v_pingjia, "field 'order_manage_v_pingjia'");
    view = Utils.findRequiredView(source, R.id.order_manage_ll_mulv, "field 'order_manage_ll_mulv' and method 'getOnclick'");
    target.order_manage_ll_mulv = Utils.castView(view, R.id.order_manage_ll_mulv, "field 'order_manage_ll_mulv'", LinearLayout.class);
    orderManageLlMulvView = view;
    // The debouncing listener ignores rapid repeated clicks before calling getOnclick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, which has to tell them apart by p0's id.
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage_ll_dayi, "field 'order_manage_ll_dayi' and method 'getOnclick'");
    target.order_manage_ll_dayi = Utils.castView(view, R.id.order_manage_ll_dayi, "field 'order_manage_ll_dayi'", LinearLayout.class);
    orderManageLlDayiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage_ll_pingjia, "field 'order_manage_ll_pingjia' and method 'getOnclick'");
    target.order_manage_ll_pingjia = Utils.castView(view, R.id.order_manage_ll_pingjia, "field 'order_manage_ll_pingjia'", LinearLayout.class);
    orderManageLlPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage_iv_back, "method 'getOnclick'");
    orderManageIvBackView = view;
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
    OrderManageActivity target = this.target;
    // A null target means unbind already ran; failing here stops the second call from reaching
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_manage_tv_dayi = null;
    target.order_manage_v_dayi = null;
    target.order_manage_tv_mulv = null;
    target.order_manage_v_mulv = null;
    target.order_manage_tv_pingjia = null;
    target.order_manage_v_pingjia = null;
    target.order_manage_ll_mulv = null;
    target.order_manage_ll_dayi = null;
    target.order_manage_ll_pingjia = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable.
    orderManageLlMulvView.setOnClickListener(null);
    orderManageLlMulvView = null;
    orderManageLlDayiView.setOnClickListener(null);
    orderManageLlDayiView = null;
    orderManageLlPingjiaView.setOnClickListener(null);
    orderManageLlPingjiaView = null;
    orderManageIvBackView.setOnClickListener(null);
    orderManageIvBackView = null;
  }
}
