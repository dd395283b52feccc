/*
 * Connects a FristFragment to its inflated layout. The constructor finds a list view, a linear
 * layout and four text views in the source view and stores them in the fragment's fields. Clicks
 * on the linear layout and on the banner view are passed to the fragment's getOnclick. The binder
 * keeps its own references to the two clickable views so unbind can detach their listeners and
 * clear every field it set, and unbind works only once.
 */
package com.example.administrator.onlineedapplication.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class FristFragment_ViewBinding implements Unbinder {
  private FristFragment target;

  private View view2131165434;

  private View view2131165433;

  @UiThread
  public FristFragment_ViewBinding(final FristFragment target, View source) {
    this.target = target;

    View view;
    target.fg_frist_lv = Utils.findRequiredViewAsType(source, R.id.fg_frist_lv, "field 'fg_frist_lv'", ListView.class);
    // The layout is both a field and a click source, so it is found untyped, kept for the listener
    // and then cast to LinearLayout. A missing id or a wrong type throws IllegalStateException,
    // and the message includes the description string.
    view = Utils.findRequiredView(source, R.id.fg_frist_ll_liveforeshow, "field 'fg_frist_ll_liveforeshow' and method 'getOnclick'");
    target.fg_frist_ll_liveforeshow = Utils.castView(view, R.id.fg_frist_ll_liveforeshow, "field 'fg_frist_ll_liveforeshow'", LinearLayout.class);
    view2131165434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.fg_frist_tv_time = Utils.findRequiredViewAsType(source, R.id.fg_frist_tv_time, "field 'fg_frist_tv_time'", TextView.class);
    target.fg_frist_tv_name = Utils.findRequiredViewAsType(source, R.id.fg_frist_tv_name, "field 'fg_frist_tv_name'", TextView.class);
    target.fg_frist_tv_type = Utils.findRequiredViewAsType(source, R.id.fg_frist_tv_type, "field 'fg_frist_tv_type'", TextView.class);
    target.fg_frist_tv_teacher = Utils.findRequiredViewAsType(source, R.id.fg_frist_tv_teacher, "field 'fg_frist_tv_teacher'", TextView.class);
    // The banner is bound only for clicks, so the fragment gets no field for it and only
    // view2131165433 keeps it.
    view = Utils.findRequiredView(source, R.id.fg_frist_banner, "method 'getOnclick'");
    view2131165433 = view;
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
    FristFragment target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_frist_lv = null;
    target.fg_frist_ll_liveforeshow = null;
    target.fg_frist_tv_time = null;
    target.fg_frist_tv_name = null;
    target.fg_frist_tv_type = null;
    target.fg_frist_tv_teacher = null;

    view2131165434.setOnClickListener(null);
    view2131165434 = null;
    view2131165433.setOnClickListener(null);
    view2131165433 = null;
  }
}
