/*
 * Connects SureOrderActivity's view fields to views found under a root view and sends clicks from
 * four views to the activity's getOnclick method. The constructors must run on the UI thread after
 * the activity's layout is in place, or the lookups fail. Each click-bound view is also kept in a
 * private field of this class so that unbind can later remove its listener. unbind reverses the
 * whole setup: it clears the activity's view fields and detaches all four listeners, and it may be
 * called only once.
 */
package com.example.administrator.onlineedapplication.Activity.My.OrderManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is the sign that bindings are
   * already gone.
   */
  private SureOrderActivity target;

  /**
   * This field and the three below each keep one click-bound view, only so that unbind can detach
   * its listener.
   */
  private View view2131165784;

  private View view2131165782;

  private View view2131165790;

  private View view2131165785;

  @UiThread
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the hierarchy under source; the quoted text
    // names the field in that error.
    target.sure_order_v_address = Utils.findRequiredView(source, R.id.sure_order_v_address, "field 'sure_order_v_address'");
    // This view is both a field and a click source, so it is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.sure_order_ll_address, "field 'sure_order_ll_address' and method 'getOnclick'");
    // castView throws if the found view is not a LinearLayout, which keeps a wrong layout type
    // from surfacing later as a ClassCastException.
    target.sure_order_ll_address = Utils.castView(view, R.id.sure_order_ll_address, "field 'sure_order_ll_address'", LinearLayout.class);
    view2131165784 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks; the activity's getOnclick
    // switches on the view id, so every click-bound view here can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.sure_order_address_tv_name = Utils.findRequiredViewAsType(source, R.id.sure_order_address_tv_name, "field 'sure_order_address_tv_name'", TextView.class);
    target.sure_order_address_tv_phone = Utils.findRequiredViewAsType(source, R.id.sure_order_address_tv_phone, "field 'sure_order_address_tv_phone'", TextView.class);
    target.sure_order_address_tv_address = Utils.findRequiredViewAsType(source, R.id.sure_order_address_tv_address, "field 'sure_order_address_tv_address'", TextView.class);
    // This field is bound as an EditText, not a TextView, so the layout must declare that id as an
    // editable field.
    target.sure_order_tv_tuijianma = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_tuijianma, "field 'sure_order_tv_tuijianma'", EditText.class);
    target.sure_order_tv_type = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_type, "field 'sure_order_tv_type'", TextView.class);
    target.sure_order_tv_name = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_name, "field 'sure_order_tv_name'", TextView.class);
    target.sure_order_tv_youhuijuanyouhui = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_youhuijuanyouhui, "field 'sure_order_tv_youhuijuanyouhui'", TextView.class);
    target.sure_order_tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_yuanjia, "field 'sure_order_tv_yuanjia'", TextView.class);
    target.sure_order_tv_yiyouhui = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_yiyouhui, "field 'sure_order_tv_yiyouhui'", TextView.class);
    target.sure_order_tv_payamt = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_payamt, "field 'sure_order_tv_payamt'", TextView.class);
    target.sure_order_tv_paymoney = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_paymoney, "field 'sure_order_tv_paymoney'", TextView.class);
    target.sure_order_tv_tuijianmayouhui = Utils.findRequiredViewAsType(source, R.id.sure_order_tv_tuijianmayouhui, "field 'sure_order_tv_tuijianmayouhui'", TextView.class);
    // The back button, the pay button and the coupon row have no activity field, only a click
    // handler, so the private fields hold their only references here.
    view = Utils.findRequiredView(source, R.id.sure_order_iv_back, "method 'getOnclick'");
    view2131165782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_order_tv_paydoing, "method 'getOnclick'");
    view2131165790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_order_rl_youhuijuanyouhui, "method 'getOnclick'");
    view2131165785 = view;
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
    SureOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so even a call that fails partway through leaves
    // the binding marked as cleared.
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbinding.
    target.sure_order_v_address = null;
    target.sure_order_ll_address = null;
    target.sure_order_address_tv_name = null;
    target.sure_order_address_tv_phone = null;
    target.sure_order_address_tv_address = null;
    target.sure_order_tv_tuijianma = null;
    target.sure_order_tv_type = null;
    target.sure_order_tv_name = null;
    target.sure_order_tv_youhuijuanyouhui = null;
    target.sure_order_tv_yuanjia = null;
    target.sure_order_tv_yiyouhui = null;
    target.sure_order_tv_payamt = null;
    target.sure_order_tv_paymoney = null;
    target.sure_order_tv_tuijianmayouhui = null;

    // Each anonymous listener captures target, so clearing the listeners breaks the last link from
    // these views back to the activity.
    view2131165784.setOnClickListener(null);
    view2131165784 = null;
    view2131165782.setOnClickListener(null);
    view2131165782 = null;
    view2131165790.setOnClickListener(null);
    view2131165790 = null;
    view2131165785.setOnClickListener(null);
    view2131165785 = null;
  }
}
