/*
 * Fills TimetableFragment's expend_list from a given root view and clears it again in unbind. A
 * second unbind is rejected with an exception.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class TimetableFragment_ViewBinding implements Unbinder {
  private TimetableFragment target;

  @UiThread
  public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not an ExpandableListView, so a
    // layout change surfaces at bind time.
    target.expend_list = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expend_list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expend_list = null;
  }
}
