/*
 * Assigns InfoFragment's info_fg_tv TextView from the inflated source view and clears it again on
 * unbind. unbind nulls the field and drops the target, so the binding works for one bind/unbind
 * cycle only.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.TuijianCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

/**
 * ButterKnife binding for the course introduction text field. A missing id in the layout makes
 * binding throw.
 */
public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.info_fg_tv = Utils.findRequiredViewAsType(source, R.id.info_fg_tv, "field 'info_fg_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.info_fg_tv = null;
  }
}
