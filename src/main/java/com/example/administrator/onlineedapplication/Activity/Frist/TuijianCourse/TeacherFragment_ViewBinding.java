/*
 * Connects TeacherFragment to its layout. The constructor looks up the list view by id in the
 * given root and assigns it to the fragment's field, failing if the view is absent or not a
 * ListView. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    target.fg_tuijiancourse_3_lv = Utils.findRequiredViewAsType(source, R.id.fg_tuijiancourse_3_lv, "field 'fg_tuijiancourse_3_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fg_tuijiancourse_3_lv = null;
  }
}
