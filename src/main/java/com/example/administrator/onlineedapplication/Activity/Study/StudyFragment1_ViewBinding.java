/*
 * Binds StudyFragment1's list field for ButterKnife. The constructor looks up fg_study1_lv in the
 * source view, failing if it is missing or not a ListView. unbind nulls that field and drops the
 * target.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class StudyFragment1_ViewBinding implements Unbinder {
  private StudyFragment1 target;

  @UiThread
  public StudyFragment1_ViewBinding(StudyFragment1 target, View source) {
    this.target = target;

    target.fg_study1_lv = Utils.findRequiredViewAsType(source, R.id.fg_study1_lv, "field 'fg_study1_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment1 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_study1_lv = null;
  }
}
