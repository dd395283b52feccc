/*
 * Connects PinglunFragment to its layout. The constructor finds the list and the refresh layout by
 * id in the given root view and assigns them to the fragment's fields. unbind clears both fields
 * and the stored target, so a second unbind throws.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PinglunFragment_ViewBinding implements Unbinder {
  private PinglunFragment target;

  @UiThread
  public PinglunFragment_ViewBinding(PinglunFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent or the view has
    // another type.
    target.fg_tuijiancourse_4_lv = Utils.findRequiredViewAsType(source, R.id.fg_tuijiancourse_4_lv, "field 'fg_tuijiancourse_4_lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_tuijiancourse_4_refresh, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinglunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_tuijiancourse_4_lv = null;
    target.refreshLayout = null;
  }
}
