/*
 * Binds SetActivity's two TextView fields and attaches debounced click listeners to seven views,
 * all of which call the activity's getOnclick. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set, and both constructors must run on the UI
 * thread. Each clickable view is kept in a private field so that unbind can detach it. unbind
 * nulls both activity fields, removes all seven listeners, and throws if it is called a second
 * time.
 */
package com.example.administrator.onlineedapplication.Activity.My.Set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private SetActivity target;

  /**
   * This and the six fields below keep one clickable view each, only so that unbind can remove its
   * listener.
   */
  private View view2131165743;

  private View view2131165742;

  private View view2131165745;

  private View view2131165744;

  private View view2131165748;

  private View view2131165746;

  private View view2131165747;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.set_tv_version = Utils.findRequiredViewAsType(source, R.id.set_tv_version, "field 'set_tv_version'", TextView.class);
    // set_iv_sys_out is both a bound field and a click source, so one lookup serves both, and
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.set_iv_sys_out, "field 'set_iv_sys_out' and method 'getOnclick'");
    target.set_iv_sys_out = Utils.castView(view, R.id.set_iv_sys_out, "field 'set_iv_sys_out'", TextView.class);
    view2131165743 = view;
    // Every listener here forwards to getOnclick, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    // The remaining six views are bound only for clicks, so this class holds their only
    // references.
    view = Utils.findRequiredView(source, R.id.set_iv_back, "method 'getOnclick'");
    view2131165742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_feedback, "method 'getOnclick'");
    view2131165745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_about, "method 'getOnclick'");
    view2131165744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_version, "method 'getOnclick'");
    view2131165748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_secret, "method 'getOnclick'");
    view2131165746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_userxieyi, "method 'getOnclick'");
    view2131165747 = view;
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
    SetActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_tv_version = null;
    target.set_iv_sys_out = null;

    // Removing each listener drops its captured reference to target, so the views no longer point
    // back to the activity.
    view2131165743.setOnClickListener(null);
    view2131165743 = null;
    view2131165742.setOnClickListener(null);
    view2131165742 = null;
    view2131165745.setOnClickListener(null);
    view2131165745 = null;
    view2131165744.setOnClickListener(null);
    view2131165744 = null;
    view2131165748.setOnClickListener(null);
    view2131165748 = null;
    view2131165746.setOnClickListener(null);
    view2131165746 = null;
    view2131165747.setOnClickListener(null);
    view2131165747 = null;
  }
}
