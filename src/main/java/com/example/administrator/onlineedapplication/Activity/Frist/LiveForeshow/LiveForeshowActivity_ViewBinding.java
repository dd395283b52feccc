/*
 * Binds LiveForeshowActivity's annotated fields and click handlers to views found under a source
 * view, and clears them again on unbind. The constructor looks up six views by id and casts each
 * to its declared type, then attaches debouncing click listeners to the back and join views, and
 * both call getOnclick. unbind nulls the fields and removes the two listeners.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LiveForeshowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LiveForeshowActivity target;

  private View view2131165536;

  private View view2131165545;

  @UiThread
  public LiveForeshowActivity_ViewBinding(LiveForeshowActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveForeshowActivity_ViewBinding(final LiveForeshowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field if the view is missing or
    // has the wrong type.
    target.live_foreshow_tv_type = Utils.findRequiredViewAsType(source, R.id.live_foreshow_tv_type, "field 'live_foreshow_tv_type'", TextView.class);
    target.live_foreshow_tv_name = Utils.findRequiredViewAsType(source, R.id.live_foreshow_tv_name, "field 'live_foreshow_tv_name'", TextView.class);
    target.live_foreshow_tv_group = Utils.findRequiredViewAsType(source, R.id.live_foreshow_tv_group, "field 'live_foreshow_tv_group'", TextView.class);
    target.live_foreshow_tv_time = Utils.findRequiredViewAsType(source, R.id.live_foreshow_tv_time, "field 'live_foreshow_tv_time'", TextView.class);
    target.live_foreshow_tv_miaosu = Utils.findRequiredViewAsType(source, R.id.live_foreshow_tv_miaosu, "field 'live_foreshow_tv_miaosu'", TextView.class);
    target.live_foreshow_lv = Utils.findRequiredViewAsType(source, R.id.live_foreshow_lv, "field 'live_foreshow_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.live_foreshow_iv_back, "method 'getOnclick'");
    // Kept so that unbind can remove this listener later.
    view2131165536 = view;
    // The debouncing listener ignores repeated taps that arrive too close together before
    // forwarding one to getOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_foreshow_tv_intozhibo, "method 'getOnclick'");
    view2131165545 = view;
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
    LiveForeshowActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_foreshow_tv_type = null;
    target.live_foreshow_tv_name = null;
    target.live_foreshow_tv_group = null;
    target.live_foreshow_tv_time = null;
    target.live_foreshow_tv_miaosu = null;
    target.live_foreshow_lv = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131165536.setOnClickListener(null);
    view2131165536 = null;
    view2131165545.setOnClickListener(null);
    view2131165545 = null;
  }
}
