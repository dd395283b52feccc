/*
 * Connects LiveStudyActivity's annotated fields to views found under a source view and routes
 * clicks on five views to its getOnclick. The one-argument constructor uses the window's decor
 * view as that source. Every lookup is required, so a missing view id fails during binding rather
 * than later. The five clickable views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the activity's view fields and may succeed only once.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LiveStudyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private LiveStudyActivity target;

  /**
   * Each of these five fields holds one clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131165601;

  private View view2131165600;

  private View view2131165602;

  private View view2131165598;

  private View view2131165604;

  @UiThread
  public LiveStudyActivity_ViewBinding(LiveStudyActivity target) {
    // Uses the decor view as root, so any id inside the activity's window content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveStudyActivity_ViewBinding(final LiveStudyActivity target, View source) {
    this.target = target;

    View view;
    target.livestudy_tv_dayi = Utils.findRequiredViewAsType(source, R.id.livestudy_tv_dayi, "field 'livestudy_tv_dayi'", TextView.class);
    target.livestudy_v_dayi = Utils.findRequiredView(source, R.id.livestudy_v_dayi, "field 'livestudy_v_dayi'");
    target.livestudy_tv_mulv = Utils.findRequiredViewAsType(source, R.id.livestudy_tv_mulv, "field 'livestudy_tv_mulv'", TextView.class);
    target.livestudy_v_mulv = Utils.findRequiredView(source, R.id.livestudy_v_mulv, "field 'livestudy_v_mulv'");
    target.livestudy_tv_pingjia = Utils.findRequiredViewAsType(source, R.id.livestudy_tv_pingjia, "field 'livestudy_tv_pingjia'", TextView.class);
    target.livestudy_v_pingjia = Utils.findRequiredView(source, R.id.livestudy_v_pingjia, "field 'livestudy_v_pingjia'");
    // The header layouts both fill a field and receive clicks; castView checks the found view
    // really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.livestudy_ll_mulv, "field 'livestudy_ll_mulv' and method 'getOnclick'");
    target.livestudy_ll_mulv = Utils.castView(view, R.id.livestudy_ll_mulv, "field 'livestudy_ll_mulv'", LinearLayout.class);
    view2131165601 = view;
    // A debouncing listener drops a click that arrives right after another, so a quick double tap
    // does not run getOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livestudy_ll_dayi, "field 'livestudy_ll_dayi' and method 'getOnclick'");
    target.livestudy_ll_dayi = Utils.castView(view, R.id.livestudy_ll_dayi, "field 'livestudy_ll_dayi'", LinearLayout.class);
    view2131165600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livestudy_ll_pingjia, "field 'livestudy_ll_pingjia' and method 'getOnclick'");
    target.livestudy_ll_pingjia = Utils.castView(view, R.id.livestudy_ll_pingjia, "field 'livestudy_ll_pingjia'", LinearLayout.class);
    view2131165602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    target.livestudy_tv_title = Utils.findRequiredViewAsType(source, R.id.livestudy_tv_title, "field 'livestudy_tv_title'", TextView.class);
    target.livestudy_tv_time = Utils.findRequiredViewAsType(source, R.id.livestudy_tv_time, "field 'livestudy_tv_time'", TextView.class);
    // The back and live views get only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.livestudy_iv_back, "method 'getOnclick'");
    view2131165598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livestudy_tv_live, "method 'getOnclick'");
    view2131165604 = view;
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
    LiveStudyActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.livestudy_tv_dayi = null;
    target.livestudy_v_dayi = null;
    target.livestudy_tv_mulv = null;
    target.livestudy_v_mulv = null;
    target.livestudy_tv_pingjia = null;
    target.livestudy_v_pingjia = null;
    target.livestudy_ll_mulv = null;
    target.livestudy_ll_dayi = null;
    target.livestudy_ll_pingjia = null;
    target.livestudy_tv_title = null;
    target.livestudy_tv_time = null;

    // Removing the anonymous listeners stops these views from keeping a reference to the activity
    // after unbinding.
    view2131165601.setOnClickListener(null);
    view2131165601 = null;
    view2131165600.setOnClickListener(null);
    view2131165600 = null;
    view2131165602.setOnClickListener(null);
    view2131165602 = null;
    view2131165598.setOnClickListener(null);
    view2131165598 = null;
    view2131165604.setOnClickListener(null);
    view2131165604 = null;
  }
}
