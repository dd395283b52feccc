/*
 * Binds the ListView with id fg_study1_lv from the source view into StudyFragment2's field. unbind
 * clears that field and the stored target, and because target is set to null, a second unbind
 * throws IllegalStateException.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class StudyFragment2_ViewBinding implements Unbinder {
  private StudyFragment2 target;

  @UiThread
  public StudyFragment2_ViewBinding(StudyFragment2 target, View source) {
    this.target = target;

    target.fg_study1_lv = Utils.findRequiredViewAsType(source, R.id.fg_study1_lv, "field 'fg_study1_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_study1_lv = null;
  }
}
