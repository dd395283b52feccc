/*
 * Binding for OrderInfoActivity: the constructor finds the activity's twelve TextViews in a root
 * view and assigns them to its fields. It also puts debounced click listeners on the cancel, pay
 * and back views, and all three forward to getOnclick. unbind undoes both, nulling the fields and
 * removing the listeners, and may run only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses that to reject a second call.
   */
  private OrderInfoActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners; the back view is
   * held only here, since the activity has no field for it.
   */
  private View view2131165644;
  private View view2131165650;
  private View view2131165671;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout or is not a TextView, so the layout and these fields must stay in step.
    target.order_info_tv_paytype = Utils.findRequiredViewAsType(source, R.id.order_info_tv_paytype, "field 'order_info_tv_paytype'", TextView.class);
    target.order_info_tv_name = Utils.findRequiredViewAsType(source, R.id.order_info_tv_name, "field 'order_info_tv_name'", TextView.class);
    target.order_info_tv_dingdancode = Utils.findRequiredViewAsType(source, R.id.order_info_tv_dingdancode, "field 'order_info_tv_dingdancode'", TextView.class);
    target.order_info_tv_time = Utils.findRequiredViewAsType(source, R.id.order_info_tv_time, "field 'order_info_tv_time'", TextView.class);
    target.order_info_tv_paytype1 = Utils.findRequiredViewAsType(source, R.id.order_info_tv_paytype1, "field 'order_info_tv_paytype1'", TextView.class);
    target.order_info_tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.order_info_tv_yuanjia, "field 'order_info_tv_yuanjia'", TextView.class);
    target.order_info_tv_yiyouhui = Utils.findRequiredViewAsType(source, R.id.order_info_tv_yiyouhui, "field 'order_info_tv_yiyouhui'", TextView.class);
    target.order_info_tv_youhuijuanyouhui = Utils.findRequiredViewAsType(source, R.id.order_info_tv_youhuijuanyouhui, "field 'order_info_tv_youhuijuanyouhui'", TextView.class);
    target.order_info_tv_tuijianmayouhui = Utils.findRequiredViewAsType(source, R.id.order_info_tv_tuijianmayouhui, "field 'order_info_tv_tuijianmayouhui'", TextView.class);
    target.order_info_tv_payamt = Utils.findRequiredViewAsType(source, R.id.order_info_tv_payamt, "field 'order_info_tv_payamt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_info_tv_cancel, "field 'order_info_tv_cancel' and method 'getOnclick'");
    target.order_info_tv_cancel = Utils.castView(view, R.id.order_info_tv_cancel, "field 'order_info_tv_cancel'", TextView.class);
    view2131165644 = view;
    // Taps that follow one another very closely are dropped by the debouncing listener before they
    // reach getOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_info_tv_sure, "field 'order_info_tv_sure' and method 'getOnclick'");
    target.order_info_tv_sure = Utils.castView(view, R.id.order_info_tv_sure, "field 'order_info_tv_sure'", TextView.class);
    view2131165650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderinfo_iv_back, "method 'getOnclick'");
    view2131165671 = view;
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
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_info_tv_paytype = null;
    target.order_info_tv_name = null;
    target.order_info_tv_dingdancode = null;
    target.order_info_tv_time = null;
    target.order_info_tv_paytype1 = null;
    target.order_info_tv_yuanjia = null;
    target.order_info_tv_yiyouhui = null;
    target.order_info_tv_youhuijuanyouhui = null;
    target.order_info_tv_tuijianmayouhui = null;
    target.order_info_tv_payamt = null;
    target.order_info_tv_cancel = null;
    target.order_info_tv_sure = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold through target.
    view2131165644.setOnClickListener(null);
    view2131165644 = null;
    view2131165650.setOnClickListener(null);
    view2131165650 = null;
    view2131165671.setOnClickListener(null);
    view2131165671 = null;
  }
}
