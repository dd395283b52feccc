/*
 * Connects a LivestudyFragment2 instance to its layout: the constructor looks up the question
 * ListView and routes clicks on the question button to getOnclick1 through a debouncing listener.
 * unbind clears both bindings and may be called only once.
 */
package com.example.administrator.onlineedapplication.Activity.Study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.onlineedapplication.R;

public class LivestudyFragment2_ViewBinding implements Unbinder {
  private LivestudyFragment2 target;

  private View view2131165581;

  @UiThread
  public LivestudyFragment2_ViewBinding(final LivestudyFragment2 target, View source) {
    this.target = target;

    View view;
    target.livestudy_fg2_lv = Utils.findRequiredViewAsType(source, R.id.livestudy_fg2_lv, "field 'livestudy_fg2_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.livestudy_fg2_tv_question, "method 'getOnclick1'");
    view2131165581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnclick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestudyFragment2 target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livestudy_fg2_lv = null;

    // The click listener is removed so the button no longer holds a reference to the fragment.
    view2131165581.setOnClickListener(null);
    view2131165581 = null;
  }
}
