/*
 * Connects LiveForeshowListActivity's list field and back-button handler to views in a layout, and
 * releases them again. The constructor looks up deposit_record_lv and the back view in a source
 * view, which by default is the window's decor view, and attaches a click listener to the back
 * view. unbind clears both; calling it a second time throws IllegalStateException.
 */
package com.example.administrator.onlineedapplication.Activity.Frist.LiveForeshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LiveForeshowListActivity_ViewBinding implements Unbinder {
  private LiveForeshowListActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131165381;

  @UiThread
  public LiveForeshowListActivity_ViewBinding(LiveForeshowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveForeshowListActivity_ViewBinding(final LiveForeshowListActivity target, View source) {
    this.target = target;

    View view;
    target.deposit_record_lv = Utils.findRequiredViewAsType(source, R.id.deposit_record_lv, "field 'deposit_record_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.deposit_record_iv_back, "method 'getOnclick'");
    view2131165381 = view;
    // The debouncing listener passes each accepted click on to the activity's getOnclick.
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
    LiveForeshowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit_record_lv = null;

    view2131165381.setOnClickListener(null);
    view2131165381 = null;
  }
}
