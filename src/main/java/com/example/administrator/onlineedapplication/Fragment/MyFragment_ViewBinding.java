/*
 * Connects a MyFragment to its inflated layout. Two image views, a text view and a plain spacer
 * view are found and stored in the fragment's fields. Ten clickable views each get a debounced
 * listener that passes the clicked view to the fragment's getOnclick, which then branches on the
 * view's id. Each clickable view is also kept in a field of this binder so unbind can remove its
 * listener. The binder holds the fragment until unbind and rejects a second unbind.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View view2131165460;

  private View view2131165454;

  private View view2131165453;

  private View view2131165458;

  private View view2131165459;

  private View view2131165457;

  private View view2131165455;

  private View view2131165456;

  private View view2131165451;

  private View view2131165452;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class. A layout that lacks any of these ids therefore fails at bind
    // time, not later.
    target.fg_my_iv_head = Utils.findRequiredViewAsType(source, R.id.fg_my_iv_head, "field 'fg_my_iv_head'", ImageView.class);
    target.fg_my_tv_name = Utils.findRequiredViewAsType(source, R.id.fg_my_tv_name, "field 'fg_my_tv_name'", TextView.class);
    target.fg_my_tv_sex = Utils.findRequiredViewAsType(source, R.id.fg_my_tv_sex, "field 'fg_my_tv_sex'", ImageView.class);
    // statement_view_titlel is bound as a plain View because the fragment only changes its layout
    // params.
    target.statement_view_titlel = Utils.findRequiredView(source, R.id.statement_view_titlel, "field 'statement_view_titlel'");
    // The clickable views are bound only as click sources, not as fragment fields. The shared
    // local view is reused for each one and then stored in its own field.
    view = Utils.findRequiredView(source, R.id.fg_my_ll_yue, "method 'getOnclick'");
    view2131165460 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so quick
    // repeat taps on a row are not all passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_dingdanmanage, "method 'getOnclick'");
    view2131165454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_basic, "method 'getOnclick'");
    view2131165453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_set, "method 'getOnclick'");
    view2131165458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_youhuiquan, "method 'getOnclick'");
    view2131165459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_myxieyi, "method 'getOnclick'");
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_help, "method 'getOnclick'");
    view2131165455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_kefu, "method 'getOnclick'");
    view2131165456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_iv_set1, "method 'getOnclick'");
    view2131165451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_my_ll_address, "method 'getOnclick'");
    view2131165452 = view;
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
    MyFragment target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind throws
    // here instead of reaching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_my_iv_head = null;
    target.fg_my_tv_name = null;
    target.fg_my_tv_sex = null;
    target.statement_view_titlel = null;

    // Each listener captures the fragment, so removing them from the kept views means those views
    // no longer reference it after unbind.
    view2131165460.setOnClickListener(null);
    view2131165460 = null;
    view2131165454.setOnClickListener(null);
    view2131165454 = null;
    view2131165453.setOnClickListener(null);
    view2131165453 = null;
    view2131165458.setOnClickListener(null);
    view2131165458 = null;
    view2131165459.setOnClickListener(null);
    view2131165459 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165455.setOnClickListener(null);
    view2131165455 = null;
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
    view2131165451.setOnClickListener(null);
    view2131165451 = null;
    view2131165452.setOnClickListener(null);
    view2131165452 = null;
  }
}
